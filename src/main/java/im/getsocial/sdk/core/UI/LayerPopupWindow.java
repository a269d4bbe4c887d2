/*
 * Popup-window variant of a layer: a focusable, full-size PopupWindow around a RelativeLayout that
 * sends the back key to GetSocial. invalidate shows it only while it has children, anchored to a
 * source view and placed from that view's visible display frame.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;

class LayerPopupWindow extends Layer
{
    private PopupWindow popupWindow;
    private RelativeLayout root;

    LayerPopupWindow(Activity activity)
    {
        root = new RelativeLayout(activity)
        {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return GetSocial.getInstance().handleBackButtonPressed();
                else
                    return super.onKeyDown(keyCode, event);
            }
        };
        // Focusable true lets the popup receive key events, which the back handling above depends
        // on.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.setAnimationStyle(0);
        // With clipping off, the popup is not kept inside the screen bounds.
        popupWindow.setClippingEnabled(false);
    }

    @Override
    void invalidate(View source)
    {
        if (root.getChildCount() > 0)
        {
            //show the popup
            Rect rect = new Rect();
            // The visible display frame leaves out areas covered by system bars or the keyboard.
            source.getWindowVisibleDisplayFrame(rect);

            popupWindow.showAsDropDown(source);
            popupWindow.update(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    void removeSelf()
    {
        popupWindow.dismiss();
    }

    @Override
    void addView(View view)
    {
        root.addView(view);
    }

    @Override
    void addView(View view, int index)
    {
        root.addView(view, index);
    }

    @Override
    void removeView(View view)
    {
        root.removeView(view);
    }

    @Override
    int getChildCount()
    {
        return root.getChildCount();
    }
}
