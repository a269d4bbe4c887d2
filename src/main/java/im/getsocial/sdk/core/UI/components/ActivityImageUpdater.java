/*
 * Shows or hides an activity row's image and, when there is an image URL, loads its thumbnail into
 * it through Picasso, queued by the row with post.
 */
package im.getsocial.sdk.core.UI.components;

import android.view.View;

import com.squareup.picasso.Picasso;

class ActivityImageUpdater implements Runnable {

  final Activity activityView;

  ActivityImageUpdater(Activity activityView) {
    this.activityView = activityView;
  }

  @Override
  public void run() {
    activityView.image.setVisibility(activityView.activity.hasImageUrl() ? View.VISIBLE : View.GONE);

    // Without a URL the view is just hidden and no request is made.
    if (activityView.activity.hasImageUrl()) {

      // unload previous pendingRequest
      Picasso.with(activityView.getContext()).cancelRequest(activityView.image);

      // load the thumbnail, showing the placeholder meanwhile
      Picasso.with(activityView.getContext()).load(activityView.activity.getImageUrl() + "_thumbnail")
        .placeholder(Activity.PlaceholderActivityImageDrawable).into(activityView.image);

    }
  }
}
