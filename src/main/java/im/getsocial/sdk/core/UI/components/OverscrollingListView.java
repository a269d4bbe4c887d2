package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that can be pulled past its start or its end. The pulled distance uncovers the matching
 * overscroll view, which is told how many pixels show and, on release, how far to stay open while
 * its action runs. Either overscroll view may be null, and then that end does not pull.
 */
@SuppressLint("ViewConstructor")
public class OverscrollingListView extends FrameLayout
{
    /**
     * Finger movement is halved, so pulling 128 pixels uncovers 64.
     */
    private static final float PULL_RESISTANCE = 2.0f;

    private ListView listView;
    private View atStart;
    private View atEnd;
    private View floatingView;
    private View floatingSpacer;
    private ListAdapter adapter;

    /**
     * Positive while the start view shows, negative while the end view shows.
     */
    private int offset;
    private float lastY;
    private float pullStartY;
    private boolean pullFromStart;
    private boolean overscrolling;
    private boolean actionRunning;

    /**
     * Both views must implement OnOverscrollListener, because the casts below rely on it.
     */
    public <T extends View & OnOverscrollListener> OverscrollingListView(Context context, T atStart, T atEnd)
    {
        super(context);

        listView = new ListView(context);
        // The list fills the frame and is moved by translation, not resized.
        listView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(listView);

        this.atStart = atStart;
        if (atStart != null) {
            // Zero height keeps it hidden until setOffset gives it the pulled distance.
            atStart.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
            addView(atStart);
        }

        this.atEnd = atEnd;
        if (atEnd != null) {
            atEnd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
            addView(atEnd);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        float y = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture makes a fresh pull decision. actionRunning is kept, so an action
                // still running blocks new pulls.
                lastY = y;
                overscrolling = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // The delta is per event and is positive when the finger moves down.
                float delta = y - lastY;
                lastY = y;

                // A new pull only starts while no overscroll action is still running.
                if (!overscrolling && !actionRunning) {
                    // A start pull needs a downward move while the list shows its top; an end pull
                    // needs an upward move at its bottom. An empty list counts as both.
                    if (delta > 0 && atStart != null && isAtStart()) {
                        overscrolling = true;
                        pullFromStart = true;
                    } else if (delta < 0 && atEnd != null && isAtEnd()) {
                        overscrolling = true;
                        pullFromStart = false;
                    }

                    if (overscrolling) {
                        // The pull is measured from where this move began, so it counts too.
                        pullStartY = y - delta;
                        // The list stops its own scroll while this view moves it.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }

                if (overscrolling) {
                    // Example: pulling up from the end, pullStartY 300 and y 200 give -50.
                    int newOffset = (int) ((y - pullStartY) / PULL_RESISTANCE);
                    // Pushing back past the rest position ends the pull, and the list takes the
                    // gesture over again from here.
                    if (pullFromStart ? y < pullStartY : y > pullStartY) {
                        setOffset(0);
                        overscrolling = false;
                        // The list was cancelled when the pull began, so a synthetic down restarts
                        // its gesture at the current finger position.
                        MotionEvent down = MotionEvent.obtain(event);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                        return true;
                    }

                    setOffset(newOffset);
                    // Listeners always get a count of zero or more: the start view gets offset,
                    // and the end view gets its negation.
                    if (pullFromStart) {
                        ((OnOverscrollListener) atStart).onVisiblePixelsChanged(offset);
                    } else {
                        ((OnOverscrollListener) atEnd).onVisiblePixelsChanged(-offset);
                    }
                    // While pulling, events are consumed and never reach the list.
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscrolling) {
                    overscrolling = false;
                    release();
                    return true;
                }
                break;
        }

        // Outside a pull, the list gets the event unchanged.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Asks the uncovered view how far to stay open. It stays there until the view reports its
     * action done; a view that reports done before returning, or returns 0, closes at once.
     */
    private void release()
    {
        // A pull pushed back to rest has nothing to keep open.
        if (offset == 0) {
            return;
        }

        // The sign of offset tells which view was uncovered.
        boolean fromStart = offset > 0;
        OnOverscrollListener listener = (OnOverscrollListener) (fromStart ? atStart : atEnd);

        // This is set before the call, so a done callback made inside onReleasedAt clears it and
        // the check below closes.
        actionRunning = true;
        int keep = listener.onReleasedAt(Math.abs(offset), new OnOverscrollActionDoneListener()
        {
            @Override
            public void onOverscrollActionDone()
            {
                actionRunning = false;
                setOffset(0);
            }
        });

        // Example: for a pull to 80 from the end, a keep of 40 leaves offset at -40.
        if (actionRunning && keep > 0) {
            setOffset(fromStart ? keep : -keep);
        } else {
            actionRunning = false;
            setOffset(0);
        }
    }

    private void setOffset(int offset)
    {
        this.offset = offset;

        // Only the list is translated. The edge views change height instead, so they grow into the
        // gap it leaves.
        listView.setTranslationY(offset);

        if (atStart != null) {
            // Each view takes only the part of offset on its side; the other stays at zero height.
            atStart.getLayoutParams().height = Math.max(offset, 0);
            atStart.requestLayout();
        }
        if (atEnd != null) {
            atEnd.getLayoutParams().height = Math.max(-offset, 0);
            atEnd.requestLayout();
        }

        updateFloatingView();
    }

    private boolean isAtStart()
    {
        if (listView.getChildCount() == 0) {
            return true;
        }
        // The list is at its start when the first item's top is not above the top padding.
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    private boolean isAtEnd()
    {
        if (listView.getChildCount() == 0) {
            return true;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // The list is at its end when the last item's bottom is not below the bottom padding.
        return listView.getLastVisiblePosition() == listView.getCount() - 1 && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    /**
     * The floating view stays pinned over the start of the list and only moves down with a pull
     * from the start.
     */
    private void updateFloatingView()
    {
        if (floatingView != null) {
            floatingView.setTranslationY(Math.max(offset, 0));
        }
    }

    /**
     * Lays the view over the start of the list. A header row of the same height keeps the first
     * item clear of it, so list positions count that row: the first item is at position 1.
     */
    public void addFloatingViewAtStart(View view)
    {
        floatingView = view;

        floatingSpacer = new View(getContext());
        // The spacer starts at zero height, and the layout listener below sizes it to the floating
        // view.
        floatingSpacer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // Older platform versions only take a header before the adapter, so the adapter is set
        // again around it.
        listView.setAdapter(null);
        // Each call adds another header row.
        listView.addHeaderView(floatingSpacer, null, false);
        listView.setAdapter(adapter);

        view.addOnLayoutChangeListener(new OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                final int height = bottom - top;
                // Only a real height change triggers a relayout, so layout does not repeat
                // endlessly.
                if (floatingSpacer.getLayoutParams().height != height) {
                    // Posted, because a layout request made during layout is not honoured.
                    floatingSpacer.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            floatingSpacer.getLayoutParams().height = height;
                            floatingSpacer.requestLayout();
                        }
                    });
                }
            }
        });

        // Added after the list and the start view, so it draws above both.
        addView(view);
        updateFloatingView();
    }

    public void setAdapter(ListAdapter adapter)
    {
        this.adapter = adapter;
        // The adapter is kept so that addFloatingViewAtStart can set it again.
        listView.setAdapter(adapter);
    }

    public void setCacheColorHint(int color)
    {
        listView.setCacheColorHint(color);
    }

    public void setDivider(Drawable divider)
    {
        listView.setDivider(divider);
    }

    public void setDividerHeight(int height)
    {
        listView.setDividerHeight(height);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        listView.setOnItemClickListener(listener);
    }

    /**
     * The position counts the floating header row when one was added.
     */
    public int getFirstVisiblePosition()
    {
        return listView.getFirstVisiblePosition();
    }

    /**
     * The position counts the floating header row when one was added.
     */
    public void setSelectionFromTop(int position, int y)
    {
        listView.setSelectionFromTop(position, y);
    }

    public interface OnOverscrollListener
    {
        /**
         * Called while the user pulls, with the number of pixels of the view that show.
         */
        void onVisiblePixelsChanged(int px);

        /**
         * Called when the user lets go; returns how many pixels stay open until the listener is
         * called, or 0 to close at once.
         */
        int onReleasedAt(int px, OnOverscrollActionDoneListener listener);
    }

    public interface OnOverscrollActionDoneListener
    {
        void onOverscrollActionDone();
    }
}
