package com.elritia.phoenix;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DMNotifications
{
    native private void nativeInit();

    native private void nativeReceiveLocalNotification(String identifier, byte[] userData, int userDataLength);

    //
    // A pending notification.
    //
    final private static class PendingNotification implements Serializable
    {
        public long fireTime = 0;   // Epoch time this notification should fire
        public String body = null;  // Notification text
        public byte[] userData = null;  // User data associated with this notification
        /**
         * Transient because PendingIntent is not serialisable; after a reload it stays null until
         * the alarm is set again.
         */
        public transient PendingIntent pendingIntent = null;    // Pending intent for this notification
    }

    private Map<String, PendingNotification> pendingNotifications = null;
    private Context context = null;

    // Various meta-data read from AndroidManifest.xml about this application
    private int smallIconId = 0;
    private int largeIconId = 0;
    private String launchActivityName = null;

    // Local notification received at startup, delivered to the native side once active
    private String startupIdentifier = null;
    private byte[] startupUserData = null;

    private boolean remoteNotify = false;

    private boolean active = false;

    //
    // Constructor.
    //
    public DMNotifications(Context appContext)
    {
        // Store references to the Android OS
        context = appContext;

        // Store pending notifications
        pendingNotifications = new HashMap<String, PendingNotification>();

        // Get some key pieces of meta-data from the AndroidManifest.xml
        String packageName = context.getPackageName();
        ApplicationInfo appInfo = null;
        Resources res = context.getResources();
        PackageManager packageMgr = appContext.getPackageManager();
        if (packageMgr != null)
        {
            try
            {
                appInfo = packageMgr.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            }
            catch(Exception e)
            {
            }
        }

        // Without meta-data, icons stay 0, the launch activity stays null and the stored
        // notifications are not loaded.
        if ((appInfo != null) && (appInfo.metaData != null))
        {
            //
            // Get the launch activity
            //
            launchActivityName = appInfo.metaData.getString("com.elritia.phoenix.DMNotifications.LaunchActivity");

            //
            // Look for and use the small icon (default to ic_notification if it cant be found. If that
            // fails it'll come back as zero and the builder will substitute its own default icon)
            //
            String iconName = appInfo.metaData.getString("com.elritia.phoenix.DMNotifications.SmallNotificationIcon");
            if (iconName == null)
            {
                iconName = "ic_notification";
            }
            // getIdentifier returns 0 when the drawable does not exist.
            smallIconId = res.getIdentifier(iconName, "drawable", packageName);

            //
            // Look for and use the large icon (default to ic_notification_large if it cant be found)
            //
            iconName = appInfo.metaData.getString("com.elritia.phoenix.DMNotifications.LargeNotificationIcon");
            if (iconName == null)
            {
                iconName = "ic_notification_large";
            }
            largeIconId = res.getIdentifier(iconName, "drawable", packageName);

            // Load the pending notifications file store
            loadPendingNotifications();
        }
    }

    //
    // Preferred constructor.
    //
    public DMNotifications(Context appContext, String action, Bundle extras)
    {
        // Runs the meta-data and store loading before the launch extras are processed and before
        // nativeInit.
        this(appContext);

        // Store any pending local notification parameters
        processBundle(extras, action);

        // Now start the native side
        nativeInit();
    }

    //
    // Show a notification now.
    //
    public void showNotificationNow(String identifier, String body, byte[] userData, boolean isRemote)
    {
        // If we're active then notify the native side that the notification has fired,
        // otherwise add it to the notification bar.
        if (active)
        {
            // The native side always receives a length alongside the data; null data is sent as a
            // null array with length 0.
            if (userData != null)
            {
                nativeReceiveLocalNotification(identifier, userData, userData.length);
            }
            else
            {
                nativeReceiveLocalNotification(identifier, null, 0);
            }
        }
        else
        {
            // Build the notification properties
            NotificationCompat.Builder builder = getNotificationBuilder(identifier, body, userData, isRemote);

            // Show the notification immediately
            getNotificationManager().notify(identifier, 0, builder.build());
        }
    }

    //
    // Show a notification at a specific epoch time.
    //
    public void showNotificationAtUnixTime(String identifier, long fireTime, String body, byte[] userData)
    {
        // Build the pending intent and store it in the notification
        PendingIntent pending = getAlarmPendingIntent(identifier, body, userData);

        // Now set an alarm to fire the notification
        getAlarmManager().set(AlarmManager.RTC_WAKEUP, fireTime, pending);

        // Store this pending notification in the file store
        storeNotification(identifier, fireTime, body, userData, pending);
    }

    //
    // Show a notification at a particular time (in seconds since 1-January-2001 00:00:00).
    //
    public void showNotificationAtTime(String identifier, long unixTime, String body, byte[] userData)
    {
        // Converts seconds since 1-January-2001 to epoch milliseconds: 978307200 is the number of
        // seconds from 1970 to 2001, so an input of 0 becomes 978307200000.
        unixTime += 978307200;
        // Multiplied after the offset is added, because AlarmManager expects milliseconds and the
        // offset is in seconds.
        unixTime *= 1000;
            
        showNotificationAtUnixTime(identifier, unixTime, body, userData);
    }

    //
    // Show a notification after an amount of time (in seconds)
    //
    public void showNotificationDelayed(String identifier, long delayInSeconds, String body, byte[] userData)
    {
        // Seconds to milliseconds first, then added to the current time; a delay of 60 fires at
        // now plus 60000 ms.
        delayInSeconds *= 1000;
        delayInSeconds += System.currentTimeMillis();
            
        showNotificationAtUnixTime(identifier, delayInSeconds, body, userData);
    }

    //
    // Cancel the currently active notification with a particular identifier
    //
    public void cancelNotification(String identifier)
    {
        // An unknown identifier is allowed: only the shown notification is cancelled, and the
        // store is still saved.
        if (pendingNotifications.containsKey(identifier))
        {
            PendingNotification pending = pendingNotifications.get(identifier);
            if (pending.pendingIntent != null)
            {
                getAlarmManager().cancel(pending.pendingIntent);
            }

            pendingNotifications.remove(identifier);
        }

        getNotificationManager().cancel(identifier, 0);

        // Now save the pending notifications file store
        savePendingNotifications();
    }

    //
    // Cancel all the currently active notifications
    //
    public void cancelAllNotifications()
    {
        // For all the pending notifications
        for (String identifier : pendingNotifications.keySet())
        {
            PendingNotification pending = pendingNotifications.get(identifier);

            // Remove their alarm and cancel the notification
            getAlarmManager().cancel(pending.pendingIntent);
            getNotificationManager().cancel(identifier, 0);
        }

        // Clear them all
        pendingNotifications.clear();

        // Now save the pending notifications file store
        savePendingNotifications();
    }

    //
    // Process any outstanding local notification
    //
    public void processStartup()
    {
        // Only runs once: the fields are cleared afterwards so a later resume does not deliver the
        // same notification twice.
        if (startupIdentifier != null)
        {
            if (startupUserData != null)
            {
                nativeReceiveLocalNotification(startupIdentifier, startupUserData, startupUserData.length);
            }
            else
            {
                nativeReceiveLocalNotification(startupIdentifier, null, 0);
            }

            startupIdentifier = null;
            startupUserData = null;
        }
    }

    //
    // Returns true if the notify system is active
    //
    public boolean isActive()
    {
        return active;
    }

    //
    // Handle a new intent being received
    //
    public void newIntent(Activity activity, Intent intent)
    {
        if (intent != null)
        {
            Bundle extras = intent.getExtras();
            if (extras != null)
            {
                processBundle(extras, intent.getAction());
            }
        }
    }

    //
    // Pause the notifications
    //
    public void pause(Activity activity)
    {
        active = false;
    }

        //
        // Resume the notifications
        //
    public void resume(Activity activity)
    {
        active = true;
        // Any notification captured from the launch intent is delivered only once the system is
        // active.
        processStartup();
    }

    //
    // Process a bundle received from the intent that launched the application.
    //
    private void processBundle(Bundle extras, String action)
    {
        if (extras != null)
        {
            // Get the identify and user data
            startupIdentifier = extras.getString("com.elritia.phoenix.DMNotifications.identifier");
            startupUserData = extras.getByteArray("com.elritia.phoenix.DMNotifications.userdata");
            // Only this action marks the launch as a remote notification; a local or missing
            // action gives false.
            remoteNotify = "com.elritia.phoenix.DMNotifications.ACTION_REMOTE_NOTIFY".equals(action);

            // The notification has fired so remove it.
            cancelNotification(startupIdentifier);
        }
    }

    //
    // Store a pending notification
    //
    private void storeNotification(String identifier, long fireTime, String body, byte[] userData, PendingIntent pendingIntent)
    {
        PendingNotification pendingNotification = new PendingNotification();

        pendingNotification.fireTime = fireTime;
        pendingNotification.body = body;
        pendingNotification.userData = userData;
        pendingNotification.pendingIntent = pendingIntent;

        pendingNotifications.put(identifier, pendingNotification);

        savePendingNotifications();
    }

    //
    // Load the pending notifications file store
    //
    private void loadPendingNotifications()
    {
        pendingNotifications = new HashMap<String, PendingNotification>();

        try
        {
            FileInputStream fis = context.openFileInput("pending.not");
            ObjectInputStream ois = new ObjectInputStream(fis);
            // Replaces the empty map made above; if the file is missing or unreadable the
            // exception is swallowed and the empty map stays in use.
            pendingNotifications = (HashMap<String, PendingNotification>)ois.readObject();

            // For each pending notification that is stored, check if it needs
            // to fire now.
            long timeNow = System.currentTimeMillis();
            // Iterates over a copy of the keys because cancelNotification removes entries from the
            // map during the loop, which would otherwise break the iteration.
            for (String identifier : new ArrayList<String>(pendingNotifications.keySet()))
            {
                PendingNotification pendingNotification = pendingNotifications.get(identifier);
                // Anything whose time has already passed while the app was not running is handed
                // straight to the native side rather than being rescheduled.
                if (pendingNotification.fireTime < timeNow)
                {
                    // This should have fired by now. Notify the native side that 
                    // the notification has fired so that it can act upon it
                    if (pendingNotification.userData != null)
                    {
                        nativeReceiveLocalNotification(identifier, pendingNotification.userData, pendingNotification.userData.length);
                    }
                    else
                    {
                        nativeReceiveLocalNotification(identifier, null, 0);
                    }

                    // The notification has fired so remove it.
                    cancelNotification(identifier);
                }
                else
                {
                    // Re-arms the alarm, since alarms do not survive the process being rebuilt;
                    // this also creates a fresh PendingIntent, which is transient and therefore
                    // null after deserialising, and saves the file again.
                    showNotificationAtUnixTime(identifier, pendingNotification.fireTime, pendingNotification.body, pendingNotification.userData);
                }
            }

            ois.close();
            fis.close();
        }
        catch (Exception e)
        {
        }
    }

    //
    // Save the pending notifications file store
    //
    private void savePendingNotifications()
    {
        try
        {
            // MODE_PRIVATE overwrites the whole file, so each save holds the complete current map.
            FileOutputStream fos= context.openFileOutput("pending.not", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(pendingNotifications);
            oos.close();
            fos.close();
        }
        catch (Exception e)
        {
        }
    }

    //
    // Return an OS pending notification intent to launch the
    // application with the correct extras.
    //
    private PendingIntent getImmediatePendingIntent(String identifier, byte[] userData, boolean isRemote)
    {
        PendingIntent result = null;

        try
        {
            // Create a pending intent to launch the activity.
            Class clazz = Class.forName(launchActivityName);
            Intent intent = new Intent(context, clazz);
            intent.setAction(isRemote ? "com.elritia.phoenix.DMNotifications.ACTION_REMOTE_NOTIFY" : "com.elritia.phoenix.DMNotifications.ACTION_LOCAL_NOTIFY");

            if (identifier != null)
            {
                intent.putExtra("com.elritia.phoenix.DMNotifications.identifier", identifier);
            }

            if (userData != null)
            {
                intent.putExtra("com.elritia.phoenix.DMNotifications.userdata", userData);
            }

            // The request code comes from the identifier, so each notification keeps its own extras.
            result = PendingIntent.getActivity(context, identifier != null ? identifier.hashCode() : 194765, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        catch (Exception e)
        {
        }

        return result;
    }

    //
    // Return an OS pending notification intent to launch the
    // notification receiver with the correct extras.
    //
    private PendingIntent getAlarmPendingIntent(String identifier, String text, byte[] data)
    {
        // Create a pending intent for the alarm. DMNotificationsAlarmReceiver
        // handles the alarm from the pending intent.
        Intent intent = new Intent(context, DMNotificationsAlarmReceiver.class);
        intent.setAction("com.elritia.phoenix.DMNotifications.ACTION_ALARM_NOTIFY");

        if (identifier != null)
        {
            intent.putExtra("com.elritia.phoenix.DMNotifications.identifier", identifier);
        }

        if (text != null)
        {
            intent.putExtra("com.elritia.phoenix.DMNotifications.body", text);
        }

        if (data != null)
        {
            intent.putExtra("com.elritia.phoenix.DMNotifications.userdata", data);
        }

        // The request code comes from the identifier, so each notification has its own alarm.
        return PendingIntent.getBroadcast(context, identifier != null ? identifier.hashCode() : 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    //
    // Return the application name
    //
    private String getAppLabel()
    {
        String result = null;

        try
        {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null)
            {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // The label is normally a String; if it is a CharSequence of another type, the
                // cast throws and the result stays null.
                result = (String)packageManager.getApplicationLabel(appInfo);

                //
                // If the "com.elritia.phoenix.AppNameFull" key is available
                // use that instead.
                //
                Bundle metaData = appInfo.metaData;
                if (metaData != null)
                {
                    String name = metaData.getString("com.elritia.phoenix.AppNameFull");
                    if (name != null)
                    {
                        result = name;
                    }
                }
            }
        }
        catch (Exception e)
        {
        }

        return result;
    }

    //
    // Build a generic notification builder object with appropriate properties
    // set.
    //
    private NotificationCompat.Builder getNotificationBuilder(String identifier, String body, byte[] userData, boolean isRemote)
    {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // Set the small and large icons
        builder.setSmallIcon(smallIconId);
        // A zero id means no large icon resource was found, so none is set.
        if (largeIconId != 0)
        {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), largeIconId);
            builder.setLargeIcon(largeIcon);
        }

        // Set the title and details of the notification
        builder.setContentTitle(getAppLabel());
        builder.setContentText(body);
        builder.setTicker(body);

        // Set the content intent to launch the owning activity with the parameters of this notification
        builder.setContentIntent(getImmediatePendingIntent(identifier, userData, isRemote));

        return builder;
    }

    //
    // Return the application notification manager.
    //
    private NotificationManager getNotificationManager()
    {
        return (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //
    // Return the application alarm manager.
    //
    private AlarmManager getAlarmManager()
    {
        return (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    }
}
