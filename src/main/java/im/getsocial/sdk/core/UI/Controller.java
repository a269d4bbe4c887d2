/*
 * Owns the on-screen social UI for one activity. It builds the layer the UI is drawn into, creates
 * a Window lazily when the first ContentView is shown, and tears it down again. addToActivity must
 * run before any show or close call, because those read activeLayer. A window can be closed
 * restorably, which keeps its content list so restoreView can show the same views again. The open
 * flag is compared with the active layer's child count, so listeners get one onOpen or onClose
 * each time the layer goes from empty to non-empty or back. Social bar open and close events go to
 * the bus alongside.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.BuildConfig;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;

import java.util.ArrayList;
import java.util.List;

public class Controller
{
    private Activity activity;
    /**
     * True after listeners were told onOpen and until they are told onClose.
     */
    private boolean open;
    private LayerView layerView;
    private LayerDialogForUnity layerDialog;
    private LayerPopupWindow layerPopupWindow;
    private Layer activeLayer;
    /**
     * Content lifted out of a window closed with restorable true; null when there is nothing to
     * restore.
     */
    private List<ContentView> restorableContent;
    private List<GetSocial.OnWindowStateChangeListener> onWindowStateChangeListeners;

    public Controller()
    {
        onWindowStateChangeListeners = new ArrayList<>();
    }

    public void addToActivity(Activity activity)
    {
        // The same activity keeps the current layers and window; only a different activity
        // rebuilds them.
        if (activity != this.activity)
        {
            this.activity = activity;

            if (layerView != null)
            {
                layerView.dispose();
                layerView = null;
            }

            if (layerDialog != null)
            {
                layerDialog.dispose();
                layerDialog = null;
            }

            if (layerPopupWindow != null)
            {
                layerPopupWindow.dispose();
                layerPopupWindow = null;
            }

            // LayerView is always created and attached to the activity, even on Unity, because
            // post, postDelayed, isOurLayerView and the dialog's anchoring use its root. On Unity
            // builds the dialog replaces it as the active layer.
            activeLayer = layerView = new LayerView(activity);
            switch (BuildConfig.TARGET_PLATFORM)
            {
                case UNITY:
                    activeLayer = layerDialog = new LayerDialogForUnity(activity);
                    break;
            }

            // The old window is gone, so listeners see the close and the open flag is reset.
            notifyOnWindowStateChangeListeners();
        }
    }

    /**
     * Called from LayerView's root on every size change so the dialog and popup layers re-show
     * against the new size.
     */
    void invalidateLayers(View source)
    {
        if (layerDialog != null)
            layerDialog.invalidate(source);

        if (layerPopupWindow != null)
            layerPopupWindow.invalidate(source);
    }

    public void closeView(boolean restorable)
    {
        Window window = activeLayer.getWindow();
        if (window != null)
        {
            // The content is taken before close so the views survive for restoreView.
            if (restorable)
                restorableContent = window.extractContent();

            window.close(restorable);
        }
    }

    void removeWindow(boolean restorable)
    {
        Window window = activeLayer.getWindow();
        if (window != null)
        {
            // A restorable window skips onDispose so its extracted views stay usable.
            if (!restorable)
                window.onDispose();

            // The root is removed and the window slot cleared before notifying, so the child count
            // reads 0 and listeners get onClose.
            activeLayer.removeView(window.root);
            activeLayer.setWindow(null);
            activeLayer.removeSelf();

            notifyOnWindowStateChangeListeners();
            doAnalytics(null);
        }
    }

    public boolean canRestoreView()
    {
        return restorableContent != null;
    }

    public void restoreView()
    {
        // Call only when canRestoreView is true; a null list throws here.
        for (ContentView view : restorableContent)
        {
            // A view still attached to the old hierarchy must be detached first, because Android
            // refuses to add a view that already has a parent.
            if (view.getParent() != null)
                ((ViewGroup)view.getParent()).removeView(view);

            showContentView(view);
        }

        restorableContent = null;
    }

    public void showContentView(ContentView contentView)
    {
        Window window = activeLayer.getWindow();

        // Only the first content view creates a window; later calls reuse it and stack their
        // content into it.
        if (window == null)
        {
            //show window
            window = new Window(activity);

            activeLayer.setWindow(window);

            // Index 0 places the window root beneath any other children of the layer.
            activeLayer.addView(window.root, 0);
            // For the Unity dialog this shows the dialog; LayerView's own invalidate does nothing.
            activeLayer.invalidate(layerView.root);

            // The root is already added here, so the child count is above 0 and onOpen fires
            // unless already open.
            notifyOnWindowStateChangeListeners();
            doAnalytics(contentView);
        }

        window.addContentView(contentView);
    }

    public void replaceContent(ContentView contentView)
    {
        Window window = activeLayer.getWindow();
        if (window != null)
            window.replaceContent(contentView);
    }

    public boolean removeContentView()
    {
        Window window = activeLayer.getWindow();

        if (window != null)
            window.removeContentView();

        // True when there was a window to remove content from.
        return window != null;
    }

    private void doAnalytics(ContentView content)
    {
        if (content != null)
        {
            JsonObject data = new JsonObject();
            data.addProperty("source", content.getNameForAnalytics());
            Bus.getInstance().fireEvent(Event.Type.SOCIAL_BAR_OPEN, data);
        }
        else
        {
            Bus.getInstance().fireEvent(Event.Type.SOCIAL_BAR_CLOSE);
        }
    }

    /**
     * Adds a listener that will be notified when the built-in social Ui is launched or closed
     */
    public void addOnWindowStateChangeListener (GetSocial.OnWindowStateChangeListener listener)
    {
        onWindowStateChangeListeners.add (listener);
    }

    /**
     * Removes a listener added with addOnWindowStateChangeListener
     */
    public void removeOnWindowStateChangeListener (GetSocial.OnWindowStateChangeListener listener)
    {
        onWindowStateChangeListeners.remove (listener);
    }

    private void notifyOnWindowStateChangeListeners()
    {
        // Iterates over a copy so a listener can add or remove listeners during the callbacks
        // without a ConcurrentModificationException.
        final List<GetSocial.OnWindowStateChangeListener> listenersList = new ArrayList<>(onWindowStateChangeListeners);
        // For example, open false with one child gives onOpen, open true with zero children gives
        // onClose, and any other combination notifies no one.
        if (!open && activeLayer.getChildCount() > 0)
        {
            open = true;
            for (GetSocial.OnWindowStateChangeListener listener : listenersList)
            {
                listener.onOpen();
            }
        }
        else if (open && activeLayer.getChildCount() == 0)
        {
            open = false;
            for (GetSocial.OnWindowStateChangeListener listener : listenersList)
            {
                listener.onClose();
            }
        }
    }

    public Activity getActivity()
    {
        return activity;
    }

    public void post(Runnable runnable)
    {
        // Does nothing before addToActivity. Otherwise the runnable is queued on the root view's
        // message queue.
        if (layerView != null && layerView.root != null)
            layerView.root.post(runnable);
    }

    public void postDelayed(Runnable runnable, int delay)
    {
            if (layerView != null && layerView.root != null)
                layerView.root.postDelayed(runnable, delay);
    }

    public boolean isOurLayerView(View view)
    {
        // Needs addToActivity first; with no layerView this throws.
        return view == layerView.root;
    }

    public ContentView getCurrentContentView()
    {
        return (activeLayer != null && activeLayer.getWindow() != null) ? activeLayer.getWindow().getCurrentContentView() : null;
    }
}
