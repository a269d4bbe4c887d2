// Stand-in for the advertising-id reader (not the real library): no Play services here, so the id is
// a random UUID made once per install and kept in the app's preferences; tracking is not limited.
package com.ads.library.services.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdReader
{
    public static final class AdvertisingInfo
    {
        private final String id;
        private final boolean limitAdTracking;

        AdvertisingInfo(String id, boolean limitAdTracking)
        {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() { return id; }
        public boolean isLimitAdTrackingEnabled() { return limitAdTracking; }
    }

    /** Like the real reader, meant for a background thread; throws IOException without a context. */
    public static AdvertisingInfo getAdvertisingInfo(Context context)
        throws IOException, com.google.android.gms.common.e, com.google.android.gms.common.d
    {
        if (context == null)
            throw new IOException("no context");
        SharedPreferences prefs = context.getSharedPreferences("advertising_id_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null)
        {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return new AdvertisingInfo(id, false);
    }
}
