/*
 * Builds one feed row for a social post: avatar with owner name and badge, post text and
 * timestamp, an optional image with an action button, a likes counter, a comments counter, a like
 * toggle, a divider and a hidden load-more bar. The constructor only lays out views and wires
 * click handlers. Nothing is bound until setResource receives an activity entity. It then attaches
 * observers to the activity, its owner, its likes summary, its like status and, when present, its
 * comments summary, and runs each once so the views show current data. Later changes arrive
 * through the same observers, and image changes are deferred to ActivityImageUpdater through post.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.ResourceChangedObserver;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.resources.CommentsSummary;
import im.getsocial.sdk.core.resources.LikeStatus;
import im.getsocial.sdk.core.resources.LikesSummary;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * The lint suppression is needed because the only constructor takes a ContentView besides the
 * Context, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class Activity extends LinearLayout {

  /**
   * Both bitmaps are read from configuration when the class is first initialized, so configuration
   * must be ready before any row is built; every row shares them.
   */
  private final static Bitmap placeholderActivityImage = GetSocial.getConfiguration().getBitmap("activity-image.default-image");
  private final static Bitmap verifiedAccountBadge = GetSocial.getConfiguration().getBitmap("verified-account-badge.bg-image");
  /**
   * Built lazily by the first constructor call, because a BitmapDrawable needs Resources from a
   * view; ActivityImageUpdater reads it as the Picasso placeholder.
   */
  static BitmapDrawable PlaceholderActivityImageDrawable;
  private static BitmapDrawable VerifiedAccountBadgeDrawable;


  AvatarView avatar;
  MultiTextView name;
  ImageView gameBadge;
  TextView time, content;
  FrameLayout extrasContainer;
  /**
   * Package-visible because ActivityImageUpdater sets its visibility and loads the thumbnail into
   * it.
   */
  ImageView image;

  private View divider;
  Likes likes;
  Comments comments;
  Like like;
  AssetButton button;
  private AssetButton loadMore;

  /**
   * False by default (feed mode), where a row click opens the detail screen; when true the row
   * click does nothing, the comments counter is hidden and the value is passed on to toggleLike.
   */
  boolean commentsViewBehaviour;

  /**
   * The view argument is the navigation host: each click handler that opens a screen pushes it
   * with view.next. Children are stacked vertically as header row, extras, counters bar, divider,
   * load-more bar.
   */
  public Activity(final Context screenContext, final ContentView view) {
    super(screenContext);

    // Only the first row creates these drawables; later rows reuse the static ones.
    if (PlaceholderActivityImageDrawable == null) {
      PlaceholderActivityImageDrawable = new BitmapDrawable(getResources(), placeholderActivityImage);
    }
    if (VerifiedAccountBadgeDrawable == null) {
      VerifiedAccountBadgeDrawable = new BitmapDrawable(getResources(), verifiedAccountBadge);
    }

    this.setContentDescription("Post container");
    this.setOrientation(LinearLayout.VERTICAL);

    this.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (!commentsViewBehaviour) {
          // With a host listener registered, the OPEN_ACTIVITY_DETAILS action goes to it first and
          // the detail screen is pushed only when the listener calls finalize; both values of
          // isNext push the same screen with false as third argument.
          if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.OPEN_ACTIVITY_DETAILS, new GetSocial.OnActionPerformListener.ActionFinalizer() {
              @Override
              public void finalize(boolean isNext) {
                if (isNext) {
                  view.next(new im.getsocial.sdk.core.UI.content.Activity(getContext(), activity, false));
                } else {
                  view.next(new im.getsocial.sdk.core.UI.content.Activity(getContext(), activity, false));
                }
              }
            });
          } else {
            // Without a listener the detail screen is pushed at once.
            view.next(new im.getsocial.sdk.core.UI.content.Activity(getContext(), activity, false));
          }
        }
      }
    });

    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout container = new LinearLayout(screenContext);
    container.setLayoutParams(containerParams);
    container.setOrientation(LinearLayout.HORIZONTAL);
    addView(container);

    //	3. Header pod
    LinearLayout.LayoutParams avatarContainerParams = new LinearLayout.LayoutParams(AvatarView.getAvatarWidth(), AvatarView.getAvatarHeight());
    // A 10-unit scaled margin on every side of the avatar; the 56-unit offset used further down
    // lines content up past this avatar column.
    avatarContainerParams.setMargins(
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f));

    avatar = new AvatarView(getContext());
    avatar.setLayoutParams(avatarContainerParams);
    avatar.setContentDescription("User Avatar");
    avatar.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View clicked) {
        // owner stays null until setResource runs, and null fails both instanceof checks, so the
        // tap does nothing. A user owner is wrapped in a public User before being handed on; a
        // game owner needs no argument.
        if(owner instanceof InternalUser) {
          User user = new User((InternalUser)owner);
          GetSocial.getInstance().onUserAvatarClickIntent(user);
        }
        else if(owner instanceof Game) {
          GetSocial.getInstance().onAppAvatarClickIntent();
        }
      }
    });
    container.addView(avatar);

    // Width 0 with weight 1 gives the right column all horizontal space left after the avatar and
    // its margins.
    LinearLayout.LayoutParams rightContainerParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
    rightContainerParams.weight = 1.0f;
    rightContainerParams.setMargins(
        0,
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f),
        0);

    LinearLayout rightContainer = new LinearLayout(getContext());
    rightContainer.setLayoutParams(rightContainerParams);
    rightContainer.setOrientation(LinearLayout.VERTICAL);
    container.addView(rightContainer);

    LinearLayout.LayoutParams nameContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

    LinearLayout nameContainer = new LinearLayout(getContext());
    nameContainer.setLayoutParams(nameContainerParams);
    nameContainer.setOrientation(LinearLayout.HORIZONTAL);
    rightContainer.addView(nameContainer);

    // Same zero-width weighted trick, so a long name shrinks and the badge after it stays on
    // screen.
    LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
    nameParams.weight = 1.0f;

    name = new MultiTextView(getContext());
    name.setLayoutParams(nameParams);
    name.setContentDescription("Owner Name");
    name.setMaxLines(1);
    nameContainer.addView(name);

    LinearLayout.LayoutParams gameBadgeParams = new LinearLayout.LayoutParams(
        GetSocial.getConfiguration().scaleHardcodedValue(14), GetSocial.getConfiguration().scaleHardcodedValue(14));
    gameBadgeParams.leftMargin = GetSocial.getConfiguration().scaleHardcodedValue(5);
    gameBadgeParams.gravity = Gravity.CENTER_VERTICAL;
    gameBadge = new ImageView(screenContext);
    gameBadge.setLayoutParams(gameBadgeParams);
    gameBadge.setImageBitmap(verifiedAccountBadge);
    gameBadge.setVisibility(GONE);

    nameContainer.addView(gameBadge);

    content = new TextView(getContext());
    Utilities.setTextStyle(content, GetSocial.getConfiguration().getTextStyle("content.text-style"));
    // Ellipsizing only takes effect once setMaxLinesLimit caps the line count.
    content.setEllipsize(TextUtils.TruncateAt.END);
    rightContainer.addView(content);

    time = new TextView(getContext());
    Utilities.setTextStyle(time, GetSocial.getConfiguration().getTextStyle("timestamp.text-style"));
    time.setContentDescription("Time");
    rightContainer.addView(time);



    //	4. Extras container pod
    //	  5. Image container pod, it contains image and the asset button
    LinearLayout.LayoutParams extrasParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The 56 left offset (scaled) puts extras under the text column; the counters bar padding and
    // the divider margin use the same offset so all three line up.
    extrasParams.setMargins(
        GetSocial.getConfiguration().scaleHardcodedValue(56.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f),
        0);

    extrasContainer = new FrameLayout(screenContext);
    extrasContainer.setLayoutParams(extrasParams);
    extrasContainer.setVisibility(View.GONE);

    addView(extrasContainer);

    //	    6. Image
    GetSocial.getInstance();
    // The image fills the extras column exactly: window width minus content margins minus this
    // row's extras margins. For example width 720, content margins 16 and 16, extras margins 112
    // and 20 give 556.
    int imageWidth = GetSocial.getConfiguration().getDimension("window.width") -
        GetSocial.getConfiguration().getDimension("content.margin-left") -
        GetSocial.getConfiguration().getDimension("content.margin-right") -
        extrasParams.leftMargin - extrasParams.rightMargin;

    float aspectRatio =  GetSocial.getConfiguration().getAspectRatio("activity-image.aspect-ratio");
    // Float division then truncation toward zero: 556 at ratio 2.0 gives 278, and at ratio 1.5
    // gives 370.67, stored as 370.
    int imageHeight = (int) ((float) imageWidth / aspectRatio);
    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);

    image = new ImageView(screenContext);
    image.setLayoutParams(imageParams);
    // The placeholder stays until ActivityImageUpdater loads a thumbnail into this view.
    image.setImageBitmap(placeholderActivityImage);
    image.setVisibility(View.GONE);
    // The box has a fixed size, so CENTER_CROP fills it and crops whatever overflows.
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    image.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // Tapping the image does exactly what tapping the action button does, through that
        // button's own listener.
        button.performClick();
      }
    });
    extrasContainer.addView(image);

    //	  7. asset button pod
    FrameLayout.LayoutParams assetParams = new FrameLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT,
        GetSocial.getConfiguration().scaleHardcodedValue(32.0f));

    // In the FrameLayout the button overlays the image's bottom-right corner, 10 scaled units in
    // from the edges.
    assetParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    assetParams.setMargins(
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f),
        0,
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(10.0f));

    button = new AssetButton(screenContext, "activity-action-button.bg-image-normal", "activity-action-button.bg-image-normal-insets",
        "activity-action-button.bg-image-pressed", "activity-action-button.bg-image-pressed-insets");
    button.setLayoutParams(assetParams);
    button.setPadding(
        GetSocial.getConfiguration().scaleHardcodedValue(8.0f),
        0,
        GetSocial.getConfiguration().scaleHardcodedValue(8.0f),
        0);

    // Keeps short labels from shrinking the button below 64 scaled units wide.
    button.setMinimumWidth(GetSocial.getConfiguration().scaleHardcodedValue(64.0f));
    button.setVisibility(View.GONE);
    button.setTextStyle(GetSocial.getConfiguration().getTextStyle("activity-action-button.text-style"));
    button.setTextYOffsets(
        GetSocial.getConfiguration().getDimension("activity-action-button.text-y-offset-normal"),
        GetSocial.getConfiguration().getDimension("activity-action-button.text-y-offset-pressed"));

    extrasContainer.addView(button);


    //	  8. Likes, comments & like containers pod
    LinearLayout.LayoutParams lcaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // A RelativeLayout lets likes and comments flow from the left while the like toggle pins to
    // the right.
    RelativeLayout lcaContainer = new RelativeLayout(getContext());
    lcaContainer.setLayoutParams(lcaParams);
    lcaContainer.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(56.0f), 0, 0, 0);
    addView(lcaContainer);

    RelativeLayout.LayoutParams likesParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    likesParams.setMargins(0, 0, GetSocial.getConfiguration().scaleHardcodedValue(4.0f), 0);
    likesParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    likes = new Likes(screenContext);
    // The hash code doubles as the view id so commentsParams can anchor RIGHT_OF it; both places
    // must use the same value.
    likes.setId(likes.hashCode());
    likes.setLayoutParams(likesParams);
    likes.setContentDescription("Likes");
    likes.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // Each network action checks the WAMP connection first and shows the no-connection error
        // instead of navigating.
        if (!GSWAMPClient.getInstance().isConnected()) {
          ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
        } else {
          //Show Likers
          CoreEntityList e = new CoreEntityList(getContext());
          e.setGuid(activity.getGuid());
          e.setListType(GetCoreEntityList.EntityListType.LIKERS, false);
          // The title picks singular or plural text by count: 1 gives "1 " plus ViewLikeLink, 5
          // gives "5 " plus ViewLikesLink.
          e.setTitle(likes.getNumberOfLikes() + " " + (likes.getNumberOfLikes() == 1 ? Localisation.getLanguageStrings().ViewLikeLink : Localisation.getLanguageStrings().ViewLikesLink));
          view.next(e);
        }
      }
    });
    lcaContainer.addView(likes);

    RelativeLayout.LayoutParams commentsParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Resolved through the id set on likes above.
    commentsParams.addRule(RelativeLayout.RIGHT_OF, likes.hashCode());
    comments = new Comments(getContext());
    comments.setLayoutParams(commentsParams);
    comments.setContentDescription("Comments");
    comments.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (!GSWAMPClient.getInstance().isConnected()) {
          ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
        } else {
          // Opens the detail screen with true as third argument, where the row click passes false.
          view.next(new im.getsocial.sdk.core.UI.content.Activity(getContext(), activity, true));
        }
      }
    });
    lcaContainer.addView(comments);

    RelativeLayout.LayoutParams likeParams = new RelativeLayout.LayoutParams(
        GetSocial.getConfiguration().scaleHardcodedValue(32.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(32.0f));

    // Pinned to the right edge and centred vertically against the counters.
    likeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    likeParams.addRule(RelativeLayout.CENTER_VERTICAL);
    likeParams.setMargins(0, 0, GetSocial.getConfiguration().scaleHardcodedValue(3.0f), 0);

    like = new Like(getContext());
    like.setLayoutParams(likeParams);
    like.setPadding(
        GetSocial.getConfiguration().scaleHardcodedValue(7.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(7.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(7.0f),
        GetSocial.getConfiguration().scaleHardcodedValue(7.0f));

    like.setContentDescription("Activity Like");
    like.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (!GSWAMPClient.getInstance().isConnected()) {
          ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
        } else {
          // Passes the current mode so toggleLike knows whether this row is in comments view.
          activity.toggleLike(getContext(), commentsViewBehaviour);
        }
      }
    });
    lcaContainer.addView(like);

    // The 56 left margin here is overwritten by setCommentsViewBehaviour.
    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().getDimension("divider.height"));
    dividerParams.leftMargin = GetSocial.getConfiguration().scaleHardcodedValue(56.0f);
    divider = new View(getContext());
    divider.setLayoutParams(dividerParams);
    divider.setBackgroundColor(GetSocial.getConfiguration().getColor("divider.bg-color"));
    addView(divider);

    LinearLayout.LayoutParams moreCommentsContainerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().scaleHardcodedValue(68.0f));
    loadMore = new AssetButton(getContext(), "load-more-button.bg-image-normal", "load-more-button.bg-image-normal-insets",
            "load-more-button.bg-image-pressed", "load-more-button.bg-image-pressed-insets");
    // Same background as a comment row, so the bar blends into a comments list.
    loadMore.setBackgroundColor(GetSocial.getConfiguration().getColor("activity-comment.bg-color"));
    int paddingSize = GetSocial.getConfiguration().scaleHardcodedValue(10.0f);
    loadMore.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
    loadMore.setLayoutParams(moreCommentsContainerParams);
    loadMore.setText(Localisation.getLanguageStrings().CommentsMoreCommentsButton);
    loadMore.setTextStyle(GetSocial.getConfiguration().getTextStyle("load-more-button.text-style"));
    loadMore.setTextYOffsets(
            GetSocial.getConfiguration().getDimension("load-more-button.text-y-offset-normal"),
            GetSocial.getConfiguration().getDimension("load-more-button.text-y-offset-pressed"));
    loadMore.setVisibility(View.GONE);
    loadMore.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The button holds no reference to any list; it broadcasts LOAD_MORE_COMMENTS on the
        // shared bus and subscribers do the loading.
        Bus.getInstance().fireEvent(Event.Type.LOAD_MORE_COMMENTS);

      }
    });
    addView(loadMore);
  }

  /**
   * isCommentsWallRow picks the divider's left offset: 0 spans the full width, otherwise 56 scaled
   * units keep it under the text column. The comment background is applied only when comments-view
   * mode is on and the row is not a wall row.
   */
  public void setCommentsViewBehaviour(boolean commentsViewBehaviour, boolean isCommentsWallRow) {
    this.commentsViewBehaviour = commentsViewBehaviour;

    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)divider.getLayoutParams();
    dividerParams.setMargins(
        GetSocial.getConfiguration().scaleHardcodedValue(isCommentsWallRow ? 0.0f : 56.0f),
        dividerParams.topMargin, dividerParams.rightMargin, dividerParams.bottomMargin);

    if(commentsViewBehaviour && !isCommentsWallRow) {
      setBackgroundColor(GetSocial.getConfiguration().getColor("activity-comment.bg-color"));
    }

    // Reassigning the mutated params is what triggers a new layout; changing the object alone
    // would not.
    divider.setLayoutParams(dividerParams);

    comments.setVisibility(commentsViewBehaviour ? View.GONE : View.VISIBLE);
  }

  public boolean getCommentsViewBehaviour() {
    return this.commentsViewBehaviour;
  }

  public void setMaxLinesLimit(boolean shouldTruncate) {
    // 3 lines with an ellipsis for truncated rows; 100 is effectively unlimited.
    content.setMaxLines(shouldTruncate ? 3 : 100);
  }

  public void showMoreCommentsBar(boolean show) {
    loadMore.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Bound entity and its sub-resources, filled by setResource; click handlers and observers read
   * these, so they are null until the first setResource.
   */
  im.getsocial.sdk.core.resources.entities.Activity activity;

  CoreEntity owner;

  LikesSummary likesSummary;
  LikeStatus likeStatus;
  CommentsSummary commentsSummary;

  /**
   * Field initializers run before the constructor body, so all observers exist before setResource
   * attaches them. After the base refresh the image update is queued with post to run on the UI
   * thread once current work finishes.
   */
  private ResourceChangedObserver activityChangedObserver = new ActivityResourceObserver(this, true) {
    protected void onResourceChanged() {
      super.onResourceChanged();

      post(new ActivityImageUpdater(Activity.this));
    }
  };

  private ResourceChangedObserver ownerBasicChangedObserver = new ActivityOwnerObserver(this, true);

  /**
   * A count of 0 hides the likes counter; 3 shows it with 3.
   */
  private ResourceChangedObserver likesSummaryChangedObserver = new ResourceChangedObserver(true) {

    @Override
    protected void onResourceChanged() {
      likes.setNumberOfLikes(likesSummary.getNumberOfLikes());
      likes.setVisibility(likesSummary.getNumberOfLikes() == 0 ? GONE : VISIBLE);
    }
  };

  private ResourceChangedObserver likeStatusChangedObserver = new ResourceChangedObserver(true) {

    @Override
    protected void onResourceChanged() {
      like.setLiked(likeStatus.isLiked());
    }
  };

  private ResourceChangedObserver commentsSummaryChangedObserver = new ResourceChangedObserver(true) {

    @Override
    protected void onResourceChanged() {
      // Guarded because an activity may have no comments summary.
      if (commentsSummary != null) {
        comments.setCommentsCount(commentsSummary.getNumberOfComments());
      }
    }
  };

  /**
   * Rebinds this row, which lets one view be reused for another activity. The previous entity's
   * owner, likes summary and like status must be non-null, since they are detached without checks.
   */
  public void setResource(im.getsocial.sdk.core.resources.entities.Activity activity) {
    //Already set
    if(activity == this.activity) {
      return;
    }

    // Detach from the old resources first so their later changes no longer write into this reused
    // row.
    if(this.activity != null) {
      this.activity.removeResourceChangedObserver(activityChangedObserver);
      owner.removeResourceChangedObserver(ownerBasicChangedObserver);
      likesSummary.removeResourceChangedObserver(likesSummaryChangedObserver);
      likeStatus.removeResourceChangedObserver(likeStatusChangedObserver);
      if (commentsSummary != null) {
        commentsSummary.removeResourceChangedObserver(commentsSummaryChangedObserver);
      }
    }

    this.activity = activity;

    this.owner = activity.getOwner();
    this.likesSummary = activity.getLikesSummary();
    this.likeStatus = activity.getLikeStatus();
    this.commentsSummary = activity.getCommentsSummary();

    // Attach, then fire each observer once, because attaching alone does not fill the views.
    activity.addResourceChangedObserver(activityChangedObserver);
    owner.addResourceChangedObserver(ownerBasicChangedObserver);
    likesSummary.addResourceChangedObserver(likesSummaryChangedObserver);
    likeStatus.addResourceChangedObserver(likeStatusChangedObserver);

    activityChangedObserver.callOnResourceChanged();
    ownerBasicChangedObserver.callOnResourceChanged();
    likesSummaryChangedObserver.callOnResourceChanged();
    likeStatusChangedObserver.callOnResourceChanged();

    if (commentsSummary != null) {
      commentsSummary.addResourceChangedObserver(commentsSummaryChangedObserver);
      commentsSummaryChangedObserver.callOnResourceChanged();
    }
  }

  /**
   * Clears only the row and comments click handlers; avatar, likes counter, like toggle and
   * load-more stay clickable.
   */
  public void disableClick() {
    comments.setOnClickListener(null);
    setOnClickListener(null);
  }
}
