/*
 * A Button whose background is a state-dependent drawable chosen by a style enum. The constructor
 * scales a small corner radius through the configuration, builds a rounded ShapeDrawable from it,
 * and sets the background to the StateListDrawable from getDrawable. Some styles give one color
 * when unpressed and no background when pressed. Others give the same color in both of their
 * states, and some styles add no states at all.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.widget.Button;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.CompatibilityManager;

public class RoundedButton extends Button {

    private float[] outerRadii;
    /**
     * This is an unscaled value; each use passes it through scaleHardcodedValue to get pixels.
     */
    private float radius = 3;

    ShapeDrawable drawable;

    public enum BUTTON_STYLE {
        BUTTON_FACEBOOK,
        BUTTON_CALL_TO_ACTION,
        BUTTON_FOLLOW,
        BUTTON_POST,
        MENU_ITEM,
        BUTTON_DENY
    }

    public RoundedButton(Context context, BUTTON_STYLE style) {
        super(context);
        // RoundRectShape takes eight values, an x and y radius for each of the four corners, so
        // one scaled radius is repeated eight times.
        outerRadii = new float[]{GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius)};
        drawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        CompatibilityManager.viewSetBackground(this, getDrawable(style));
    }

    private StateListDrawable getDrawable(BUTTON_STYLE style) {
        // StateListDrawable uses the first state set that matches, in the order added, so each
        // style pairs a state with its negation.
        final StateListDrawable bg = new StateListDrawable();

        switch (style) {
            case BUTTON_FACEBOOK:
                RoundedDrawable unpressedDrawable = new RoundedDrawable(0XFF3B5998, GetSocial.getConfiguration().scaleHardcodedValue(radius));
                // A pressed button gets a null drawable and so shows no background; only the
                // unpressed state is filled with the color.
                bg.addState(new int[]{android.R.attr.state_pressed}, null);
                bg.addState(new int[]{-android.R.attr.state_pressed}, unpressedDrawable);
                break;
            case BUTTON_CALL_TO_ACTION:
                // Both colors have zero alpha, so this style draws no visible fill in either
                // state.
                RoundedDrawable pressedDrawable = new RoundedDrawable(0x00000000, GetSocial.getConfiguration().scaleHardcodedValue(radius));
                unpressedDrawable = new RoundedDrawable(0x00000000, GetSocial.getConfiguration().scaleHardcodedValue(radius));
                bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                bg.addState(new int[]{-android.R.attr.state_pressed}, unpressedDrawable);
                break;
            // BUTTON_FOLLOW, like MENU_ITEM through default, returns a StateListDrawable with no
            // states.
            case BUTTON_FOLLOW:
                break;
            case BUTTON_POST:
                pressedDrawable = new RoundedDrawable(0XCCC5B08D, GetSocial.getConfiguration().scaleHardcodedValue(radius));
                unpressedDrawable = new RoundedDrawable(0XCCC5B08D, GetSocial.getConfiguration().scaleHardcodedValue(radius));
                // This style is keyed on the enabled state rather than pressed, and both drawables
                // use the same color, so enabling or disabling does not change the look.
                bg.addState(new int[]{android.R.attr.state_enabled}, pressedDrawable);
                bg.addState(new int[]{-android.R.attr.state_enabled}, unpressedDrawable);
                break;
            case BUTTON_DENY:
                unpressedDrawable = new RoundedDrawable(0XFFFA5A59, GetSocial.getConfiguration().scaleHardcodedValue(radius));
                // This follows the same pressed-null pattern as BUTTON_FACEBOOK, with a different
                // color.
                bg.addState(new int[]{android.R.attr.state_pressed}, null);
                bg.addState(new int[]{-android.R.attr.state_pressed}, unpressedDrawable);
                break;
            default:
                break;
        }
        return bg;
    }
}
