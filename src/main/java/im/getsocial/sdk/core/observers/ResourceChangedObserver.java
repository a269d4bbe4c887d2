package im.getsocial.sdk.core.observers;

/**
 * Hears when a Resource it was added to changes.
 */
public abstract class ResourceChangedObserver extends Observer {

    public ResourceChangedObserver(boolean callOnMainThread) {
        super(callOnMainThread);
    }

    protected abstract void onResourceChanged();

    public void callOnResourceChanged() {
        call(new Runnable() {
            @Override
            public void run() {
                onResourceChanged();
            }
        });
    }
}
