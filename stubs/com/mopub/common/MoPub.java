// Stand-in for MoPub's rewarded video (an ad service, not served here): showing a loaded video
// reports it completed to the listener at once.
package com.mopub.common;

import java.util.HashSet;
import java.util.Set;

public class MoPub {
    private static RewardedVideoListener listener;
    private static final Set<String> loaded = new HashSet<>();

    public interface RewardedVideoListener {
        void onRewardedVideoCompleted(String adUnitId);
    }

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        loaded.add(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (loaded.remove(adUnitId) && listener != null) {
            listener.onRewardedVideoCompleted(adUnitId);
        }
    }
}
