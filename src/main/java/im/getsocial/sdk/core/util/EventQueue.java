package im.getsocial.sdk.core.util;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Blocking queue in which consumers can wait for the first event of a given class. All state is
 * guarded by the events monitor.
 */
public class EventQueue {
    private LinkedList<Event> events = new LinkedList<Event>();

    public void addEvent(Event event) {
        synchronized (events) {
            events.add(event);
            // Wakes every consumer so each rescans the queue for its own event class.
            // A consumer in a timed wait that is woken early rescans instead of timing out.
            events.notifyAll();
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
     * timeout, unless a wakeup from addEvent causes the queue to be scanned again. Matching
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
                        long start = System.currentTimeMillis();
                        events.wait(timeout);
                        if (System.currentTimeMillis() - start >= timeout) {
                            return null;
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt loops back to scan the queue again.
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
