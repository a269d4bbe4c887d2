/*
 * Feeds activities from the ResourceFactory shared with the owning content view into a list,
 * creating or reusing one Activity component per row. Rows with and without an image get separate
 * view types. With comment-view behaviour on, row 0 is the main item and later rows are its
 * comments. When row 0 counts more than four comments, each row's more-comments bar is set by
 * whether all of those comments are loaded.
 */
package im.getsocial.sdk.core.UI.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Activity;

public class ActivitiesAdapter extends BaseAdapter {
  private ContentView contentView;
  private ResourceFactory<Activity> activities;
  private boolean commentViewBehaviour;

  public ActivitiesAdapter(ContentView contentView, ResourceFactory<Activity> activities) {
    this.contentView = contentView;
    this.activities = activities;
  }

  public void setCommentViewBehaviour(boolean commentViewBehaviour) {
    this.commentViewBehaviour = commentViewBehaviour;
  }

  @Override
  public int getCount() {
    return activities.size();
  }

  @Override
  public Activity getItem(int i) {
    return activities.get(i);
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    // Null items share type 0 with image-less ones, and type 1 marks an image URL. Values must
    // stay below getViewTypeCount, which is 2.
    return activities.get(position) == null ? 0 : activities.get(position).hasImageUrl() ? 1 : 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    im.getsocial.sdk.core.UI.components.Activity activity;
    // Rows of both types use the same component class, so a recycled view is cast and refilled.
    if (convertView == null) {
      activity = new im.getsocial.sdk.core.UI.components.Activity(parent.getContext(), contentView);
    } else {
      activity = (im.getsocial.sdk.core.UI.components.Activity)convertView;
    }
    activity.setResource(activities.get(position));
    if (commentViewBehaviour) {
      activity.disableClick();
      activity.setCommentsViewBehaviour(position != 0, position == 0);
      activity.setMaxLinesLimit(false);
      // Example: row 0 counts 10 comments. With 6 rows loaded, 5 < 10, so the bar follows
      // getCommentsViewBehaviour. With 11 rows, 10 >= 10 and the bar is hidden.
      if (activities.get(0).getCommentsSummary().getNumberOfComments() > 4) {
        if ((activities.size() - 1) >= activities.get(0).getCommentsSummary().getNumberOfComments()) {
          activity.showMoreCommentsBar(false);
        } else {
          activity.showMoreCommentsBar(activity.getCommentsViewBehaviour() ? false : true);
        }
      }
    } else {
      activity.setCommentsViewBehaviour(false, false);
      activity.setMaxLinesLimit(true);
    }
    return activity;
  }
  
}
