package im.getsocial.sdk.core.listeners;

/**
 * Base of callback listeners; the flag tells the caller whether to deliver on the main thread.
 */
public abstract class Listener {
    private final boolean listenOnMainThread;

    public Listener(boolean listenOnMainThread) {
        this.listenOnMainThread = listenOnMainThread;
    }

    public boolean isListenOnMainThread() {
        return listenOnMainThread;
    }
}
