// Stand-in for Google Play Games' leaderboards (a game server, not served here): keeps the best
// score of each leaderboard in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    public static class LeaderboardsApi {
        public final Map<String, Long> bestScores = new HashMap<>();

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            bestScores.merge(leaderboardId, score, Math::max);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }
    }
}
