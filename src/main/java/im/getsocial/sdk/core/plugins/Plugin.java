/*
 * Base type for every pluggable provider, holding its display metadata (title, description, image
 * URL, display order) plus an enabled flag. Title and description are stored raw and passed
 * through Localisation on every read, while the image URL is returned as stored. Identity is the
 * provider string alone, so equals and hashCode ignore the concrete subclass and all other fields.
 */
package im.getsocial.sdk.core.plugins;

import android.content.Context;

import im.getsocial.sdk.core.strings.Localisation;

public abstract class Plugin {

    private String provider;
    private String title;
    private String imageUrl;
    private String description;
    private int displayOrder;
    private boolean isEnabled;

    protected void setProvider(String provider){
        this.provider = provider;
    }

    public String getProvider() {
        return this.provider;
    }

    protected void setEnabled(boolean isEnabled){
        this.isEnabled = isEnabled;
    }

    protected boolean isEnabled(){
        return isEnabled;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return Localisation.getLocalisedString(title);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return Localisation.getLocalisedString(description);
    }

    public abstract boolean isAvailableForDevice(Context context);

    @Override
    public int hashCode() {
        return provider == null ? 0 : provider.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Any Plugin subclass can match, so two plugins of different types with the same provider
        // are equal; a null provider equals only another null provider.
        if (o == null || !Plugin.class.isAssignableFrom(o.getClass())) return false;
        Plugin plugin = (Plugin) o;
        return provider == null ? plugin.provider ==  null : provider.equals(plugin.provider);
    }
}
