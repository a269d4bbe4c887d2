package im.getsocial.sdk.core.unity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.Map;

/**
 * Holds the raw invite arguments until the runnable executes.
 */
class GetSocialUnityBridgeClosure27 implements Runnable {
    final GetSocialUnityBridge bridge;
    final byte[] imageData;
    final String jsonReferralData;
    final String provider;
    final String subject;
    final String text;

    GetSocialUnityBridgeClosure27(GetSocialUnityBridge bridge, byte[] imageData, String jsonReferralData, String provider, String subject, String text) {
        this.bridge = bridge;
        this.imageData = imageData;
        this.jsonReferralData = jsonReferralData;
        this.provider = provider;
        this.subject = subject;
        this.text = text;
    }

    public void run() {
        // A null image is passed on when no bytes were given.
        Bitmap image = null;
        if(this.imageData != null) {
            // BitmapFactory returns null for bytes it cannot decode, so the image can still be
            // null here.
            image = BitmapFactory.decodeByteArray(this.imageData, 0, this.imageData.length);
        }

        Map referralData = null;
        if(this.jsonReferralData != null) {
            try {
                // Only ParsingException is caught, so the invite is still sent with null referral
                // data when parsing fails.
                referralData = Utilities.jsonObjectToMap(GsonHelper.parse(this.jsonReferralData).getAsJsonObject());
            }
            catch(ParsingException e) {
                Log.w("Ignoring specified referral data, reason: internal error");
            }
        }

        // This runs whether or not the image and referral data were obtained.
        this.bridge.getSocial.inviteFriendsUsingProvider(this.provider, this.subject, this.text, image, referralData);
    }
}
