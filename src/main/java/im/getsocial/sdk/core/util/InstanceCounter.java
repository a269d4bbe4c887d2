/*
 * Debug aid that counts live instances per tag through weak references, so counting never keeps an
 * object alive. addReference is ignored until setReferenceCounterEnabled(true) is called from this
 * package. printReferenceCounts prunes collected entries and logs one count per tag. One lazily
 * created instance holds the map, and its lock object guards every access to it.
 */
package im.getsocial.sdk.core.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstanceCounter {
    private static final String TAG = "InstanceCounter";
    private static InstanceCounter singleton;
    private boolean enabled = false;
    private Object lock = new Object();
    private Map<String, List<WeakReference>> references = new HashMap();

    private static InstanceCounter getInstance() {
        if (singleton == null) {
            synchronized (InstanceCounter.class) {
                if (singleton == null) {
                    singleton = new InstanceCounter();
                }
            }
        }
        return singleton;
    }

    /**
     * Removes cleared references and any earlier entry for the same object before adding, so
     * registering one object twice under a tag counts it once.
     */
    public static void addReference(String tag, Object objectRef) {
        InstanceCounter instance = getInstance();
        if (instance.enabled) {
            synchronized (instance.lock) {
                if (!instance.references.containsKey(tag)) {
                    instance.references.put(tag, new ArrayList());
                }
                List<WeakReference> holderList = instance.references.get(tag);
                Iterator<WeakReference> it = holderList.iterator();
                while (it.hasNext()) {
                    WeakReference holderRef = it.next();
                    if (holderRef.get() == null) {
                        it.remove();
                    } else if (holderRef.get() == objectRef) {
                        it.remove();
                    }
                }
                holderList.add(new WeakReference(objectRef));
            }
        }
    }

    /**
     * Runs even when counting is disabled; it then prints the header lines plus any counts left
     * from an enabled period.
     */
    public static void printReferenceCounts() {
        InstanceCounter instance = getInstance();
        synchronized (instance.lock) {
            Iterator<Map.Entry<String, List<WeakReference>>> it = instance.references.entrySet().iterator();
            // Logged at debug level, which Log's default INFO verbosity filters out, so the
            // verbosity must be lowered to see the counts.
            Log.d(TAG, "---------------- Reference counts", new Object[0]);
            while (it.hasNext()) {
                Map.Entry<String, List<WeakReference>> pairs = it.next();
                List<WeakReference> list = (List) pairs.getValue();
                Iterator<WeakReference> holderIt = list.iterator();
                while (holderIt.hasNext()) {
                    WeakReference holderRef = holderIt.next();
                    if (holderRef.get() == null) {
                        holderIt.remove();
                    }
                }
                Log.d(TAG, pairs.getKey() + " : " + list.size(), new Object[0]);
            }
            Log.d(TAG, "---------------- ", new Object[0]);
        }
    }

    static void setReferenceCounterEnabled(boolean enable) {
        getInstance().enabled = enable;
    }
}
