// Stand-in for the support library's NotificationCompat (not the real library): the builder calls
// the engine makes, handed to the platform's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat
{
    public static class Builder
    {
        private final Notification.Builder builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context)
        {
            builder = new Notification.Builder(context);
        }

        public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }
        public Builder setLargeIcon(Bitmap icon) { builder.setLargeIcon(icon); return this; }
        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }
        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }
        public Builder setTicker(CharSequence ticker) { builder.setTicker(ticker); return this; }
        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        public Notification build()
        {
            // Needs API 16, unlike the support library's builder, which also works on older
            // versions.
            return builder.build();
        }
    }
}
