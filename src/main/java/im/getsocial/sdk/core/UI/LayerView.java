/*
 * Layer drawn straight into the activity: its root is appended to the activity's content and sets
 * pan mode for the soft keyboard. The root reports every size change to the controller, which
 * re-shows the dialog and popup layers. removeSelf and invalidate do nothing, so the root stays
 * attached to the activity and dispose only disposes the window.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import im.getsocial.sdk.core.GetSocial;

class LayerView extends Layer
{
    RelativeLayout root;

    LayerView(Activity activity)
    {
        root = new RelativeLayout(activity);
        root.setWillNotDraw(false);
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // In pan mode the keyboard shifts the activity instead of resizing it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    class RelativeLayout extends android.widget.RelativeLayout
    {
        public RelativeLayout(Context context)
        {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh)
        {
            //invalidate the other layers, eg when the keyboard state changes
            GetSocial.getController().invalidateLayers(this);
        }
    }

    @Override
    void removeSelf()
    {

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

    @Override
    void invalidate(View source)
    {

    }
}
