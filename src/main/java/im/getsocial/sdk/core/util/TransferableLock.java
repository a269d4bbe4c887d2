/*
 * Reentrant counting lock built on this object's monitor. lock blocks while another thread holds a
 * nonzero count, and the owning thread may lock again, raising the count. Each unlock lowers the
 * count; at zero, ownership clears and notifyAll wakes the waiting threads to compete.
 */
package im.getsocial.sdk.core.util;

public class TransferableLock {
    private static final String ACQUIRE = "ACQUIRE   ";
    private static final String DECREMENT = "DECREMENT ";
    private static final String INCREMENT = "INCREMENT ";
    private static final boolean LOG = false;
    private static final String LOG_TAG = "TransferableLock";
    private static final String RELEASE = "RELEASE   ";
    private static final String TRANSFER = "TRANSFER  ";
    private static final String WAIT = "WAIT      ";
    private int count;
    private Thread lockOwner;

    public synchronized void lock(String tag) {
        while (this.lockOwner != Thread.currentThread() && this.count != 0) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        this.count++;
        if (this.lockOwner != Thread.currentThread()) {
            this.lockOwner = Thread.currentThread();
        }
    }

    public synchronized void unlock(String tag) {
        this.count--;
        if (this.count == 0) {
            this.lockOwner = null;
        }
        notifyAll();
    }
}
