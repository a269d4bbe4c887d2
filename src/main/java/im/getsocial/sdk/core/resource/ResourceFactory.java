/*
 * Builds and holds an ordered list of Resource objects of one class from JSON. Instances are
 * shared across all factories through a static map of weak references keyed by uri, so each uri
 * maps to at most one live object. The JSON constructor treats a data array as many resources and
 * anything else as one resource, and sends each through instance. instance fetches or creates the
 * object and calls its update. The remaining methods only edit this factory's own list; the shared
 * map is written only by instance and read by instance and getType.
 */
package im.getsocial.sdk.core.resource;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResourceFactory<X extends Resource> implements Iterable<X>{

    /**
     * Entries are never removed; a key whose object was collected keeps its cleared reference
     * until instance replaces it.
     */
    private static Map<String, WeakReference<Resource>> resources = new HashMap<String, WeakReference<Resource>>();

    private Class<X> type;
    private List<X> myResources = new ArrayList<X>();

    private static final String TAG = ResourceFactory.class.getSimpleName();

    public ResourceFactory(final Class<X> type){
        this.type = type;
    }
    public ResourceFactory(final Class<X> type, JsonObject jsonObject) throws ParsingException{
        this.type = type;

        final JsonArray array;
        try{
            // Only a JsonArray under data selects the multi-resource path; otherwise the whole
            // object goes to instance as one resource.
            if(jsonObject != null && jsonObject.get("data") != null && jsonObject.get("data") instanceof JsonArray){
                array = jsonObject.getAsJsonArray("data");
            }else{
                array = null;
            }
            if(array == null){
                // A null jsonObject still reaches instance, which adds a null entry, so size
                // becomes 1.
                this.instance(jsonObject);
            }else{
                final int count = array.size();

                for(int a = 0; a < count; a++){
                    // keep the current element so it gets logged on failure
                    jsonObject = array.get(a).getAsJsonObject();

                    this.instance(jsonObject);
                }
            }
        }catch(Exception e){
            // Passing ParsingException
            if(e instanceof ParsingException){
                // A ParsingException is rethrown unchanged instead of being wrapped a second time.
                throw (ParsingException)e;
            }
            // Logging sits in its own try, so a failure while logging (for example a missing uri
            // member) cannot hide the original exception, which is still wrapped and thrown.
            try{
                Log.e(TAG, "ResourceFactory encountered an exception during instancing for the following data");
                if(jsonObject != null) {
                    Log.e(TAG, jsonObject.get("uri").getAsString());
                    Log.e(TAG, jsonObject.getAsString());
                }
                Log.e(TAG, e, e.getMessage());
            }catch(Exception ex){
                Log.e(TAG, ex);
            }

            throw new ParsingException(e);
        }
    }


    /**
     * Returns the runtime class of the live resource registered for uri, or null if none was ever
     * created or it has been collected.
     */
    public static Class<? extends Resource> getType(final String uri){
        Class<? extends Resource> result = null;
        WeakReference<Resource> reference = resources.get(uri);
        if(reference != null) {
            Resource resource = reference.get();
            if(resource != null) {
                result = (Class<? extends Resource>) resource.getClass();
            }
        }
        return result;
    }

    private X instance(final JsonObject jsonObject) throws Exception {
        X resource = null;
        if(jsonObject == null){
            this.myResources.add(null);
        }else{
            // A missing uri member makes get return null, so getAsString throws; the JSON
            // constructor wraps that as a ParsingException.
            final String uri = jsonObject.get("uri").getAsString();
            WeakReference<Resource> reference = resources.get(uri);
            if(reference != null){
                resource = (X) reference.get();
            }
            // Either there was no entry or its object was collected: a new one is created through
            // the no-arg constructor and registered, replacing any stale reference.
            if(resource == null){
                try{
                    resource = this.type.newInstance();
                    resources.put(uri, new WeakReference<Resource>(resource));
                }catch(Exception e){
                    throw new RuntimeException(e);
                }

            }

            // An existing instance is updated in place, so every factory holding the same uri sees
            // the new data, and its observers fire if the hash changed.
            resource.update(jsonObject);
            this.myResources.add(resource);
        }
        return resource;
    }

    public int size() {
        return this.myResources.size();
    }

    public X get(final int position) {
        // Positions past the end return null instead of throwing; a negative position still
        // reaches List.get and throws.
        return position > this.myResources.size() - 1 ? null : this.myResources.get(position);
    }

    public boolean has(final X resource) {
        return this.myResources.indexOf(resource) != -1;
    }

    public void add(final JsonObject jsonObject) throws Exception {
        this.instance(jsonObject);
    }

    public boolean add(final X resource) {
        return this.myResources.add(resource);
    }

    /**
     * Entries are copied by reference, so the same objects end up in both factories' lists.
     */
    public boolean addAll(final int location, final ResourceFactory<? extends X> factory) {
        return this.myResources.addAll(location, factory.myResources);
    }

    public boolean prepend(final ResourceFactory<? extends X> factory) {
        return this.myResources.addAll(0, factory.myResources);
    }

    public boolean append(final ResourceFactory<? extends X> factory) {
        return this.myResources.addAll(factory.myResources);
    }

    /**
     * Removes only the first equal entry, as List.remove(Object) does.
     */
    public boolean remove(final X resource) {
        return this.myResources.remove(resource);
    }

    public boolean removeAll(final Collection<? extends X> collection) {
        return this.myResources.removeAll(collection);
    }

    public void clear() {
        this.myResources.clear();
    }

    public void reverse() {
        Collections.reverse(this.myResources);
    }

    public Iterator<X> iterator() {
        return this.myResources.iterator();
    }

    /**
     * Returns a new list, so later changes to this factory do not affect it, though the elements
     * themselves are shared.
     */
    public List<X> copy() {
        return new ArrayList<X>(this.myResources);
    }
}
