/*
 * Handles taps on an activity's button. When the activity carries an action, the action goes to
 * the listener registered on the GetSocial instance and an analytics event is recorded. Otherwise
 * the tap is passed on as a click on the whole activity view. The activity is read through the
 * observer that creates this listener.
 */
package im.getsocial.sdk.core.UI.components;

import android.view.View;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

class ActivityButtonClickListener implements View.OnClickListener
{
    final ActivityResourceObserver observer;

    ActivityButtonClickListener(ActivityResourceObserver observer)
    {
        this.observer = observer;
    }

    @Override
    public void onClick(View v)
    {
        // The analytics event is tracked even when no action listener is registered, so every
        // action tap is counted.
        if (observer.activityView.activity.hasAction()) {
            GetSocial.OnActivityActionClickListener actionHandler = GetSocial.getInstance().getOnActivityActionClickListener();
            if (actionHandler != null) {
                actionHandler.onActivityActionClick(observer.activityView.activity.getAction());
            }

            // track activity action click
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("action", observer.activityView.activity.getAction());
            eventData.put("activity_id", observer.activityView.activity.getGuid());
            Analytics.getInstance().track("user_activity_action_click", eventData);
        } else {
            // Without an action, the button acts like the rest of the card, so whatever click
            // handling the activity view has will run.
            observer.activityView.performClick();
        }
    }
}
