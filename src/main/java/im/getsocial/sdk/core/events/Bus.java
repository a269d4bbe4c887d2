package im.getsocial.sdk.core.events;

import im.getsocial.sdk.core.observers.EventObserver;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide event bus: observers are held until removed and hear the event types they were
 * added for, in the order they were added.
 */
public class Bus {
    private static Bus singleton;
    private final Map<Event.Type, List<EventObserver>> observers = new EnumMap<>(Event.Type.class);

    public static synchronized Bus getInstance() {
        if (singleton == null) {
            singleton = new Bus();
        }
        return singleton;
    }

    public void addObserverFor(Event.Type type, EventObserver observer) {
        synchronized (observers) {
            List<EventObserver> list = observers.get(type);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(type, list);
            }
            list.add(observer);
        }
    }

    public void addObserverFor(Event.Type[] types, EventObserver observer) {
        for (Event.Type type : types) {
            addObserverFor(type, observer);
        }
    }

    /**
     * Removes the observer from every type.
     */
    public void removeObserver(EventObserver observer) {
        synchronized (observers) {
            for (List<EventObserver> list : observers.values()) {
                list.remove(observer);
            }
        }
    }

    public void fireEvent(Event.Type type) {
        fireEvent(type, null);
    }

    /**
     * Observers are called from a copy of the list, so they may add or remove observers meanwhile.
     */
    public void fireEvent(Event.Type type, Object data) {
        List<EventObserver> list;
        synchronized (observers) {
            if (!observers.containsKey(type)) {
                return;
            }
            list = new ArrayList<>(observers.get(type));
        }
        for (EventObserver observer : list) {
            observer.callOnReceive(type, data);
        }
    }
}
