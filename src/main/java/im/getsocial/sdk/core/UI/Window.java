/*
 * Builds a dimmed full-screen overlay holding a centred panel with a header (back button, one-line
 * title, close button) above a horizontal strip of stacked content pages, all sized and styled
 * from the shared configuration. The pages sit side by side in one horizontal LinearLayout, and a
 * negative left margin on that strip keeps only the last (top) page in view. Pushing and popping
 * slide the whole strip by whole page widths with a translate animation, after which
 * updatePosition resets the margin. The flags animatingContent and removing are shared between the
 * animation callbacks, touch handling and removal calls, so input is blocked and overlapping pops
 * are ignored mid-animation. Activity pause and resume events from the bus are forwarded to the
 * top page on the main thread, and onDispose tears the pages down and unregisters that observer.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.components.MultiTextView;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.util.CompatibilityManager;
import im.getsocial.sdk.core.util.InstanceCounter;

import java.util.ArrayList;
import java.util.List;

public class Window implements View.OnClickListener {
    /**
     * View ids: onClick uses them to tell the buttons apart, and the header RelativeLayout uses
     * them as child ids.
     */
    private static final int ID_HEADER = 1;
    private static final int ID_CONTENT = 2;
    private static final int ID_BACK = 3;
    private static final int ID_CLOSE = 5;
    private static final int ID_TITLE = 6;
    private static final int ID_TITLE_BADGE = 7;
    Configuration configuration;
    /**
     * Bound to the main looper, so the bus callbacks below touch views on the UI thread whatever
     * thread they arrive on.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    FrameLayout root;
    LinearLayout content;
    /**
     * Width of one page: the panel width minus the content container's left and right padding,
     * e.g. 600 - 20 - 20 = 560. Every page gets this width, and the strip offset and slide
     * distances are multiples of it.
     */
    int width;
    FrameLayout contentContainer;
    /**
     * True while the strip is sliding; the content strip's dispatchTouchEvent swallows every touch
     * while it is set.
     */
    boolean animatingContent;
    Title title;
    AssetButton backButton;
    /**
     * Set during the close animation and during a multi-page pop; removeContentViews does nothing
     * while it is true.
     */
    boolean removing;
    private View modal;
    private EventObserver lifeCycleEventObserver;
    private AssetButton closeButton;
    private RelativeLayout window;
    private RelativeLayout header;
    private WindowAnimator windowAnimator;

    /**
     * Builds the whole view tree, starts the entry animation at once and registers for lifecycle
     * events, so the window is live as soon as it is constructed.
     */
    Window(final Activity activity) {
        InstanceCounter.addReference(getClass().getName(), this);

        configuration = GetSocial.getConfiguration();

        int windowWidth = configuration.getDimension("window.width");
        int windowHeight = configuration.getDimension("window.height");

        // Background
        Drawable windowBackgroundImage;
        // A configured background image is scaled to the configured panel size; otherwise a plain
        // colour drawable is used.
        if (configuration.get("window.bg-image") != null) {
            windowBackgroundImage = configuration.getDrawable("window.bg-image", windowWidth, windowHeight);
        } else {
            windowBackgroundImage = configuration.getDrawable("window.bg-color");
        }

        // Root
        root = new FrameLayout(activity);

        // Modal
        modal = new View(activity) {
            // Makes sure a stream of touches on the tint triggers close only once; later touches
            // are still consumed so nothing beneath the overlay receives them.
            boolean listen = true;

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (listen) {
                    listen = false;
                    close(false);
                }
                return true;
            }
        };
        modal.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        modal.setBackgroundColor(configuration.getColor("window.tint-color"));
        root.addView(modal);

        // Window
        FrameLayout.LayoutParams windowLayout = new FrameLayout.LayoutParams(windowWidth, windowHeight);
        windowLayout.gravity = Gravity.CENTER;
        // The panel is added after the modal, so it sits above it and receives touches inside its
        // bounds first.
        window = new RelativeLayout(activity) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                // Recomputes the page width from the real measured size, which can differ from the
                // configured one, and re-lays out every page to match.
                width = w
                        - contentContainer.getPaddingLeft()
                        - contentContainer.getPaddingRight();
                updatePosition();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Returning true even when no child handled the touch keeps taps on empty panel
                // areas from reaching the modal underneath, which would close the window.
                super.onTouchEvent(event);
                return true;
            }
        };

        window.setLayoutParams(windowLayout);
        CompatibilityManager.viewSetBackground(window, windowBackgroundImage);
        root.addView(window);

        // Header
        RelativeLayout.LayoutParams headerLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, configuration.getDimension("header.height"));
        header = new RelativeLayout(activity);
        header.setId(ID_HEADER);
        header.setLayoutParams(headerLayout);
        CompatibilityManager.viewSetBackground(header, configuration.getDrawable("header.bg-color"));

        RelativeLayout.LayoutParams backButtonLayout = new RelativeLayout.LayoutParams(configuration.getDimension("back-button.width"), configuration.getDimension("back-button.height"));
        backButtonLayout.leftMargin = configuration.getDimension("back-button.margin-left");
        backButtonLayout.topMargin = configuration.getDimension("back-button.margin-top");
        backButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        backButton = new AssetButton(activity, GetSocial.getConfiguration(), "back-button.bg-image-normal", "back-button.bg-image-pressed");
        backButton.setId(ID_BACK);
        backButton.setLayoutParams(backButtonLayout);
        backButton.setContentDescription("Navigation Button");
        backButton.setOnClickListener(this);
        header.addView(backButton);

        LinearLayout titleContainer = new LinearLayout(activity);

        RelativeLayout.LayoutParams titleContainerLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titleContainerLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The title container leaves room on the left for the back button plus its margin and on
        // the right for the close button plus its margin, so the title is centred between them.
        titleContainerLayout.leftMargin = configuration.getDimension("back-button.margin-left" )
                + configuration.getDimension("back-button.width");
        titleContainerLayout.rightMargin = configuration.getDimension("close-button.margin-right" )
                + configuration.getDimension("close-button.width");

        titleContainer.setPadding(0, configuration.getDimension("header.padding-top"), 0, configuration.getDimension("header.padding-bottom"));
        titleContainer.setLayoutParams(titleContainerLayout);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER);
        header.addView(titleContainer);

        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title = new Title(activity);
        title.setId(ID_TITLE);
        titleLayout.gravity = Gravity.CENTER;
        title.setLayoutParams(titleLayout);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        // Limited to one line so a long title cannot grow the fixed-height header.
        title.setMaxLines(1);
        titleContainer.addView(title);

        RelativeLayout.LayoutParams closeButtonLayout = new RelativeLayout.LayoutParams(configuration.getDimension("close-button.width"), configuration.getDimension("close-button.height"));
        closeButtonLayout.topMargin = configuration.getDimension("close-button.margin-top");
        closeButtonLayout.rightMargin = configuration.getDimension("close-button.margin-right");
        closeButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton = new AssetButton(activity, GetSocial.getConfiguration(), "close-button.bg-image-normal", "close-button.bg-image-pressed");
        closeButton.setId(ID_CLOSE);
        closeButton.setLayoutParams(closeButtonLayout);
        closeButton.setContentDescription("Close Button");
        closeButton.setOnClickListener(this);
        header.addView(closeButton);

        // Window overlay
        RelativeLayout.LayoutParams windowOverlayLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added after the content container and before the header, so its image is drawn over the
        // pages but under the header.
        View windowOverlay = new View(activity);
        windowOverlay.setLayoutParams(windowOverlayLayout);
        CompatibilityManager.viewSetBackground(windowOverlay, configuration.getDrawable("window.overlay-image"));

        // Content container
        RelativeLayout.LayoutParams contentContainerLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentContainer = new FrameLayout(activity);
        contentContainer.setLayoutParams(contentContainerLayout);
        contentContainer.setPadding(
                configuration.getDimension("content.margin-left"),
                configuration.getDimension("content.margin-top"),
                configuration.getDimension("content.margin-right"),
                configuration.getDimension("content.margin-bottom"));

        // Content
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        content = new LinearLayout(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // While the strip slides this returns true before the children see the touch, so a
                // tap cannot start another navigation mid-animation.
                return animatingContent || super.dispatchTouchEvent(ev);
            }
        };
        content.setId(ID_CONTENT);
        content.setLayoutParams(contentLayoutParams);
        content.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(content);

        // Initial page width from the configured size; onSizeChanged replaces it once the panel is
        // measured.
        width = windowWidth
                - contentContainer.getPaddingLeft()
                - contentContainer.getPaddingRight();

        // The order of addView sets the drawing order: pages at the bottom, then the overlay, then
        // the header on top.
        window.addView(contentContainer);
        window.addView(windowOverlay);
        window.addView(header);

        windowAnimator = new WindowAnimator(windowWidth, windowHeight);
        windowAnimator.animateIn(modal, window);

        lifeCycleEventObserver = new EventObserver(false) {
            @Override
            public void onReceive(final Event.Type type, Object extras) {
                // The switch runs in a posted Runnable, so the lookup of the current page happens
                // on the main thread at the time it runs, not at the time the event is received.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case ACTIVITY_ON_RESUME: {
                                // Only the top page is resumed or paused; pages lower in the stack
                                // are left in the state they were put in on push.
                                ContentView contentView = getCurrentContentView();
                                if (contentView != null) {
                                    contentView.resume();
                                }
                                break;
                            }
                            case ACTIVITY_ON_PAUSE: {
                                ContentView contentView = getCurrentContentView();
                                if (contentView != null) {
                                    contentView.pause();
                                }
                                break;
                            }
                        }
                    }
                });
            }
        };
        Bus.getInstance().addObserverFor(new Event.Type[]{Event.Type.ACTIVITY_ON_PAUSE, Event.Type.ACTIVITY_ON_RESUME}, lifeCycleEventObserver);
    }

    /**
     * Only the page currently on top may change the header. The match is by reference against the
     * last child, so title updates from pages lower in the stack are ignored.
     */
    public void onTitleChanged(ContentView contentView, String title) {
        int childCount = content.getChildCount();
        int topIndex = childCount - 1;
        View topView = content.getChildAt(topIndex);
        if (contentView == topView) {
            this.title.clear();
            this.title.addText(title, configuration.getTextStyle("title.text-style"));
            this.title.fadeIn(128l);
        }
    }

    /**
     * When the caller is the top page its badge is shown, including a null badge; a call from any
     * other page clears the header badge.
     */
    public void onTitleBadgeChanged(ContentView contentView, Bitmap badge) {
        int childCount = content.getChildCount();
        int topIndex = childCount - 1;
        View topView = content.getChildAt(topIndex);
        if (contentView == topView) {
            title.setBadge(badge);
        } else if (contentView == topView) {
            if (badge == null) {
                title.setBadge(null);
            }
        } else {
            title.setBadge(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Back goes through the controller's removeContentView, while close animates the whole
        // window out without asking to save view state.
        switch (v.getId()) {
            case ID_BACK: {
                GetSocial.getController().removeContentView();
                break;
            }
            case ID_CLOSE: {
                close(false);
                break;
            }
        }
    }

    /**
     * Hides the soft keyboard first, so it does not stay over the screen after the window goes. It
     * then sets removing, so page pops are ignored during the exit animation, and returns whatever
     * animateOut returns. Only when that animation ends does the controller remove the window,
     * passing saveViewState through.
     */
    protected int close(final boolean saveViewState) {
        InputMethodManager inputMethodManager = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(root.getWindowToken(), 0);

        removing = true;
        return windowAnimator.animateOut(modal, window, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                GetSocial.getController().removeWindow(saveViewState);
                removing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Walks the pages from top to bottom. Only the top page is paused, since it is the one last
     * resumed. Every page is detached from this window, destroyed and removed. Unregistering the
     * observer afterwards stops the bus from delivering lifecycle events to a disposed window.
     */
    public void onDispose() {
        int childCount = content.getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            ContentView contentView = (ContentView) content.getChildAt(i);
            if (i == childCount - 1) {
                contentView.pause();
            }
            contentView.setWindow(null);
            contentView.onDestroy();
            content.removeView(contentView);
        }

        Bus.getInstance().removeObserver(lifeCycleEventObserver);
    }

    public void addContentView(final ContentView contentView) {
        InputMethodManager inputMethodManager = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(root.getWindowToken(), 0);

        // Caps the stack: with 20 or more pages, the oldest (index 0) is destroyed and removed,
        // and the offset is recomputed before the new page is added. For example, 20 pages drop to
        // 19, and the push brings the count back to 20.
        if (content.getChildCount() >= 20) {
            ((ContentView) content.getChildAt(0)).onDestroy();
            content.removeViewAt(0);
            updatePosition();
        }

        // A new page takes the current page width and the full height of the strip.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        content.addView(contentView);
        // The first page needs no slide, so it is positioned, attached and resumed at once.
        if (content.getChildCount() == 1) {
            updatePosition();
            contentView.setWindow(this);
            contentView.resume();
        } else {
            ((ContentView) content.getChildAt(content.getChildCount() - 2)).pause();

            animatingContent = true;
            // The strip slides left by one page width over 128 ms. fillAfter holds the shifted
            // position until onAnimationEnd calls updatePosition, which moves the margin by the
            // same width, and then clears the animation, so there is no visible jump. With two
            // pages of width 560, the margin goes from 0 to -560 exactly where the slide ended.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -width, 0, 0);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(128l);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatingContent = false;
                    updatePosition();
                    content.clearAnimation();
                    // The new page is attached and resumed only after the slide, so it stays
                    // inactive while moving.
                    contentView.setWindow(Window.this);
                    contentView.resume();
                }
            });
            content.startAnimation(translateAnimation);
            // The old title fades out over half the slide, 64 ms.
            title.fadeOut(translateAnimation.getDuration() / 2);
        }

        // The back button is shown only when there is a page to go back to.
        backButton.setVisibility(content.getChildCount() > 1 ? View.VISIBLE : View.GONE);
    }

    public void removeContentView() {
        removeContentViews(1);
    }

    /**
     * Popping as many pages as exist, or more, closes the whole window instead of sliding.
     */
    public void removeContentViews(final int count) {
        InputMethodManager inputMethodManager = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(root.getWindowToken(), 0);

        if (!removing) {
            if (content.getChildCount() <= count) {
                close(false);
            } else {
                removing = true;
                animatingContent = true;
                // The strip slides right by count page widths, taking 128 ms per page. For
                // example, count 2 with width 560 slides 1120 pixels over 256 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, width * count, 0, 0);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(count * 128);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runs once the slide finishes. The top count pages are each paused,
                        // detached and destroyed. The page now on top is resumed, the back button
                        // and strip margin are updated, and the animation is cleared. The header
                        // title and badge are then rebuilt from that page.
                        animatingContent = false;
                        for (int i = 0; i < count; i++) {
                            ContentView contentView = (ContentView) content.getChildAt(content.getChildCount() - 1);
                            content.removeViewAt(content.getChildCount() - 1);
                            contentView.pause();
                            contentView.setWindow(null);
                            contentView.onDestroy();
                            content.removeView(contentView);
                        }
                        ContentView contentView = (ContentView) content.getChildAt(content.getChildCount() - 1);
                        contentView.resume();
                        backButton.setVisibility(content.getChildCount() > 1 ? View.VISIBLE : View.GONE);
                        updatePosition();
                        content.clearAnimation();
                        Window.this.title.clear();
                        Window.this.title.addText(contentView.getTitle(), configuration.getTextStyle("title.text-style"));
                        Window.this.title.fadeIn(128l);
                        onTitleBadgeChanged(contentView, contentView.getTitleBadge());
                        // Cleared last, so further pops are accepted only once the stack and
                        // header are consistent again.
                        removing = false;
                    }
                });
                content.startAnimation(translateAnimation);
                // Here the title fades out over the full slide duration, not half of it as on
                // push.
                title.fadeOut(translateAnimation.getDuration());
            }
        }
    }

    /**
     * Pauses every page, bottom to top, and returns them in that order. They stay children of the
     * strip, so another parent can take them only after they are removed from it.
     */
    public List<ContentView> extractContent() {
        List<ContentView> extractedContent = new ArrayList<>();
        int childCount = content.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ContentView contentView = (ContentView) content.getChildAt(i);
            contentView.pause();
            extractedContent.add(contentView);
        }
        return extractedContent;
    }

    /**
     * Drops every page without pausing or destroying it. The strip is then empty, so
     * addContentView takes its first-page path with no slide.
     */
    public void replaceContent(ContentView contentView) {
        content.removeAllViews();
        addContentView(contentView);
    }

    /**
     * The top page is the last child; returns null when the stack is empty.
     */
    public ContentView getCurrentContentView() {
        return content.getChildCount() > 0 ? (ContentView) content.getChildAt(content.getChildCount() - 1) : null;
    }

    /**
     * Gives every page the current width and marks only the last one as isOnTop. It then sets the
     * strip's left margin to -width * (count - 1) to bring the last page into view; for example, 3
     * pages of width 560 give -1120.
     */
    final void updatePosition() {
        int childCount = content.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ContentView contentView = (ContentView) content.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = width;
            contentView.setLayoutParams(layoutParams);
            contentView.isOnTop = i == childCount - 1;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        layoutParams.setMargins(-width * (content.getChildCount() - 1), 0, 0, 0);
        content.setLayoutParams(layoutParams);
    }

    /**
     * Header title text with reusable fade animations. Both fades use fillAfter, so the title
     * stays invisible after fadeOut until fadeIn runs.
     */
    class Title extends MultiTextView {
        private AlphaAnimation fadeIn;
        private AlphaAnimation fadeOut;

        public Title(Context context) {
            super(context);
            fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setFillAfter(true);
            fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setFillAfter(true);
        }

        public void fadeIn(long duration) {
            // Each call sets the duration on the one shared animation object before restarting it.
            fadeIn.setDuration(duration);
            startAnimation(fadeIn);
        }

        public void fadeOut(long duration) {
            fadeOut.setDuration(duration);
            startAnimation(fadeOut);
        }
    }
}
