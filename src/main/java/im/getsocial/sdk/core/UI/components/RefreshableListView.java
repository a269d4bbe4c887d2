/*
 * A list view that asks its listener for newer items when the user drags down at the top and for
 * older items when the user drags up at the bottom. The constructor adds a header whose loading
 * indicator is pushed out of sight by a negative margin, and a footer whose indicator starts GONE.
 * onInterceptTouchEvent records where each gesture starts, while onScroll and onScrollStateChanged
 * record whether the first row is shown, whether the end is reached and the scroll state. onTouch
 * combines these on each move to show one indicator and fire one callback. The owner must call
 * requestComplete to hide the indicator and allow the next load.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import im.getsocial.sdk.core.GetSocial;

@SuppressLint("ClickableViewAccessibility")
@Deprecated
public class RefreshableListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {

    /**
     * Turning this off blocks only the pull at the top; the bottom load in onTouch does not check
     * it.
     */
    public boolean isCanPullRefresh = true;

    private OnRefreshListener onRefreshListener;

    /**
     * Y where the current gesture began; it is set on each down event.
     */
    private int initialY;

    private LinearLayout headerView;
    private LoadingIndicator headerViewLayout;
    private LinearLayout.LayoutParams headerLayoutParams;

    private LinearLayout footer;
    private LoadingIndicator footerBar;
    /**
     * isBottom and isStart are set in onScroll and read in onTouch; they hold false until the
     * first scroll callback.
     */
    private boolean isBottom;
    private boolean isStart;
    /**
     * Updated by onScrollStateChanged; onTouch uses it to skip the top load during a fling and the
     * bottom load while idle.
     */
    private int currentScrollState;

    /**
     * Set when a load fires and cleared only by requestComplete, so at most one load runs at a
     * time.
     */
    private boolean isLoading = false;

    private float lastY = -1;

    public RefreshableListView(Context context) {
        super(context);

        setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT,
                1.0f));

        // A cache color hint of 0 is transparent, and divider height 0 removes the lines between
        // rows.
        setCacheColorHint(0);
        setDividerHeight(0);

        this.headerView = new LinearLayout(getContext());
        this.headerView.setGravity(Gravity.CENTER);
        this.headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.headerView.setId(-1);
        // The header is neither clickable nor focusable, so it does not respond like a normal row.
        this.headerView.setClickable(false);
        this.headerView.setFocusable(false);
        this.headerView.setFocusableInTouchMode(false);
        this.headerViewLayout = new LoadingIndicator(getContext());
        this.headerViewLayout.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(12), GetSocial.getConfiguration().scaleHardcodedValue(12), GetSocial.getConfiguration().scaleHardcodedValue(12), GetSocial.getConfiguration().scaleHardcodedValue(12));
        headerLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                GetSocial.getConfiguration().scaleHardcodedValue(48));
        // A negative top margin keeps the header hidden above the list until a refresh starts.
        headerLayoutParams.setMargins(0, -GetSocial.getConfiguration().scaleHardcodedValue(48), 0, 0);
        headerViewLayout.setLayoutParams(headerLayoutParams);

        headerView.addView(headerViewLayout);

        this.footer = new LinearLayout(context);
        this.footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.footer.setOrientation(LinearLayout.HORIZONTAL);
        this.footer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        this.footerBar = new LoadingIndicator(context);
        this.footerBar.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(12), GetSocial.getConfiguration().scaleHardcodedValue(12), GetSocial.getConfiguration().scaleHardcodedValue(12), GetSocial.getConfiguration().scaleHardcodedValue(12));
        this.footerBar.setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                GetSocial.getConfiguration().scaleHardcodedValue(48)));
        // Only the indicator is hidden; the footer container stays in the list so showFooter only
        // has to change visibility.
        this.footerBar.setVisibility(GONE);
        this.footer.addView(footerBar);

        // Adding both in the constructor places them before any adapter is set, which older
        // platform versions require for addHeaderView.
        addHeaderView(headerView);
        addFooterView(footer);
        setOnTouchListener(this);
        setOnScrollListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Intercept sees down events before a child row can take the gesture, so the start
                // point is recorded for every gesture.
                initialY = y;
                lastY = y;
                break;
        }
        // Delegating keeps the list's normal interception, so scrolling is unchanged.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                // A positive delta means the finger moved down. For example, a down at y=200 and a
                // move at y=260 give 60, which fires a top load if the first row is shown.
                float deltaY = lastY - initialY;

                // Any positive delta counts because there is no distance threshold, so the load
                // can fire on the first move event of a drag at the top.
                if (isCanPullRefresh
                        && !isLoading
                        && isStart
                        && deltaY > 0
                        && currentScrollState != SCROLL_STATE_FLING) {
                    isLoading = true;
                    showHeader();
                    onRefreshListener.onLoadNewer();
                }

                // A move at y=140 after a down at y=200 gives -60. Requiring a non-idle scroll
                // state means the bottom load fires only while the list is scrolling.
                if (!isLoading && isBottom && deltaY < 0 && currentScrollState != SCROLL_STATE_IDLE) {
                    isLoading = true;
                    showFooter();
                    onRefreshListener.onLoadOlder();
                }

                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            default:
        }
        // Returning false lets the ListView still handle the event and scroll.
        return false;

    }

    /**
     * Clears the loading guard first, then hides whichever indicator is showing, so calling it
     * when nothing is loading is harmless.
     */
    public void requestComplete() {
        isLoading = false;
        if (headerViewLayout.getVisibility() == VISIBLE) {
            hideHeader();
        }
        if (footerBar.getVisibility() == VISIBLE) {
            hideFooter();
        }
    }

    private void hideFooter() {
        footerBar.setVisibility(GONE);
    }

    private void showFooter() {
        footerBar.setVisibility(VISIBLE);
    }

    private void showHeader() {
        headerViewLayout.setVisibility(VISIBLE);
        // A zero margin brings the full header height into view, and requestLayout makes the new
        // margin take effect.
        headerLayoutParams.setMargins(0, 0, 0, 0);
        headerViewLayout.setLayoutParams(headerLayoutParams);
        headerViewLayout.requestLayout();
    }

    private void hideHeader() {
        headerViewLayout.setVisibility(GONE);
        // This restores the same negative margin as the constructor, so the header hides again.
        headerLayoutParams.setMargins(0, -GetSocial.getConfiguration().scaleHardcodedValue(48), 0, 0);
        headerViewLayout.setLayoutParams(headerLayoutParams);
        headerViewLayout.requestLayout();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.currentScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The counts include the header and footer. With first 10, visible 5 and total 15, this
        // gives 15 >= 15, which is true. With no data rows the total is 2 and both flags become
        // true.
        isBottom = (firstVisibleItem + visibleItemCount >= totalItemCount);
        isStart = (firstVisibleItem == 0);

        // This fires on every scroll callback while the first row is visible, not just when the
        // top is first reached.
        if (isStart && onRefreshListener != null) {
            onRefreshListener.isStart();
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public interface OnRefreshListener {
        void onLoadOlder();

        void onLoadNewer();

        void isStart();

        void onAutoRefreshComplete(int progress);
    }

}
