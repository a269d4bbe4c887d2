/*
 * Tests of local notifications through DMNotifications against Robolectric's shadow AlarmManager
 * and NotificationManager, with engine deliveries counted in the EngineOutput text. Each show call
 * arms an RTC_WAKEUP alarm. When that alarm is fired, an active game receives the notification at
 * once, while a paused one gets an entry in the bar whose tap intent delivers it on resume.
 * Notifications are also kept in a store that survives a new launch: past-due ones are delivered
 * at start and later ones are armed again. The last test covers the push service's registration
 * broadcast.
 */
package com.elritia.phoenix;

import static com.elritia.phoenix.EngineOutput.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elritia.americanfootball17.AmericanFootball;
import com.elritia.americanfootball17.GameStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** Local notifications (scheduled, fired by the alarm, cancelled, delivered on launch) and remote push registration. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Prefix of each delivery line; tests append an identifier and user-data part to match a
     * single notification.
     */
    private static final String RECEIVED = "engine: DMNotifications.nativeReceiveLocalNotification(";

    @Rule
    public final EngineOutput engine = new EngineOutput();

    /**
     * Counts every occurrence of line in the captured output, resuming the search one character
     * after each hit; for example, a line printed twice gives 2.
     */
    private int count(String line) {
        String text = engine.text();
        int count = 0;
        for (int at = text.indexOf(line); at >= 0; at = text.indexOf(line, at + 1)) {
            count++;
        }
        return count;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static ShadowNotificationManager bar() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The alarm of the first scheduled notification goes off: its broadcast reaches DMNotificationsAlarmReceiver. */
    private static void fireAlarm() {
        ShadowAlarmManager alarms = alarms();
        // Fires the earliest alarm; a fired alarm leaves the schedule, so a second call fires the
        // next one.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Lets the broadcast from the alarm be handled before the caller's assertions.
        idle();
    }

    private static DMNotifications notifications() {
        return DCCore.getInstance().getDMNotifications();
    }

    @Test
    public void aScheduledNotificationFiredByItsAlarmReachesTheActiveGame() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        long before = System.currentTimeMillis();
        // A 60-second delay, with three bytes of user data.
        notifications().showNotificationDelayed("match", 60, "Kick-off!", new byte[] {1, 2, 3});

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The trigger time is the wall clock plus 60 × 1000 ms, bounded by the times read before
        // and after the call.
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);
        assertTrue(notifications().isActive());

        fireAlarm();
        // The bracketed number follows the byte count: three bytes show as [3], two as [2], one as
        // [1].
        assertEquals(1, count(RECEIVED + "identifier=\"match\", userData=[3], userDataLength=3)"));
        // An active game receives the notification directly, so nothing is posted to the bar.
        assertEquals(0, bar().size());
    }

    @Test
    public void whilePausedTheAlarmPutsItInTheBarAndItsTapDeliversItOnce() throws Exception {
        ActivityController<AmericanFootball> game = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        notifications().showNotificationDelayed("match", 60, "Kick-off!", new byte[] {1, 2, 3});
        // After a pause the game is no longer active, so the alarm posts to the bar instead.
        game.pause();
        assertFalse(notifications().isActive());

        fireAlarm();
        assertEquals(0, count(RECEIVED));
        // Notifications are posted with their identifier as tag and id 0.
        Notification shown = bar().getNotification("match", 0);
        assertEquals("American Football 17", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Kick-off!", shown.extras.getString(Notification.EXTRA_TEXT));

        // The tap brings the running game its intent; it is delivered on resume, and only once.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.elritia.phoenix.DMNotifications.ACTION_LOCAL_NOTIFY", tap.getAction());
        game.newIntent(tap);
        // Handing the tap's intent to the game removes its entry from the bar.
        assertEquals(0, bar().size());
        game.resume();
        game.pause();
        game.resume();
        // Resuming, pausing and resuming again still gives exactly one delivery.
        assertEquals(1, count(RECEIVED + "identifier=\"match\", userData=[3], userDataLength=3)"));
    }

    @Test
    public void eachNotificationHasItsOwnAlarmAndItsOwnTap() throws Exception {
        ActivityController<AmericanFootball> game = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        game.pause();
        notifications().showNotificationDelayed("match", 60, "Kick-off!", new byte[] {1});
        notifications().showNotificationDelayed("reward", 3600, "Reward", new byte[] {2, 2});
        notifications().showNotificationDelayed("drill", 7200, "Drill", null);
        notifications().cancelNotification("drill");
        // Cancelling "drill" removes its alarm, leaving those of "match" and "reward".
        assertEquals(2, alarms().getScheduledAlarms().size());

        fireAlarm();
        // The earlier alarm fires first, so these two calls fire "match" and then "reward".
        fireAlarm();
        assertEquals("Kick-off!", bar().getNotification("match", 0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Reward", bar().getNotification("reward", 0).extras.getString(Notification.EXTRA_TEXT));
        Intent tapMatch = shadowOf(bar().getNotification("match", 0).contentIntent).getSavedIntent();
        Intent tapReward = shadowOf(bar().getNotification("reward", 0).contentIntent).getSavedIntent();
        game.newIntent(tapMatch);
        game.resume();
        assertEquals(1, count(RECEIVED + "identifier=\"match\", userData=[1], userDataLength=1)"));
        game.pause();
        game.newIntent(tapReward);
        game.resume();
        assertEquals(1, count(RECEIVED + "identifier=\"reward\", userData=[2], userDataLength=2)"));
        // Each tap delivered only its own identifier, two deliveries in all.
        assertEquals(2, count(RECEIVED));
    }

    @Test
    public void aNotificationThatLaunchesTheGameIsDeliveredOnceTheEngineHasStarted() throws Exception {
        ActivityController<AmericanFootball> game = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        game.pause();
        // Posted to the bar at once, with no alarm, because the game is paused.
        notifications().showNotificationNow("daily", "Your reward is waiting", new byte[] {7, 7}, false);
        Intent tap = shadowOf(bar().getNotification("daily", 0).contentIntent).getSavedIntent();

        // A new process started from the notification.
        engine.reset();
        GameStart.launch(new Intent(tap));
        // Nothing is delivered at launch alone; delivery waits for the engine.
        assertEquals(0, count(RECEIVED));
        GameStart.surface(1920, 1080, 1);
        String text = engine.text();
        // The notification reaches the engine only after nativeStart.
        assertTrue(text.indexOf("engine: DCCore.nativeStart(") < text.indexOf(RECEIVED + "identifier=\"daily\", userData=[2], userDataLength=2)"));
        assertEquals(1, count(RECEIVED));
        assertEquals(0, bar().size());
    }

    @Test
    public void theStoreOutlivesTheProcessPastDueNotificationsArriveAtOnceAndLaterOnesAreArmedAgain() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        // A trigger time one minute in the past.
        notifications().showNotificationAtUnixTime("missed", System.currentTimeMillis() - 60000, "Missed", new byte[] {5});
        notifications().showNotificationDelayed("later", 3600, "Later", null);
        long later = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Keeps the latest trigger, which belongs to "later", to compare with the re-armed
            // alarm.
            later = Math.max(later, alarm.triggerAtTime);
        }
        // The device restarts before "missed" goes off: its alarms are gone.
        ((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).cancelAll();

        engine.reset();
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        assertEquals(1, count(RECEIVED + "identifier=\"missed\", userData=[1], userDataLength=1)"));
        assertEquals(0, count(RECEIVED + "identifier=\"later\""));
        assertEquals(1, alarms().getScheduledAlarms().size());
        // The past-due one is delivered at start, while "later" is armed again with its original
        // trigger time.
        assertEquals(later, alarms().peekNextScheduledAlarm().triggerAtTime);

        // Delivered once: the next start no longer has it.
        engine.reset();
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        // Delivery removed "missed" from the store, so a third start gets nothing.
        assertEquals(0, count(RECEIVED));
    }

    @Test
    public void theTimeSince2001IsTurnedIntoEpochMilliseconds() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        notifications().showNotificationAtTime("season", 500000000L, "Season starts", null);
        // 978307200 s separate 1970 from 2001, so 500000000 s after 2001 is 1478307200 s, or
        // 1478307200000 ms since the epoch.
        assertEquals((500000000L + 978307200L) * 1000L, alarms().peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void cancellingClearsTheBarTheAlarmsAndTheStore() throws Exception {
        ActivityController<AmericanFootball> game = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        game.pause();
        // One never scheduled: only its shown notification is cancelled.
        notifications().showNotificationNow("now", "Now", null, false);
        notifications().cancelNotification("now");
        assertEquals(0, bar().size());

        // One fired into the bar and one still waiting for its alarm.
        notifications().showNotificationDelayed("fired", 60, "Fired", null);
        fireAlarm();
        notifications().showNotificationDelayed("waiting", 86400, "Waiting", null);
        // "fired" is in the bar, while "waiting" still only has its alarm.
        assertEquals(1, bar().size());
        assertEquals(1, alarms().getScheduledAlarms().size());
        // Clears both kinds at once: the bar entry and the pending alarm.
        notifications().cancelAllNotifications();
        assertEquals(0, bar().size());
        assertEquals(0, alarms().getScheduledAlarms().size());

        // Nothing is left in the store for the next start.
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        // The new start finds nothing in the store to arm again or to deliver.
        assertEquals(0, alarms().getScheduledAlarms().size());
        assertEquals(0, count(RECEIVED));
    }

    @Test
    public void aNewPushRegistrationIdFromThePushServiceIsSavedAndReachesTheEngineOnce() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        Application app = RuntimeEnvironment.getApplication();
        // The push service's reply to a registration request.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("registration_id", "reg-42"));
        idle();
        // Three frames still yield one engine call, so the id is passed once, not once per frame.
        GameStart.frames(3);
        assertEquals(1, count("engine: GoogleRemoteNotifications.nativeSetRegistrationId(registrationId=\"reg-42\")"));
        // The id is also saved in the "Preferences" file under "RemoteRegistrationId".
        assertEquals("reg-42", app.getSharedPreferences("Preferences", 0).getString("RemoteRegistrationId", null));
    }
}
