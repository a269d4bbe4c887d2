/*
 * Collects analytics events and sends them as TrackEvent operations, together with a shared map of
 * device and app properties. A single instance registers bus observers as it is constructed: SDK
 * errors become sdk_error events, and paired start/stop events become timed session events. init()
 * must run before anything is sent, because it fills the persistent properties and subscribes to
 * session changes, and track() drops every event until then. When the app entity arrives, its ids,
 * names and languages are added along with its list of disabled event names, and track() skips any
 * name in that list.
 */
package im.getsocial.sdk.core.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.TargetPlatform;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.TrackEvent;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.Developer;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SystemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Analytics {
    public static final String DISTINCT_ID = "distinct_id";

    private static final String UNKNOWN = "UNKNOWN";
    private static final String LOG_TAG = "Analytics";

    /**
     * Serialised into every tracked event as gramble_sdk; it is public and mutable and is read at
     * each track() call.
     */
    public static TargetPlatform sdk = TargetPlatform.NATIVE;

    private static Analytics singleton;

    /**
     * Set once by init(); it guards init's single run and also gates track().
     */
    private boolean initialized = false;

    private EventObserver errorEventObserver;
    private List<IntervalEventObserver> intervalEventObservers = new ArrayList<>();

    /**
     * Filled from the app entity's list; the name "all" disables tracking of every event.
     */
    Set<String> disabledEvents = new HashSet<>();
    /**
     * Synchronized wrapper, since it is written by init() and the session observer and handed to
     * every TrackEvent.
     */
    Map<String, Object> persistentProperties = Collections.synchronizedMap(new HashMap<String, Object>());

    /**
     * singleton is assigned before observeEvents() runs, so observers registered there that call
     * Analytics.getInstance() reach this instance.
     */
    protected Analytics() {
        singleton = this;
        observeEvents();
    }

    /**
     * Double-checked lazy creation; the constructor itself stores the new object in singleton.
     */
    public static Analytics getInstance() {
        if (singleton == null) {
            synchronized (Analytics.class) {
                if (singleton == null) {
                    new Analytics();
                }
            }
        }

        return singleton;
    }

    /**
     * Later calls return singleton without reading the new context, so the first context decides
     * the properties.
     */
    public Analytics init(Context context) {
        if (!initialized) {
            initializePersistentProperties(context);
            observeSession();
            initialized = true;
        }

        return singleton;
    }

    private void initializePersistentProperties(Context context) {
        persistentProperties.put("country", SystemInfo.getCountry(context));
        persistentProperties.put("carrier", SystemInfo.getCarrier(context));

        persistentProperties.put("gramble_sdk_version", GetSocial.VERSION);

        persistentProperties.put("manufacturer", SystemInfo.getManufacturer());
        persistentProperties.put("brand", SystemInfo.getBrand());
        persistentProperties.put("model", SystemInfo.getModel());

        persistentProperties.put("app_platform", SystemInfo.getOperatingSystemName());
        persistentProperties.put("os", SystemInfo.getOperatingSystemName());
        persistentProperties.put("os_version", SystemInfo.getOperatingSystemVersion());

        DisplayMetrics displayMetrics = SystemInfo.getDisplayMetrics(context);
        persistentProperties.put("screen_dpi", displayMetrics.densityDpi);
        persistentProperties.put("screen_height", displayMetrics.heightPixels);
        persistentProperties.put("screen_width", displayMetrics.widthPixels);

        // Each check may return null, which is stored as "UNKNOWN" so the key is still present.
        Object hasTelephony = SystemInfo.hasTelephony(context);
        Boolean hasWifiConnection = SystemInfo.hasWifiConnection(context);
        Boolean hasBluetoothEnabled = SystemInfo.hasBluetoothEnabled();
        Boolean hasNfc = SystemInfo.hasNfc(context);

        persistentProperties.put("telephony", hasTelephony == null ? UNKNOWN : hasTelephony);
        persistentProperties.put("wifi", hasWifiConnection == null ? UNKNOWN : hasWifiConnection);
        persistentProperties.put("bluetooth_enabled", hasBluetoothEnabled == null ? UNKNOWN : hasBluetoothEnabled);
        persistentProperties.put("nfc", hasNfc == null ? UNKNOWN : hasNfc);

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            persistentProperties.put("app_version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(LOG_TAG, "System information constructed with a context that apparently" +
                    " doesn't exist.");
        }

        //Detect bluetooth
        if (Build.VERSION.SDK_INT >= 8) {
            if (Build.VERSION.SDK_INT >= 18 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                // Bluetooth LE - dual (smart and ready)
                persistentProperties.put("bluetooth_version", "ble");
            } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                // Bluetooth Classic
                persistentProperties.put("bluetooth_version", "classic");
            } else {
                // No bluetooth
                persistentProperties.put("bluetooth_version", "none");
            }
        }
    }

    private void observeSession() {
        Session.addEntityChangedObserver(new EntityChangedObserver(false) {
            @Override
            public void onEntityChanged(Session.Entity.Type entityType, Session.Entity oldEntity, Session.Entity newEntity) {
                switch (entityType) {
                    case APP:
                        // A null new entity leaves earlier app properties and disabled events in
                        // place; entries are only added here, so names from a previous app stay
                        // disabled.
                        if (newEntity != null) {
                            AuthGame game = (AuthGame) newEntity.getResource();
                            Developer developer = game.getDeveloper();

                            persistentProperties.put("app_id", game.getGuid());
                            persistentProperties.put("app_name", game.getDisplayName());
                            persistentProperties.put("app_developer_id", developer.getGuid());
                            persistentProperties.put("app_developer_name", developer.getDisplayName());
                            // Languages are captured when the app entity changes, not at each
                            // event.
                            persistentProperties.put("user_language", Localisation.getUserLanguageCode());
                            persistentProperties.put("device_language", Localisation.getDeviceLanguageCode());

                            // Add disabled events
                            JsonArray disabledEvents = game.getAnalyticsDisabledEvents();
                            if (disabledEvents != null) {
                                final int disabledEventsCount = disabledEvents.size();
                                for (int i = 0; i < disabledEventsCount; i++) {
                                    // An entry whose getAsString throws ClassCastException is
                                    // skipped, and the remaining entries are still read.
                                    try {
                                        final JsonElement disabledEventJsonElement = disabledEvents.get(i);
                                        Analytics.this.disabledEvents.add(disabledEventJsonElement.getAsString());
                                    } catch (ClassCastException e) {
                                        // ignore it in case if entry is of wrong format
                                    }
                                }
                            }
                        }

                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void observeEvents() {
        errorEventObserver = new EventObserver(false) {
            @Override
            public void onReceive(Event.Type type, Object event) {
                // Only ERROR events carrying an AnalyticsBundle become sdk_error events; other
                // payloads are ignored.
                if (event instanceof ErrorManager.AnalyticsBundle) {
                    ErrorManager.AnalyticsBundle analyticsBundle = (ErrorManager.AnalyticsBundle) event;

                    Map<String, Object> properties = new HashMap<>();
                    properties.put("error_key", analyticsBundle.error);
                    properties.put("error_source", analyticsBundle.stackTrace);
                    Analytics.this.track("sdk_error", properties);
                }
            }
        };
        Bus.getInstance().addObserverFor(Event.Type.ERROR, errorEventObserver);

        // Content sessions end at once on close; app sessions wait out IntervalEvent's restart
        // timeout, so a pause followed by a quick resume stays one app_session.
        addIntervalEventObserver(Event.Type.CONTENT_OPEN, Event.Type.CONTENT_CLOSE, "content_session", false);
        addIntervalEventObserver(Event.Type.ACTIVITY_ON_RESUME, Event.Type.ACTIVITY_ON_PAUSE, "app_session", true);
    }

    /**
     * Both types go to the bus as one array, so the same observer receives starts and stops; the
     * list keeps a reference to each observer for the life of this object.
     */
    private void addIntervalEventObserver(Event.Type startIntervalEventType,
                                          Event.Type stopIntervalEventType,
                                          String analyticsEventName,
                                          boolean captureContinuousIntervals) {
        Event.Type[] intervalEventTypeArray = {startIntervalEventType, stopIntervalEventType};

        IntervalEventObserver intervalEventObserver =
                new IntervalEventObserver(intervalEventTypeArray[0],
                        intervalEventTypeArray[1],
                        analyticsEventName,
                        captureContinuousIntervals);
        intervalEventObservers.add(intervalEventObserver);
        Bus.getInstance().addObserverFor(intervalEventTypeArray, intervalEventObserver);
    }


    /**
     * The caller's map is copied before gramble_sdk and time (Unix seconds, e.g. 12,999 ms becomes
     * 12) are added, so it is left unchanged; the persistent map is passed by reference.
     */
    public void track(String analyticsEventname, Map<String, Object> properties) {
        // skip disabled events and events tracked before init
        if (!disabledEvents.contains(analyticsEventname) && !disabledEvents.contains("all") && initialized) {
            Map<String, Object> extendedProperties = new HashMap<>(properties);

            extendedProperties.put("gramble_sdk", sdk.getSerialisationText());
            extendedProperties.put("time", System.currentTimeMillis() / 1000L);

            TrackEvent trackEvent = new TrackEvent(analyticsEventname, extendedProperties, persistentProperties);
            OperationHandler.getInstance().execute(trackEvent);
        }
    }

    /**
     * Returns null if no distinct_id has been stored; a non-String value there would throw
     * ClassCastException.
     */
    public String getDistinctId() {
        return (String) persistentProperties.get(DISTINCT_ID);
    }
}
