package im.getsocial.sdk.core.rawdata;

/**
 * Receives the raw JSON body of a leaderboard request, or a failure message.
 */
public interface OnRawDataListener {

    /**
     * Called when request finishes without errors.
     * @param json Raw result
     */
    void onSuccess(String json);


    /**
     * Called when request fails with error.
     * @param errorMessage Error message
     */
    void onFailure(String errorMessage);

}
