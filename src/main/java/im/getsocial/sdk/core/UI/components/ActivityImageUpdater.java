package im.getsocial.sdk.core.UI.components;

import android.view.View;

import com.a.a.i.g;

/**
 * Posted by the row onto its own message queue, so it runs after the bind that queued it. It reads
 * the row's activity when it runs, not when it is queued.
 */
class ActivityImageUpdater implements Runnable {

  final Activity activityView;

  ActivityImageUpdater(Activity activityView) {
    this.activityView = activityView;
  }

  @Override
  public void run() {
    activityView.image.setVisibility(activityView.activity.hasImageUrl() ? View.VISIBLE : View.GONE);

    if (activityView.activity.hasImageUrl()) {

      // unload previous pendingRequest
      g.a(activityView.getContext()).a(activityView.image);

      // load the thumbnail, showing the placeholder meanwhile
      g.a(activityView.getContext()).a(activityView.activity.getImageUrl() + "_thumbnail")
        .a(Activity.PlaceholderActivityImageDrawable).a(activityView.image);

    }
  }
}
