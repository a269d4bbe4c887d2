package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list that asks its listener for more items when the user keeps dragging upward while the last
 * row is already visible.
 */
@SuppressLint("ClickableViewAccessibility")
@Deprecated
public class LoadMoreListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {

    /**
     * Load more event interface used to hook up loading more activities
     */
    public interface OnRefreshListener {
        public void onLoadOlder();
        public void onLoadNewer();
        public void onRequestComplete();
        public void onLoadMoreClicked();
        public void onLoadMoreFinished();
    }

    private boolean isLoading = false;

    private OnRefreshListener onRefreshListener;

    private int currentScrollState;
    private boolean isBottom;
    private float lastY;

    private float scale;

    /**
     * Constructs the Load More List View
     * @param context Context for list view to work in
     */
    public LoadMoreListView(Context context) {
        super(context);

        scale = context.getResources().getDisplayMetrics().density;

        // Height 0 with weight 1 makes the list fill whatever height is left in a vertical
        // LinearLayout parent.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setCacheColorHint(0x00000000);
        setDividerHeight(0);

        setOnTouchListener(this);
        setOnScrollListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float posY = event.getY();

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                float delta = posY - lastY;

                // Fires once per load: the finger must move up (y decreasing), the last row must
                // be visible and the list must be scrolling. The listener must be set before the
                // first touch, or this call throws NullPointerException.
                if(!isLoading && isBottom && delta < 0 && currentScrollState != SCROLL_STATE_IDLE) {
                    // Stays true until requestComplete() is called, so further drags do nothing
                    // until then.
                    isLoading = true;
                    onRefreshListener.onLoadNewer();
                }

                break;

            case MotionEvent.ACTION_UP:
                break;

            default:
                break;
        }

        // Updated on every event, so each delta is measured against the previous event, not
        // against the touch-down point.
        lastY = posY;
        // Returning false lets ListView still handle the touch and scroll normally.
        return false;
    }

    /**
     * Marks request as complete so more requests can be made
     */
    public void requestComplete() {
        isLoading = false;
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        currentScrollState = scrollState;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Also true for an empty list, since 0 + 0 >= 0.
        isBottom = (firstVisibleItem + visibleItemCount >= totalItemCount);
    }

    /**
     * Scales coordinate to the device density
     * @param value Coordinate to scale
     * @return Scale coordinate
     */
    protected int scale(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. 3 *
        // 1.5 = 4.5 becomes 5.
        return (int) (value * scale + 0.5);
    }

    /******************************** GETTERS/SETTERS *******************************/


    /**
     * Set OnRefreshListener for list view
     * @param onRefreshListener OnRefreshListener to set
     */
    public void setonRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }


    /**
     * Get OnRefreshListener of list view
     * @return OnRefreshListener of list view
     */
    public OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }
}
