/*
 * Turns alarm broadcasts scheduled by DMNotifications into notifications. It reads the identifier,
 * body and user data extras and hands them to showNotificationNow as a local notification. If the
 * running core has a DMNotifications instance it is used; otherwise one is built from the
 * receiving context.
 */
package com.elritia.phoenix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class DMNotificationsAlarmReceiver extends BroadcastReceiver
{
	@Override
    public void onReceive(Context context, Intent intent)
	{
        if (intent != null)
        {
        	Bundle extras = intent.getExtras();
        	if (extras != null)
        	{
        		String identifier = extras.getString("com.elritia.phoenix.DMNotifications.identifier");
        		String body = extras.getString("com.elritia.phoenix.DMNotifications.body");
        		byte[] userData = extras.getByteArray("com.elritia.phoenix.DMNotifications.userdata");

        		DMNotifications notifyObj = null;

        		DCCore core = DCCore.getInstance();
        		if (core != null)
        		{
        			notifyObj = core.getDMNotifications();
        		}
    			
        		// A fresh instance built here starts inactive, so showNotificationNow posts to the
        		// notification bar instead of calling the native side.
        		if (notifyObj == null)
        		{
        			notifyObj = new DMNotifications(context);
        		}

        		notifyObj.showNotificationNow(identifier, body, userData, false);
        	}
        }
	}
}
