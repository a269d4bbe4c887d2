/*
 * Common surface the controller draws a Window into: one Window slot plus abstract container
 * operations, implemented by view, dialog and popup variants.
 */
package im.getsocial.sdk.core.UI;

import android.view.View;

abstract class Layer
{
    private Window window;

    Window getWindow()
    {
        return window;
    }

    void setWindow(Window window)
    {
        this.window = window;
    }

    abstract void invalidate(View source);
    abstract void removeSelf();
    abstract void addView(View view);
    abstract void addView(View view, int index);
    abstract void removeView(View view);
    abstract int getChildCount();

    void dispose()
    {
        if (window != null)
            window.onDispose();

        removeSelf();
    }
}
