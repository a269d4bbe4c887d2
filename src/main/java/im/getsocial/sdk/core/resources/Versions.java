/*
 * Stores component versions in one static map shared by every Versions instance. A parse through
 * any instance updates what all instances report.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.HashMap;
import java.util.Map;

public class Versions extends Resource {
    private static Map<String, String> versions = new HashMap();
    public static final String COMPONENT_CHAT = "CHAT";

    public Versions() {
    }

    public String getVersion(String component) {
        return versions.get(component);
    }

    /**
     * A null component is ignored. A null version removes the entry, so getVersion then returns
     * null.
     */
    public void putVersion(String component, String version) {
        if(component != null) {
            if(version == null) {
                versions.remove(component);
            } else {
                versions.put(component, version);
            }
        }

    }

    protected void parse(JsonObject json) {
        // The key matches COMPONENT_CHAT. An absent CHAT value stores "0" instead of removing the
        // entry.
        this.putVersion("CHAT", GsonHelper.asString(json.get("CHAT"), "0"));
    }
}
