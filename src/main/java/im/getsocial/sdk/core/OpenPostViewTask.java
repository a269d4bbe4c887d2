/*
 * Runnable that shows an activities feed for an optional group and tags, then a post view for the
 * same tags carrying the given bitmap, both through the shared controller.
 */
package im.getsocial.sdk.core;

import android.graphics.Bitmap;

import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.UI.content.PostView;

import java.util.Map;

class OpenPostViewTask
  implements Runnable
{
  final GetSocial getSocial;
  final Map properties;
  final Bitmap bitmap;
  
  OpenPostViewTask(GetSocial getSocial, Map properties, Bitmap bitmap)
  {
    this.getSocial = getSocial;
    this.properties = properties;
    this.bitmap = bitmap;
  }
  
  public void run()
  {
    String tags = null;
    String title;
    String group;
    // Only the "title", "group" and "tags" entries are read, each cast to String; a null or empty
    // map leaves all three null.
    if ((this.properties != null) && (!this.properties.isEmpty()))
    {
      title = (String)this.properties.get("title");
      group = (String)this.properties.get("group");
      tags = (String)this.properties.get("tags");
    }
    else
    {
      group = null;
      title = null;
    }
    Activities activities = new Activities(this.getSocial.controller.getActivity(), group, tags);
    // Without a title the feed keeps whatever title Activities sets itself.
    if (title != null) {
      activities.setTitle(title);
    }
    // The feed is shown first and the post view second, both built with the same tags.
    this.getSocial.controller.showContentView(activities);
    PostView postView = new PostView(this.getSocial.controller.getActivity(), tags);
    postView.setImageBitmap(this.bitmap);
    this.getSocial.controller.showContentView(postView);
  }
}
