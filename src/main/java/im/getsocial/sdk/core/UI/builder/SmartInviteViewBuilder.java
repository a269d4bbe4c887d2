package im.getsocial.sdk.core.UI.builder;

import im.getsocial.sdk.core.resource.SerialisingException;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Builder class for composing Smart invites view
 * It's set of tools to be able to configure Smart invites view look'n'feel
 */
public class SmartInviteViewBuilder extends ViewBuilder
{
    private static final String TAG = "SmartInviteViewBuilder";

    /**
     * Set only through construct(Source). onDeserialize overwrites it with Developer.
     */
    private PluginUtils.Source source;

    private String subject;
    private String text;
    private String imageUriString;
    private Map<String, String> referralData;

    /**
     * Entry point of creating the builder
     *
      * @return object of the builder
     */
    public static SmartInviteViewBuilder construct(PluginUtils.Source source)
    {
        SmartInviteViewBuilder builder = new SmartInviteViewBuilder();
        builder.source = source;
        return builder;
    }

    /**
     * Protected constructor of the builder. Please use {@link SmartInviteViewBuilder#construct(PluginUtils.Source)}
     */
    protected SmartInviteViewBuilder()
    {
    }

    /**
     * Sets custom subject of smart invite view
     *
     * @param subject
     *            subject
     * @return builder object
     */
    public SmartInviteViewBuilder setSubject(String subject)
    {
        this.subject = subject;
        return this;
    }

    /**
     * Sets custom text of smart invite view
     *
     * @param text
     *            text
     * @return builder object
     */
    public SmartInviteViewBuilder setText(String text)
    {
        this.text = text;
        return this;
    }

    /**
     * Sets URL of image which will be used by smart invite view
     *
     * @param imageUrl
     *            image URL. Should be valid URI to the picture
     * @return builder object
     */
    public SmartInviteViewBuilder setImageUrl(String imageUrl)
    {
        this.imageUriString = imageUrl;
        return this;
    }

    /**
     * Sets custom referral data
     *
     * @param referralData
     *            referral data
     * @return builder object
     */
    public SmartInviteViewBuilder setReferralData(Map<String, String> referralData)
    {
        this.referralData = referralData;
        return this;
    }

    /**
     * Sets new title of Invites View
     *
     * @param title
     *            title
     * @return builder object
     */
    @Override
    public SmartInviteViewBuilder setTitle(String title)
    {
        super.setTitle(title);
        return this;
    }

    /**
     * Called when custom fields of the builder should be serialized
     *
      * @param json object to use for serialization
     */
    @Override
    public void onSerialize(JsonObject json) throws SerialisingException
    {
        super.onSerialize(json);
        // Subject, text and image are passed on as they stand, null included. referralData is only
        // added when it is set.
        json.addProperty("subject", subject);
        json.addProperty("text", text);
        json.addProperty("image", imageUriString);
        if (referralData != null) {
            json.add("referralData", Utilities.mapToJsonObject(referralData));
        }
    }

    /**
     * Called when custom fields of the builder should be deserialized
     *
      * @param json object to use for deserialization
     */
    @Override
    public void onDeserialize(JsonObject json)
    {
        super.onDeserialize(json);
        // The source is not serialized, so a restored builder always reports Developer.
        this.source = PluginUtils.Source.Developer;
        subject = GsonHelper.asString(json.get("subject"), null);
        text = GsonHelper.asString(json.get("text"), null);
        imageUriString = GsonHelper.asString(json.get("image"), null);
        // Without a "referralData" entry, the existing map is left unchanged.
        if (json.has("referralData")) {
            referralData = Utilities.jsonObjectToMap(json.getAsJsonObject("referralData"));
        }
    }

    /**
     * The image is loaded and decoded on the calling thread before the view is created.
     */
    @Override
    protected void getContentView(final Context context, final OnContentViewListener listener)
    {
        Bitmap image = null;
        if (imageUriString != null) {

            ContentResolver contentResolver = context.getContentResolver();
            InputStream inputStream;
            try {
                // openInputStream reports a missing target as FileNotFoundException, an
                // IOException, so the catch below handles it.
                inputStream = contentResolver.openInputStream(Uri.parse(imageUriString));
                // decodeStream returns null for data it cannot decode, and the invite then opens
                // without an image.
                image = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            catch (IOException e) {
                // A failed load is only logged. The view is still built, with a null image.
                Log.w(TAG, "Could not load the selected image - " + e.toString());
            }
        }

        final SmartInvite invitesView = new SmartInvite(context, subject, text, image, referralData, this.source);
        if (getTitle() != null) {
            invitesView.setTitle(getTitle());
        }
        // When declined, the content listener receives null.
        if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.OPEN_SMART_INVITES, new GetSocial.OnActionPerformListener.ActionFinalizer()
            {
                @Override
                public void finalize(boolean shouldProceed)
                {
                    if (shouldProceed) {
                        listener.onContentView(invitesView);
                    }
                    else {
                        listener.onContentView(null);
                    }
                }
            });
        }
        else {
            listener.onContentView(invitesView);
        }
    }
}
