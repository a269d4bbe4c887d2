/*
 * Turns a pair of bus event types into one timed analytics event. Start events reset the collected
 * properties, and the JSON object payloads of both start and stop events are merged into them. The
 * matching call is then made on an IntervalEvent, whose stop callback adds the duration and tracks
 * the event.
 */
package im.getsocial.sdk.core.analytics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.HashMap;
import java.util.Map;

public class IntervalEventObserver extends EventObserver {

  private static final String INTERVAL_PROPERTY_NAME = "duration";
  Map<String, Object> properties = new HashMap<>();

  protected IntervalEvent intervalEvent;

  private Event.Type eventTypeOnStart;
  private Event.Type eventTypeOnStop;

  public IntervalEventObserver(Event.Type eventTypeOnStart,
                               Event.Type eventTypeOnStop,
                               String analyticsEventName,
                               boolean captureContinuousIntervals) {
    super(false);

    this.intervalEvent = new IntervalEvent(captureContinuousIntervals);
    this.eventTypeOnStart = eventTypeOnStart;
    this.eventTypeOnStop = eventTypeOnStop;

    this.intervalEvent.setOnIntervalEventListener(new IntervalEvent.OnIntervalEventListener() {
      @Override
      public void onIntervalEventStarted() {
      }

      @Override
      public void onIntervalEventStopped() {
        // Duration is converted to whole seconds, e.g. 12,345 ms becomes 12; a zero or negative
        // interval throws instead of being tracked.
        long deltaMillis = intervalEvent.getInterval();
        if (deltaMillis <= 0) {
          throw new RuntimeException("onResume/onPause not implemented correctly. See http://docs.getsocial.im/#initialization");
        }
        properties.put(INTERVAL_PROPERTY_NAME, deltaMillis / 1000L);
        Analytics.getInstance().track(analyticsEventName, properties);
      }
    });

  }

  /**
   * Properties are reset before the payload is copied, so keys from the start event carry into the
   * stop event's tracking, while a new start drops the old ones.
   */
  @Override
  public synchronized void onReceive(Event.Type eventType, Object object) {
    if (eventTypeOnStart == eventType) {
      properties = new HashMap<>();
    }

    if (GsonHelper.isJsonObject(object)) {
      JsonObject jsonObject = (JsonObject) object;
      for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
        String key = entry.getKey();
        properties.put(key, jsonObject.get(key));
      }
    }

    if (eventType == eventTypeOnStart) {
      intervalEvent.start();
    } else if (eventType == eventTypeOnStop) {
      intervalEvent.stop();
    }
  }
}
