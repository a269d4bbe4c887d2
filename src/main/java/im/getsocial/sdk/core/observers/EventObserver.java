package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.events.Event;

/**
 * Hears the Bus events it was added for.
 */
public abstract class EventObserver extends Observer {

    public EventObserver(boolean callOnMainThread) {
        super(callOnMainThread);
    }

    public abstract void onReceive(Event.Type type, Object data);

    public void callOnReceive(final Event.Type type, final Object data) {
        call(new Runnable() {
            @Override
            public void run() {
                onReceive(type, data);
            }
        });
    }
}
