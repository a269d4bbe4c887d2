package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.unity.proxy.SubmitLeaderboardScoreListener;
import im.getsocial.sdk.core.util.Log;

/**
 * Holds the score request until the runnable executes.
 */
class GetSocialUnityBridgeClosure32 implements Runnable {
    final GetSocialUnityBridge bridge;
    final String leaderboardId;
    final int score;
    final SubmitLeaderboardScoreListener listener;

    GetSocialUnityBridgeClosure32(GetSocialUnityBridge bridge, String leaderboardId, int score, SubmitLeaderboardScoreListener listener) {
        this.bridge = bridge;
        this.leaderboardId = leaderboardId;
        this.score = score;
        this.listener = listener;
    }

    public void run() {
        // Both outcomes are forwarded to the Unity listener.
        this.bridge.getSocial.submitLeaderboardScore(this.leaderboardId, this.score, new GetSocial.OnOperationResultListener<Integer>() {
            public void onSuccess(Integer result) {
                GetSocialUnityBridgeClosure32.this.listener.onSuccess(result);
            }

            public void onFailure(Exception e) {
                // A failure is logged before it is forwarded, so it is recorded even if the
                // listener ignores it.
                Log.e(e.getMessage());
                GetSocialUnityBridgeClosure32.this.listener.onFailure(e);
            }
        });
    }
}
