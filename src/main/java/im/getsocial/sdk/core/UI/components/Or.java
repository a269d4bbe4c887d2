/*
 * Draws a separator: a one-unit horizontal line through the vertical middle of the layout, with a
 * short text label centered over it.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;

public class Or extends RelativeLayout {

    private TextView textView;

    public Or(Context context) {
        super(context);

        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().scaleHardcodedValue(1));
        dividerParams.addRule(RelativeLayout.CENTER_VERTICAL);

        View line = new View(context);
        line.setLayoutParams(dividerParams);
        // Line and label colors are set right here instead of being read from the configuration.
        line.setBackgroundColor(0xFFBDA987);
        addView(line);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(12), 0, GetSocial.getConfiguration().scaleHardcodedValue(12), 0);
        textView.setGravity(Gravity.CENTER);
        // Without font padding, Gravity.CENTER centers the glyphs themselves within the label's
        // full height.
        textView.setIncludeFontPadding(false);
        // The transparent background leaves the line visible behind the label, and the 12-unit
        // side padding spaces the text from it.
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setTextColor(0xFFCFD3D9);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        addView(textView);
    }

    /**
     * Sets the label text.
     */
    public void setText(String str) {
        textView.setText(str);
    }
}
