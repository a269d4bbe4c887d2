// Stand-in for the Facebook SDK's AppEventsLogger (not the real SDK): there is no events server here,
// so activation is not reported anywhere.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger
{
    public static void activateApp(Application application)
    {
    }
}
