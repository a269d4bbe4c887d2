package im.getsocial.sdk.core.util;

import im.getsocial.sdk.core.callback.OperationCallback;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetGuid;
import im.getsocial.sdk.core.operations.GetUser;
import im.getsocial.sdk.core.resources.entities.InternalUser;

/**
 * Finds SDK users by the id an auth provider knows them by.
 */
public class UserHelper {

    /**
     * Two requests: GetGuid maps id and provider to a guid, then GetUser loads that user. The
     * callback runs on the main thread; an unknown id is a failure.
     */
    public static void getInternalUser(String id, String provider, final OperationCallback<InternalUser> callback) {
        final GetGuid getGuid = new GetGuid();
        getGuid.id = id;
        getGuid.provider = provider;
        getGuid.setObserver(new OperationObserver(true) {

            @Override
            protected void onSuccess(OperationBase operation) {
                // GetGuid reports a 404 as success with no guid.
                if (getGuid.guid == null) {
                    callback.onFailure(new Exception("User not found"));
                    return;
                }
                final GetUser getUser = new GetUser();
                getUser.guid = getGuid.guid;
                getUser.setObserver(new OperationObserver(true) {

                    @Override
                    protected void onSuccess(OperationBase operation) {
                        callback.onSuccess(getUser.user);
                    }

                    @Override
                    protected void onFailure(OperationBase operation) {
                        callback.onFailure(new Exception("Could not retrieve user"));
                    }
                });
                OperationHandler.getInstance().sendOperation(getUser);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                callback.onFailure(new Exception("Could not retrieve user"));
            }
        });
        OperationHandler.getInstance().sendOperation(getGuid);
    }
}
