/*
 * Score-submission result callback: an int on success, an exception on failure.
 */
package im.getsocial.sdk.core.unity.proxy;

public interface SubmitLeaderboardScoreListener {

    void onSuccess(int worstScores);

    void onFailure(Exception exception);
}
