/*
 * Hosts the social UI in a full-screen, transparent Dialog over the activity; this is the active
 * layer on Unity builds. Views go into a RelativeLayout set as the dialog's content. The dialog is
 * shown whenever invalidate finds children, and it copies the activity's system UI flags so it
 * matches the activity. Back presses go to GetSocial first and dismiss the dialog only when
 * unhandled.
 */
package im.getsocial.sdk.core.UI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;

class LayerDialogForUnity extends Layer
{
    private Activity activity;
    Dialog dialog;
    private RelativeLayout root;

    LayerDialogForUnity(Activity activity)
    {
        this.activity = activity;

        dialog = new Dialog(activity)
        {
            @Override
            public void onBackPressed()
            {
                // A false result means no screen consumed the press, so the dialog closes.
                if (!GetSocial.getInstance().handleBackButtonPressed())
                {
                    dialog.dismiss();
                }
            }
        };
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        dialog.setContentView(root = new RelativeLayout(activity));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setType(WindowManager.LayoutParams.LAST_SUB_WINDOW);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // Clearing fullscreen and dim keeps the activity visible, undarkened, behind the
        // transparent background.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setWindowAnimations(android.R.style.Animation);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    @SuppressLint("NewApi")
    void invalidate(View source)
    {
        // An empty dialog is never shown; the controller adds the window root before it
        // invalidates.
        if (root.getChildCount() > 0)
        {
            //show the dialog without taking focus
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            // getWindowSystemUiVisibility exists only from API 16. Copying the activity's flags
            // keeps, for example, a hidden status bar hidden while the dialog is up.
            if (Build.VERSION.SDK_INT >= 16)
                dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getWindowSystemUiVisibility());

            dialog.show();

            //make the dialog focusable again
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            //because we've just called show() when the keyboard may be visible, keyboard scroll info will not be correct, so we tell
            //the WindowManager to update
            updateWindowManager();
        }
    }

    private void updateWindowManager()
    {
        //ask window manager for updated scroll info
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        // Re-applies the activity window's own attributes unchanged, which makes the WindowManager
        // lay it out again.
        wm.updateViewLayout(activity.getWindow().getDecorView(), activity.getWindow().getAttributes());
    }

    @Override
    void removeSelf()
    {
        // Only hides the dialog; the same Dialog can be shown again by a later invalidate.
        dialog.dismiss();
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
