/*
 * Base screen for the social UI. It is a RelativeLayout with a vertical column: fixed views sit on
 * top and a weighted ScrollView below them holds the scrolling views. A full-size overlay blocks
 * touches while loading. next and previous push and pop screens through GetSocial's controller,
 * and once setWindow links a Window, that window is told about title and badge changes. The
 * package-private resume and pause move the state field between Running and Paused, fire
 * CONTENT_OPEN or CONTENT_CLOSE on the event bus, and then call the onResume or onPause hooks,
 * which do nothing here.
 */
package im.getsocial.sdk.core.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.util.InstanceCounter;

import java.util.Locale;

@SuppressLint("ViewConstructor")
public abstract class ContentView extends RelativeLayout
{
    /**
     * Defaults to empty, so setWindow has a title to pass on before setTitle is ever called.
     */
    private String title = "";
    private Bitmap titleBadge = null;
    private Window window;
    private boolean loading;
    protected LinearLayout staticContent;
    protected LinearLayout scrollingContent;
    protected ScrollView scrollView;
    /**
     * Null until the first resume or pause, so whichever is called first passes its guard.
     */
    protected State state;
    protected boolean isOnTop;
    public OperationHandler operationHandler;
    public Session session;

    public ContentView(Context context)
    {
        super(context);
        // Registers this view with InstanceCounter under a label built from the concrete class
        // name.
        InstanceCounter.addReference("ContentView: " + getClass().getName(), this);

        operationHandler = OperationHandler.getInstance();
        session = Session.getInstance();

        //create onscreen views
        staticContent = new LinearLayout(getContext());
        staticContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        staticContent.setOrientation(LinearLayout.VERTICAL);
        addView(staticContent);

        // A height of 0 with weight 1 makes the scroll view take whatever height the static views
        // leave in the column.
        LinearLayout.LayoutParams scrollViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        scrollViewLayoutParams.weight = 1;
        scrollView = new ScrollView(getContext());
        // Stays hidden until addScrollingView puts something in it, so a screen with only static
        // views gets no empty scrolling area.
        scrollView.setVisibility(GONE);
        scrollView.setLayoutParams(scrollViewLayoutParams);
        // Lets scrollingContent stretch to the full visible height when its content is shorter.
        scrollView.setFillViewport(true);
        staticContent.addView(scrollView);

        scrollingContent = new LinearLayout(getContext());
        scrollingContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        scrollingContent.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(scrollingContent);

        //swallows all touches while loading
        loadingIndicator = new FrameLayout(getContext())
        {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev)
            {
                return true;
            }
        };

        // Covers the whole view. It is attached only by setLoading(true), and because it is added
        // after staticContent it sits above it.
        loadingIndicator.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The spinner is 48 units, converted through scale and centred in the overlay.
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(scale(48), scale(48));
        loadingParams.gravity = Gravity.CENTER;
        LoadingIndicator loadingAnimation = new LoadingIndicator(getContext());
        loadingAnimation.setLayoutParams(loadingParams);
        loadingIndicator.addView(loadingAnimation);
    }

    public int scale(float size)
    {
        // Converts a design size into a device size using the SDK configuration.
        return GetSocial.getConfiguration().scaleHardcodedValue(size);
    }

    public void setWindow(Window window)
    {
        this.window = window;

        // Pushes the current title at once, so a window attached after setTitle still shows it.
        // The badge is not pushed here.
        if (window != null)
            window.onTitleChanged(this, title);
    }

    public void addStaticView(View view)
    {
        // viewsAdded is the insertion index, so each static view lands just before the scroll
        // view. The first goes to index 0 and moves the scroll view to 1, and the second goes to 1
        // and moves it to 2, keeping static views above it in the order they were added.
        staticContent.addView(view, viewsAdded++);
    }

    public void addScrollingView(View view)
    {
        scrollingContent.addView(view);
        // Reveals the scroll view on first use; later calls just keep it visible.
        scrollView.setVisibility(VISIBLE);
    }

    public void next(ContentView contentView)
    {
        GetSocial.getController().showContentView(contentView);
    }

    public void previous()
    {
        GetSocial.getController().removeContentView();
    }

    //loading
    private FrameLayout loadingIndicator;
    /**
     * Number of addStaticView calls so far, which is also where the next static view is inserted.
     */
    private int viewsAdded;

    public void setLoading(boolean loading)
    {
        // Acts only on a real change, and the parent checks guard attach and detach, so repeated
        // calls never add the overlay twice.
        if (this.loading != loading)
        {
            this.loading = loading;
            if (this.loading)
            {
                if (loadingIndicator.getParent() == null)
                    addView(loadingIndicator);
            }
            else
            {
                if (loadingIndicator.getParent() != null)
                    removeView(loadingIndicator);
            }
        }
    }

    public void setTitle(String title)
    {
        this.title = title;

        if (window != null)
            window.onTitleChanged(this, title);
    }

    public void setTitleBadge(final Bitmap titleBadge)
    {
        this.titleBadge = titleBadge;

        if (window != null)
            window.onTitleBadgeChanged(this, titleBadge);
    }

    public Window getScreen()
    {
        return window;
    }

    public String getTitle()
    {
        return title;
    }

    final void resume()
    {
        // A second resume while already running fires no extra CONTENT_OPEN and skips onResume.
        if (state != State.Running)
        {
            state = State.Running;

            JsonObject data = new JsonObject();
            data.addProperty("source", getNameForAnalytics());
            Bus.getInstance().fireEvent(Event.Type.CONTENT_OPEN, data);

            onResume();
        }
    }

    final void pause()
    {
        if (state != State.Paused)
        {
            state = State.Paused;
            // The close event carries no data, unlike the open event, which names the source.
            Bus.getInstance().fireEvent(Event.Type.CONTENT_CLOSE, null);

            onPause();
        }
    }

    public void onResume()
    {

    }

    public void onPause()
    {

    }

    public void onDestroy()
    {

    }

    protected String getNameForAnalytics()
    {
        // Lower-cases the simple class name with an English locale so the result does not depend
        // on the device language. For example, a subclass named ChatView reports "chatview".
        return getClass().getSimpleName().toLowerCase(Locale.ENGLISH);
    }

    public Bitmap getTitleBadge()
    {
        return titleBadge;
    }

    public int getSourceIdentifier()
    {
        // Returns 0 unless a subclass overrides it.
        return 0;
    }

    enum State
    {
        Initial, Paused, Running
    }
}
