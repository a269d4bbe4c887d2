/*
 * A text field with fixed size, colors and gravity, whose white background depends on an integer
 * style. ROUNDED_NONE gets a plain white background color. The other styles get a white
 * RoundedDrawable with a scaled radius of 3, rounded at the top, at the bottom or all round.
 * setCompoundDrawable places icons around the text with a fixed scaled gap.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.CompatibilityManager;

public class RoundedEditText extends CustomEditText {
    public static final int ROUNDED_TOP = 0;
    public static final int ROUNDED_BOTTOM = 1;
    public static final int ROUNDED_NONE = 2;
    public static final int ROUNDED = 3;

    public RoundedEditText(Context context, int style) {
        super(context);
        // Plain ViewGroup params filling both directions. A parent that needs its own params type
        // may replace these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setTextSize(16);
        setTextColor(0xff333333);
        setHintTextColor(0xff786950);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // ROUNDED_NONE is handled here with a color, so generateDrawable is reached only for the
        // other values.
        if (style == ROUNDED_NONE) {
            setBackgroundColor(0xffffffff);
        } else {
            CompatibilityManager.viewSetBackground(this, generateDrawable(style));
        }

    }

    /**
     * This returns null for ROUNDED_NONE and for any integer outside the four constants.
     */
    private Drawable generateDrawable(int type) {
        RoundedDrawable drawable = null;
        switch (type) {
            case ROUNDED_TOP:
                drawable = new RoundedDrawable(0xffffffff, GetSocial.getConfiguration().scaleHardcodedValue(3), RoundedDrawable.ROUND_TYPE.ROUNDED_TOP);
                break;
            case ROUNDED_BOTTOM:
                drawable = new RoundedDrawable(0xffffffff, GetSocial.getConfiguration().scaleHardcodedValue(3), RoundedDrawable.ROUND_TYPE.ROUNDED_BOTTOM);
                break;
            case ROUNDED_NONE:
                break;
            case ROUNDED:
                drawable = new RoundedDrawable(0xffffffff, GetSocial.getConfiguration().scaleHardcodedValue(3), RoundedDrawable.ROUND_TYPE.ROUNDED);
                break;
        }
        return drawable;
    }

    /**
     * Drawables are drawn at their intrinsic size, and a null argument leaves that side empty. The
     * 8-unit gap between icon and text is scaled through the configuration.
     */
    public void setCompoundDrawable(Drawable uiLeftDrawable, Drawable uITopDrawable, Drawable uIRightDrawable, Drawable uIBottomDrawable) {
        setCompoundDrawablesWithIntrinsicBounds(uiLeftDrawable, uITopDrawable, uIRightDrawable, uIBottomDrawable);
        setCompoundDrawablePadding(GetSocial.getConfiguration().scaleHardcodedValue(8));
    }
}
