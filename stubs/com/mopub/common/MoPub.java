// Stand-in for MoPub's rewarded video (an ad service, not served here): a video loaded for an ad
// unit stays ready, and each showing of it reports it completed to the listener at once.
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
        if (loaded.contains(adUnitId) && listener != null) {
            listener.onRewardedVideoCompleted(adUnitId);
        }
    }
}
