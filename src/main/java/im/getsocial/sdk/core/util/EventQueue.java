package im.getsocial.sdk.core.util;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Blocking queue in which consumers can wait for the first event of a given class. All state is
 * guarded by the events monitor.
 */
public class EventQueue {
    private LinkedList<Event> events = new LinkedList<Event>();
    private Thread waiting;

    public void addEvent(Event event) {
        synchronized (events) {
            events.add(event);
            // Interrupts a consumer in a timed wait so it rescans the queue instead of timing out.
            // An untimed waiter is woken with notify instead.
            if (waiting == null) {
                events.notify();
            } else {
                waiting.interrupt();
            }
        }
    }

    public Event getEvent() {
        return getEvent(Event.class, 0);
    }

    public Event getEvent(int timeout) {
        return getEvent(Event.class, timeout);
    }

    public Event getEvent(Class<? extends Event> eventClass) {
        return getEvent(eventClass, 0);
    }

    /**
     * A timeout of 0 waits indefinitely. Otherwise it waits once and returns null after the
     * timeout, unless an interrupt from addEvent causes the queue to be scanned again. Matching
     * events are removed in FIFO order.
     */
    public Event getEvent(Class<? extends Event> eventClass, int timeout) {
        synchronized (events) {
            while (true) {
                Iterator<Event> li = events.iterator();
                while (li.hasNext()) {
                    Event e = li.next();
                    if (eventClass.isInstance(e)) {
                        li.remove();
                        return e;
                    }
                }

                try {
                    if (timeout == 0) {
                        events.wait();
                    } else {
                        waiting = Thread.currentThread();
                        events.wait(timeout);
                        waiting = null;
                        return null;
                    }
                } catch (InterruptedException e) {
                    // An interrupt clears the waiter and loops back to scan the queue again.
                    waiting = null;
                }
            }
        }
    }

    public static class Event {
        public int type;
        public Object[] objects;

        public Event(int type, Object... objects) {
            this.type = type;
            this.objects = objects;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            sb.append('[');
            sb.append(getClass().getSimpleName());
            sb.append(", type: ");
            sb.append(type);
            if (objects != null) {
                for (Object o : objects) {
                    sb.append(", ");
                    sb.append(o);
                }
            }
            sb.append(']');

            return sb.toString();
        }
    }
}
