/*
 * Bus observer that makes its CommentList load older comments each time it receives an event,
 * whatever the event's type or value.
 */
package im.getsocial.sdk.core.UI.components;

import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;

class LoadMoreCommentsObserver extends EventObserver
{
    final CommentList list;

    LoadMoreCommentsObserver(final CommentList instance, final boolean repeatable)
    {
        super(repeatable);
        list = instance;
    }

    @Override
    public void onReceive(final Event.Type type, final Object value)
    {
        list.loadMore(false, false);
    }
}
