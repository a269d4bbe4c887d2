/*
 * A TextView preset with 12-unit text, fixed text and background colours, and left, vertically
 * centred gravity.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BorderedTextView extends TextView
{
    /**
     * Display density, read once at construction.
     */
    private float scale;

    public BorderedTextView(Context context)
    {
        super(context);
        scale = getContext().getResources().getDisplayMetrics().density;

        setTextSize(12);
        setTextColor(0xFFFA5A59);
        setBackgroundColor(0xFFF6F6F6);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    protected int scale(int value)
    {
        // Scales by density and adds 0.5 before truncating, so the result rounds: 10 at density
        // 1.5 gives (int)(15 + 0.5) = 15, and 3 gives (int)(4.5 + 0.5) = 5.
        return (int)(value * scale + 0.5);
    }
}
