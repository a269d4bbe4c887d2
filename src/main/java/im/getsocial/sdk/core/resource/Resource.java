/*
 * Base for objects built from JSON holding a uri and a data object. update stores the uri and
 * hashes the serialized data with SHA-1. Only when that hash differs from the last one does it run
 * the subclass parse, record the hash and notify observers. Observers are held by weak references,
 * so registering one does not keep it alive, and cleared references are dropped during
 * notification.
 */
package im.getsocial.sdk.core.resource;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.ResourceChangedObserver;
import im.getsocial.sdk.core.util.GsonHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Resource {

    private String uri;
    private String hash;
    private List<WeakReference<ResourceChangedObserver>> observers;

    public Resource(){
        this.observers = new ArrayList<WeakReference<ResourceChangedObserver>>();
    }


    public String getUri(){
        return uri;
    }

    /**
     * A missing uri becomes an empty string. When the helper yields no data object, the hash is
     * cleared and parse(null) runs without notifying observers, so the next non-null data is
     * always parsed again.
     */
    synchronized void update(final JsonObject jsonObject) throws Exception{
        this.uri = GsonHelper.asString(jsonObject.get("uri"), "");

        final JsonObject data = GsonHelper.asJsonObject(jsonObject.get("data"), null);

        if (data != null) {
            final String newHash = Utilities.sha1(data.toString());

            // If parse throws, the hash stays unchanged and no observer is called, so the same
            // data is parsed again on the next update.
            if (this.hash == null || !this.hash.equalsIgnoreCase(newHash)) {
                this.parse(data);
                this.hash = newHash;
                this.callOnResourceChanged();
            }

        } else {
            this.hash = null;
            this.parse(null);
        }
    }

    protected abstract void parse(final JsonObject jsonObject) throws Exception;

    protected synchronized void callOnResourceChanged() {
        int observerCount = this.observers.size();

        for (int a = 0; a < observerCount; a++) {
            final ResourceChangedObserver observer = this.observers.get(a).get();

            if (observer != null) {
                observer.callOnResourceChanged();

            } else {
                // Removing at a, stepping a back and shrinking the bound keeps the next entry from
                // being skipped. For example, with three entries and the middle one cleared, index
                // 1 is checked again and now holds the former third.
                this.observers.remove(a);
                a--;
                observerCount--;
            }
        }
    }

    public synchronized void addResourceChangedObserver(final ResourceChangedObserver observer) {
        this.observers.add(new WeakReference<ResourceChangedObserver>(observer));
    }

    public synchronized void removeResourceChangedObserver(final ResourceChangedObserver observer) {

        Iterator<WeakReference<ResourceChangedObserver>> it = this.observers.iterator();

        while (it.hasNext()) {
            final WeakReference<ResourceChangedObserver> weakObserver = it.next();

            // Cleared references are left in place here; callOnResourceChanged prunes them later.
            if (weakObserver.get() != null) {
                if (weakObserver.get() == observer) {
                    it.remove();
                }
            }
        }
    }

}
