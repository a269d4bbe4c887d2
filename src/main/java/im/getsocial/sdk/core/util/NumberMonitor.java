/*
 * Holds an int whose updates carry a timestamp. An update is applied only if its timestamp is
 * newer than the last accepted one, and the subclass's callListeners is told only when the value
 * actually changes.
 */
package im.getsocial.sdk.core.util;

import java.util.ArrayList;
import java.util.List;

public abstract class NumberMonitor<T> {
    private List<T> listeners = new ArrayList();
    private volatile int number;
    private volatile long timestamp;

    protected abstract void callListeners(List<T> list, int i);

    public int getNumber() {
        return this.number;
    }

    public void changeNumber(int delta) {
        changeNumber(delta, this.timestamp + 1);
    }

    public void changeNumber(int delta, long timestamp) {
        setNumber(this.number + delta, timestamp);
    }

    public void setNumber(int number) {
        setNumber(number, this.timestamp + 1);
    }

    public void setNumber(int number, long timestamp) {
        // A stale timestamp is ignored entirely, while an accepted one advances timestamp even if
        // the value is unchanged. The listener list is copied so callbacks may add or remove
        // listeners.
        if (this.timestamp < timestamp) {
            this.timestamp = timestamp;
            if (number != this.number) {
                this.number = number;
                callListeners(new ArrayList(this.listeners), number);
            }
        }
    }

    public void addListener(T listener) {
        this.listeners.add(listener);
    }

    public void removeListener(T listener) {
        this.listeners.remove(listener);
    }
}
