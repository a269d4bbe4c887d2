/*
 * Turns a JSON object of string-valued entries into a name-to-value map that is rebuilt on each
 * parse. parse keeps each entry whose value reads as a string and logs and skips any that does
 * not. toString prints the current map one pair per line.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AuthProviders extends Resource {
    /**
     * Refilled in place by parse. getProviders hands out this same instance, so a caller's view
     * changes on the next parse.
     */
    private Map<String, String> providers = new HashMap();

    public AuthProviders() {
    }

    public Map<String, String> getProviders() {
        return this.providers;
    }

    protected void parse(JsonObject json) {
        // Clearing first makes a reparse replace the old contents instead of merging with them. A
        // null object therefore leaves the map empty.
        this.providers.clear();
        if(json != null) {
            Iterator<Map.Entry<String, JsonElement>> iterator = json.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, JsonElement> curNode = iterator.next();
                String key = curNode.getKey();

                // A value that getAsString cannot read, such as a nested object, throws. The catch
                // logs it and drops only that key, so the rest of the loop still runs.
                try {
                    String e = json.get(key).getAsString();
                    this.providers.put(key, e);
                } catch (Exception ex) {
                    Log.e("GetSocial Exception", ex, ex.getMessage(), new Object[0]);
                }
            }
        }

    }

    /**
     * With entries p1→v1 and p2→v2 the result is "providers=[\np1:v1\np2:v2\n]". Pair order
     * follows HashMap iteration, not input order.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("providers=[\n");
        Iterator<String> iterator = this.providers.keySet().iterator();

        while(iterator.hasNext()) {
            String p = iterator.next();
            builder.append(p + ":" + this.providers.get(p));
            builder.append("\n");
        }

        return builder.append("]").toString();
    }
}
