/*
 * Shows a scrollable activity feed with a post input floating at the start of the list, and pages
 * through activities fetched from the server. Every fetch goes through loadMore, which uses the
 * loading flag as a guard and asks for items newer than newestID or older than oldestID. It
 * prepends or appends the results into the ResourceFactory that ActivitiesAdapter reads, then
 * moves those two anchors. Pull-down and pull-up overscroll views, a timer that reschedules itself
 * every thirty seconds while resumed, a bus event and a successful post all feed into loadMore.
 * The first onResume triggers the initial refresh, and onPause stops the event observer and the
 * timer.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.Input;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.UI.components.OverscrollingListView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.operations.GetDiscussions;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Activity;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;

@SuppressLint("ViewConstructor")
public class Activities extends ContentView {
  /**
   * Milliseconds between automatic fetches of newer items, used with postDelayed.
   */
  private static final int AUTO_REFRESH_DELAY = 30000;

  ActivitiesAdapter discussionAdapter;
  OverscrollingListView overscrollingListView;
  /**
   * Guid of the last item in the list, where older-page fetches start. Null until a fetch returns
   * items.
   */
  String oldestID;
  /**
   * Guid of the topmost non-featured item, where newer-item fetches start.
   */
  String newestID;
  Discuss postActivity;
  Input input;
  EmptyView emptyView;
  String tags;
  ResourceFactory<Activity> activities = new ResourceFactory<>(Activity.class);
  /**
   * True while a GetDiscussions request is in flight. Only loadMore and its observer set or clear
   * it.
   */
  boolean loading;
  /**
   * Registered in onResume and removed in onPause. Each REFRESH_ACTIVITIES event fetches newer
   * items with no completion listener.
   */
  private EventObserver refreshActivitiesObserver = new EventObserver(true) {
    @Override
    public void onReceive(Event.Type type, Object data) {
      loadMore(true, null);
    }
  };
  private boolean initialized;
  private String group;

  public Activities(Context context) {
    this(context, null, null);
  }

  public Activities(Context context, String aGroup, String aTags) {
    super(context);

    this.setTitle(Localisation.getLanguageStrings().ActivityTitle);
    this.group = aGroup;
    this.tags = aTags;

    discussionAdapter = new ActivitiesAdapter(this, activities);

    // Zero height with weight 1 makes the feed take the leftover height of its LinearLayout
    // parent.
    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
    ((LinearLayout.LayoutParams) layoutParams).weight = 1;

    FrameLayout root = new FrameLayout(context);
    root.setLayoutParams(layoutParams);
    this.addStaticView(root);

    // Sits under the list in the FrameLayout and stays hidden until a fetch leaves the list empty.
    emptyView = new EmptyView(context);
    emptyView.setVisibility(GONE);
    root.addView(emptyView);

    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // The first overscroll view is the pull-down one for newer items; the second is the pull-up
    // one for older items.
    overscrollingListView = new OverscrollingListView(context, new OverscrollView(context, true), new OverscrollView(context, false));
    overscrollingListView.setLayoutParams(layoutParams);
    overscrollingListView.setCacheColorHint(0);
    overscrollingListView.setDivider(null);
    overscrollingListView.setAdapter(discussionAdapter);
    root.addView(overscrollingListView);

    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    input = new Input(getContext(), Localisation.getLanguageStrings().ActivityPostPlaceholder, new Input.OnSubmitListener() {
      @Override
      public void onSubmit(final Input input, String text) {
        if (input.isPostEnabled()) {
          // Kept in a field so the failure handler can read the operation's contentNotApproved
          // flag.
          postActivity = new Discuss();
          postActivity.comment = input.getText().trim();
          postActivity.target = session.get(Session.Entity.Type.APP).getGuid();
          postActivity.tags = tags;
          postActivity.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
              setLoading(false);
              input.clear();
              input.setEnabled(true);
              loadMore(true, null);
            }

            @Override
            protected void onFailure(OperationBase operation) {
              setLoading(false);
              input.setEnabled(true);
              // Connection state is checked first, so an offline failure always shows the
              // no-internet error.
              if (!GSWAMPClient.getInstance().isConnected()) {
                ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
              } else if (postActivity.contentNotApproved) {
                input.clear();
                Log.d("Activity's content not approved");
              } else {
                ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
              }
            }
          });

          // When the host app sets an action listener, it decides the post. The post runs only if
          // finalize gets true; otherwise the input stays enabled and nothing is sent.
          if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.POST_ACTIVITY, new GetSocial.OnActionPerformListener.ActionFinalizer() {
              @Override
              public void finalize(boolean proceed) {
                if (proceed) {
                  input.setEnabled(false);
                  setLoading(true);
                  operationHandler.execute(postActivity);
                }
              }
            });
          } else {
            input.setEnabled(false);
            setLoading(true);
            operationHandler.execute(postActivity);
          }
        }
      }

      @Override
      public void onTextChanged() {

      }
    });

    input.showBottomDivider();
    input.setBackgroundConfiguration(GetSocial.getConfiguration(), "activity-input-bar.bg-color");
    input.setLayoutParams(layoutParams);
    // The input's height later pads the empty view so the placeholder is not drawn under it.
    overscrollingListView.addFloatingViewAtStart(input);
  }

  @Override
  public void onResume() {
    // Only the first resume loads the feed. Later resumes keep the current items and rely on the
    // timer and bus events.
    if (!initialized) {
      initialized = true;
      refresh();
    }

    Bus.getInstance().addObserverFor(Event.Type.REFRESH_ACTIVITIES, refreshActivitiesObserver);
    // Each resume schedules one auto-refresh run, and onPause cancels it with removeCallbacks.
    postDelayed(autoRefresh, AUTO_REFRESH_DELAY);
  }

  @Override
  public void onPause() {
    Bus.getInstance().removeObserver(refreshActivitiesObserver);
    removeCallbacks(autoRefresh);
  }

  /**
   * Drops all items and both anchors, then fetches from scratch with a null anchor. If a fetch is
   * already in flight, loadMore drops this one, but that fetch's completion still clears the
   * loading state.
   */
  public void refresh() {
    activities.clear();
    discussionAdapter.notifyDataSetChanged();
    oldestID = newestID = null;
    setLoading(true);
    loadMore(true, null);
  }

  // Find top activity that is not sticky
  public Activity getTopNonStickyActivity() {
    // Scans from index 0 and returns the first item that is not featured. Returns null when the
    // list is empty or every item is featured.
    for (int i = 0; i < activities.size(); i++) {
      final Activity item = activities.get(i);
      if (!item.isFeatured()) {
        return item;
      }
    }
    return null;
  }

  public void loadMore(final boolean before, final OnLoadMoreCompleteListener onLoadMoreCompleteListener) {
    // Only one fetch runs at a time. A call made while another is in flight is dropped and its
    // listener is never called, so an overscroll release that hits this case gets no completion.
    if (!loading) {
      loading = true;
      // Newer fetches pass newestID and older ones pass oldestID, along with the current item
      // count. Example: with 20 items loaded, a pull-up sends oldestID, false and 20.
      GetDiscussions operation = new GetDiscussions(before ? newestID : oldestID, before, activities.size(), group);
      operation.setObserver(new OperationObserver(true) {
        @Override
        protected void onSuccess(OperationBase operation) {
          // Cleared before the listener is called, so a listener may start the next fetch at once.
          loading = false;
          setLoading(false);
          // Newer results go on top, and older ones go at the bottom.
          if (before) {
            activities.prepend(((GetDiscussions) operation).activities);
          } else {
            activities.append(((GetDiscussions) operation).activities);
          }

          discussionAdapter.notifyDataSetChanged();

          if (activities.size() > 0) {
            emptyView.setVisibility(GONE);

            // Newer items are anchored on the first non-featured item, so pinned featured items at
            // the top do not hide newer posts. If every item is featured the anchor is left as it is.
            Activity topNonSticky = getTopNonStickyActivity();
            // Example: if items 0 and 1 are featured and item 2 is not, newestID becomes item 2's
            // guid.
            if ((before || newestID == null) && topNonSticky != null) newestID = topNonSticky.getGuid();
            // Prepending does not change the last item, so a newer fetch sets oldestID only while
            // it is unset. Every older-page fetch resets it. Example: 10 items plus 10 older ones
            // gives the guid at index 19.
            if (!before || oldestID == null) oldestID = activities.get(activities.size() - 1).getGuid();
          } else {
            emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-activity-placeholder.bg-image"));
            emptyView.setEmptyTitle(Localisation.getLanguageStrings().ActivityAllNoActivitiesPlaceholderTitle);
            emptyView.setEmptyText(Localisation.getLanguageStrings().ActivityAllNoActivitiesPlaceholderMessage);
            // Top padding equal to the input's height keeps the placeholder visible below the
            // floating input.
            emptyView.setPadding(0, input.getHeight(), 0, 0);
            emptyView.setVisibility(VISIBLE);
          }

          if (onLoadMoreCompleteListener != null) {
            // Reports how many items this fetch returned, not the list total.
            onLoadMoreCompleteListener.onLoadMoreComplete(((GetDiscussions) operation).activities.size());
          }
        }

        @Override
        protected void onFailure(OperationBase operation) {
          loading = false;
          setLoading(false);

          // A failed fetch keeps the items already shown. The connection-lost placeholder appears
          // only when the list is empty.
          if (activities.size() == 0) {
            emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
            emptyView.setEmptyTitle(Localisation.getLanguageStrings().ConnectionLostTitle);
            emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);
            emptyView.setPadding(0, input.getHeight(), 0, 0);
            emptyView.setVisibility(VISIBLE);
          }

          if (onLoadMoreCompleteListener != null) {
            // Listeners get 0 on failure, so they leave the scroll position alone.
            onLoadMoreCompleteListener.onLoadMoreComplete(0);
          }
        }
      });
      OperationHandler.getInstance().execute(operation);
    }
  }

  @Override
  public int getSourceIdentifier() {
    return 5;
  }

  Runnable autoRefresh = new Runnable() {
    @Override
    public void run() {
      // While another fetch runs, the timer reschedules itself, because loadMore would silently
      // drop the call.
      if (loading) {
        postDelayed(autoRefresh, AUTO_REFRESH_DELAY);
        return;
      }
      loadMore(true, new OnLoadMoreCompleteListener() {
        @Override
        public void onLoadMoreComplete(int count) {
          if (count > 0) {
            // Keeps the rows the user was viewing in place after prepending. Example: first
            // visible position 3 with 5 new items selects position 9, placed 64 scaled pixels from
            // the top.
            overscrollingListView.setSelectionFromTop(overscrollingListView.getFirstVisiblePosition() + count + 1, scale(64));
          }
          // The next run is scheduled only after this fetch completes, on success or failure, so
          // timer runs never overlap.
          postDelayed(autoRefresh, AUTO_REFRESH_DELAY);
        }
      });
    }
  };


  /**
   * Receives the number of items a fetch returned, or 0 when the fetch failed.
   */
  interface OnLoadMoreCompleteListener {
    void onLoadMoreComplete(int itemsAdded);
  }

  /**
   * Header or footer revealed when the list is pulled past its end. point, 64 scaled pixels, is
   * the pull distance that triggers a fetch, and before selects newer items at the top or older
   * items at the bottom.
   */
  class OverscrollView extends LinearLayout implements OverscrollingListView.OnOverscrollListener {
    private TextView textView;
    LoadingIndicator progressBar;
    int point = scale(64);
    boolean before;

    public OverscrollView(Context context, boolean beforeContent) {
      super(context);

      this.before = beforeContent;
      this.setOrientation(LinearLayout.VERTICAL);
      // The top view aligns its content to the bottom and the bottom view to the top, so the text
      // appears next to the list edge as it is revealed.
      this.setGravity(beforeContent ? Gravity.BOTTOM : Gravity.TOP);

      ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, point);
      textView = new TextView(context);
      Utilities.setTextStyle(textView, GetSocial.getConfiguration().getTextStyle("overscroll.text-style"));
      textView.setLayoutParams(layoutParams);
      textView.setGravity(Gravity.CENTER);
      addView(textView);

      layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, point);
      progressBar = new LoadingIndicator(getContext());
      progressBar.setLayoutParams(layoutParams);
      progressBar.setPadding(scale(16), scale(16), scale(16), scale(16));
      progressBar.setVisibility(GONE);
      addView(progressBar);
    }

    @Override
    public void onVisiblePixelsChanged(int px) {
      // Every pull change returns to the text state. Below point the text prompts to pull, and at
      // or past point it prompts to release.
      this.textView.setVisibility(VISIBLE);
      this.progressBar.setVisibility(GONE);
      if (px < point) {
        textView.setText(before ? Localisation.getLanguageStrings().PullDownToRefresh : Localisation.getLanguageStrings().PullUpToLoadMore);
      } else {
        textView.setText(before ? Localisation.getLanguageStrings().ReleaseToRefresh : Localisation.getLanguageStrings().ReleaseToLoadMore);
      }
    }

    @Override
    public int onReleasedAt(int px, final OverscrollingListView.OnOverscrollActionDoneListener listener) {
      // A release short of point starts no fetch and returns 0.
      if (px >= point) {
        textView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        loadMore(before, new OnLoadMoreCompleteListener() {
          @Override
          public void onLoadMoreComplete(int itemsAdded) {
            progressBar.setVisibility(GONE);
            // Only top pulls shift the selection, to itemsAdded + 1, so the previously first rows
            // stay in view. Appending at the bottom needs no shift.
            if (itemsAdded > 0 && before)
              overscrollingListView.setSelectionFromTop(itemsAdded + 1, point);
            // Posted to the list's message queue, so the done callback runs after this callback
            // and the selection change have returned.
            overscrollingListView.post(new Runnable() {
              @Override
              public void run() {
                listener.onOverscrollActionDone();
              }
            });
          }
        });
        return point;
      } else {
        return 0;
      }
    }
  }
}
