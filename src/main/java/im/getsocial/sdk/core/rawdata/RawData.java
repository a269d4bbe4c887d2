/*
 * Four static entry points each fill a raw leaderboard operation's public fields from their
 * arguments, attach an OperationObserver that turns the outcome into a listener callback, and pass
 * the operation to the shared OperationHandler singleton. On success the listener gets the
 * response body as a string. A response code outside the accepted range goes through the
 * observer's own onFailure, just like an operation failure. That onFailure reports a fixed message
 * when the operation has no communication object, and otherwise reports the response body. Each
 * method repeats the same observer logic, so a change to the success or failure rules must be made
 * in all four.
 */
package im.getsocial.sdk.core.rawdata;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.RawGetLeaderboard;
import im.getsocial.sdk.core.operations.RawGetLeaderboardScores;
import im.getsocial.sdk.core.operations.RawGetLeaderboardsByIds;
import im.getsocial.sdk.core.operations.RawGetLeaderboardsByLimit;

import java.util.Set;

public class RawData {

    public static void getLeaderboard(final String leaderboardId, final OnRawDataListener listener){
        final RawGetLeaderboard operation = new RawGetLeaderboard();
        operation.leaderboardId = leaderboardId;
        operation.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase base) {
                // any 2xx status code counts as success
                final boolean requestSuccessful = operation.communication.getApiResponseCode()/200 == 1;
                if(requestSuccessful){
                    listener.onSuccess(operation.communication.getResponseBodyAsString());
                }else{
                    // Delegates to this observer's onFailure so a rejected response code reaches
                    // the listener with its body, the same way a failed operation does.
                    onFailure(base);
                }
            }

            @Override
            protected void onFailure(OperationBase base) {
                // When there is no communication object, a fixed message is sent instead of
                // dereferencing null.
                if(operation.communication == null){
                    listener.onFailure("Communications error");
                }else{
                    listener.onFailure(operation.communication.getResponseBodyAsString());
                }
            }
        });
        // Submission comes last so the operation's fields and observer are already set when the
        // handler receives it.
        OperationHandler.getInstance().execute(operation);
    }

    /**
     * Same flow as getLeaderboard, but the request is keyed by a set of leaderboard ids.
     */
    public static void getLeaderboards(final Set<String> ids, final OnRawDataListener listener){
        final RawGetLeaderboardsByIds operation = new RawGetLeaderboardsByIds();
        operation.leaderboardIds = ids;
        operation.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase base) {
                // Integer division by 200 gives 1 for every code from 200 through 399, e.g.
                // 201/200 = 1, while 404/200 = 2 and 500/200 = 2, which go to onFailure.
                final boolean requestSuccessful = operation.communication.getApiResponseCode()/200 == 1;
                if(requestSuccessful){
                    listener.onSuccess(operation.communication.getResponseBodyAsString());
                }else{
                    onFailure(base);
                }
            }

            @Override
            protected void onFailure(OperationBase base) {
                if(operation.communication == null){
                    listener.onFailure("Communications error");
                }else{
                    listener.onFailure(operation.communication.getResponseBodyAsString());
                }
            }
        });
        OperationHandler.getInstance().execute(operation);
    }

    /**
     * Paged variant: offset and count are passed to the operation without any checks here.
     */
    public static void getLeaderboards(final int offset, final int count, final OnRawDataListener listener){
        final RawGetLeaderboardsByLimit operation = new RawGetLeaderboardsByLimit();
        operation.offset = offset;
        operation.count = count;
        operation.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase base) {
                final boolean requestSuccessful = operation.communication.getApiResponseCode()/200 == 1;
                if(requestSuccessful){
                    listener.onSuccess(operation.communication.getResponseBodyAsString());
                }else{
                    onFailure(base);
                }
            }

            @Override
            protected void onFailure(OperationBase base) {
                if(operation.communication == null){
                    listener.onFailure("Communications error");
                }else{
                    listener.onFailure(operation.communication.getResponseBodyAsString());
                }
            }
        });
        OperationHandler.getInstance().execute(operation);
    }

    /**
     * Adds offset, count and the integer scoreType to the request, all forwarded unchecked.
     */
    public static void getLeaderboardScores(final String id, final int offset, final int count, final int scoreType, final OnRawDataListener listener){
        final RawGetLeaderboardScores operation = new RawGetLeaderboardScores();
        operation.leaderboardId = id;
        operation.offset = offset;
        operation.count = count;
        operation.scoreType = scoreType;
        operation.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase base) {
                final boolean requestSuccessful = operation.communication.getApiResponseCode()/200 == 1;
                if(requestSuccessful){
                    listener.onSuccess(operation.communication.getResponseBodyAsString());
                }else{
                    onFailure(base);
                }
            }

            @Override
            protected void onFailure(OperationBase base) {
                if(operation.communication == null){
                    listener.onFailure("Communications error");
                }else{
                    listener.onFailure(operation.communication.getResponseBodyAsString());
                }
            }
        });
        OperationHandler.getInstance().execute(operation);
    }
}
