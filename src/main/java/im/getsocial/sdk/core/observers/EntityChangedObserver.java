package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.Session;

/**
 * Hears when a Session entity is put or cleared; the new entity is null when cleared.
 */
public abstract class EntityChangedObserver extends Observer {

    public EntityChangedObserver(boolean callOnMainThread) {
        super(callOnMainThread);
    }

    protected abstract void onEntityChanged(Session.Entity.Type type, Session.Entity oldEntity, Session.Entity newEntity);

    public void callOnEntityChanged(final Session.Entity.Type type, final Session.Entity oldEntity, final Session.Entity newEntity) {
        call(new Runnable() {
            @Override
            public void run() {
                onEntityChanged(type, oldEntity, newEntity);
            }
        });
    }
}
