/*
 * Shows one activity followed by its comments as a scrolling list and pages comments in from the
 * server. The activity sits at index 0 of a shared resource list, with comments after it in order,
 * and the adapter renders that list. Every request goes through loadMore. The pull-to-refresh
 * callbacks, the load-more button and bus events of type LOAD_MORE_COMMENTS all call it. One
 * loading flag keeps a single request in flight.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;

import im.getsocial.sdk.core.UI.content.ActivitiesAdapter;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetComments;
import im.getsocial.sdk.core.resource.ResourceFactory;

@SuppressLint("ViewConstructor")
public class CommentList extends LoadMoreListView implements LoadMoreListView.OnRefreshListener
{
    /**
     * Set while a GetComments request is outstanding; success and failure both clear it, so calls
     * made meanwhile are dropped rather than queued.
     */
    boolean loading = false;
    /**
     * Guids of the newest and oldest loaded comment, used as request cursors; both stay null until
     * a result holds at least one comment, so the first request carries a null cursor.
     */
    String oldestID, newestID;
    ActivitiesAdapter adapter;
    ResourceFactory<im.getsocial.sdk.core.resources.entities.Activity> activities;
    private im.getsocial.sdk.core.resources.entities.Activity activity;
    /**
     * Repeatable observer that turns each LOAD_MORE_COMMENTS bus event into a request for older
     * comments.
     */
    private EventObserver loadMoreCommentsObserver = new LoadMoreCommentsObserver(this, true);

    public CommentList(Context context, final im.getsocial.sdk.core.UI.content.Activity owner, final im.getsocial.sdk.core.resources.entities.Activity activity, final boolean initial)
    {
        super(context);
        this.activity = activity;
        activities = new ResourceFactory<>(im.getsocial.sdk.core.resources.entities.Activity.class);
        activities.add(activity);

        setonRefreshListener(this);
        adapter = new ActivitiesAdapter(owner, activities);
        adapter.setCommentViewBehaviour(true);
        setAdapter(adapter);

        // Fetches newer comments first, while the cursor is still null.
        loadMore(true, initial);

        Bus.getInstance().addObserverFor(new Event.Type[]{Event.Type.LOAD_MORE_COMMENTS}, loadMoreCommentsObserver);
    }

    public void loadMore(final boolean newer, final boolean initial)
    {
        if (!loading)
        {
            loading = true;
            GetComments operation = new GetComments(activity.getGuid(), newer ? newestID : oldestID, newer);
            operation.setObserver(new OperationObserver(true)
            {

                @Override
                protected void onSuccess(OperationBase operation)
                {
                    GetComments op = (GetComments)operation;
                    loading = false;
                    // Newer comments go to the end; older ones go in at index 1, just after the
                    // activity. For example, [activity, c1, c2] plus older [c0] gives [activity,
                    // c0, c1, c2], so oldestID becomes c0 and newestID stays c2.
                    if (newer)
                        activities.append(op.comments);
                    else
                        activities.addAll(1, op.comments);
                    // A size of 1 means only the activity is present, so both cursors keep their
                    // previous values.
                    if (activities.size() > 1)
                    {
                        newestID = activities.get(activities.size() - 1).getGuid();
                        oldestID = activities.get(1).getGuid();
                    }
                    loading = false;
                    requestComplete();
                    // The adapter refresh and the scroll are posted to the view's message queue
                    // rather than run inside the callback.
                    CommentList.this.post(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    if (initial)
                    {
                        CommentList.this.post(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                // On the first load, jumps to the last row so the newest comment
                                // is visible.
                                setSelection(getAdapter().getCount() - 1);
                            }

                        });
                    }
                }

                @Override
                protected void onFailure(OperationBase operation)
                {
                    loading = false;
                }
            });
            OperationHandler.getInstance().execute(operation);
        }
    }

    @Override
    public void onLoadNewer()
    {
        loadMore(true, false);
    }

    @Override
    public void onLoadOlder()
    {

    }

    @Override
    public void onRequestComplete()
    {

    }

    @Override
    public void onLoadMoreFinished()
    {

    }

    @Override
    public void onLoadMoreClicked()
    {
        loadMore(false, false);
    }
}
