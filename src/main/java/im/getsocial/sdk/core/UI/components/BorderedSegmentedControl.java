/*
 * A two-tab segmented bar. Each tab is a bordered cell rounded on its outer side, with a centred
 * title and a badge in the corner. The tabs split the width equally, with a thin separator between
 * them. Tapping a tab recolours both tabs, shows the content view bound to the tapped tab, hides
 * the other one and records the shown view as current. The constructor builds both tabs and then
 * selects the first. Content views attached later keep their visibility until the next tap. Badge
 * counts are applied through a posted Runnable.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.drawable.NinePatchDrawable;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.util.CompatibilityManager;

public class BorderedSegmentedControl extends LinearLayout implements View.OnClickListener
{
    /**
     * Fixed view ids. onClick tells the tabs apart by these values, so they must stay distinct.
     */
    public static final int TAB1_ID = 100;
    public static final int TAB2_ID = 200;
    public static final int COUNT1_ID = 300;
    public static final int COUNT2_ID = 400;
    private Configuration configuration = GetSocial.getConfiguration();
    /**
     * Each tab has its own drawable because its fill colour is changed on selection.
     */
    private GradientDrawable LEFT_DRAWABLE = new GradientDrawable();
    private GradientDrawable RIGHT_DRAWABLE = new GradientDrawable();

    private RelativeLayout tab1;
    private TextView header1;
    private FrameLayout count1container;
    private MultiTextView count1;

    private RelativeLayout tab2;
    private TextView header2;
    private FrameLayout count2container;
    private MultiTextView count2;

    private ContentView contentView1;
    private ContentView contentView2;
    private ContentView current;

    @SuppressWarnings("deprecation")
    public BorderedSegmentedControl(Context context) {
        super(context);
        this.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(10),
                GetSocial.getConfiguration().scaleHardcodedValue(10),
                GetSocial.getConfiguration().scaleHardcodedValue(10),
                GetSocial.getConfiguration().scaleHardcodedValue(10));
        this.setOrientation(HORIZONTAL);

        // GradientDrawable takes four pairs of radii in the order top-left, top-right,
        // bottom-right, bottom-left, so the left tab rounds only its outer top-left and
        // bottom-left corners.
        LEFT_DRAWABLE.setCornerRadii(new float[] { configuration.getDimension("segment-bar.border-radius"),
                                                   configuration.getDimension("segment-bar.border-radius"), 0,0,0,0,
                                                   configuration.getDimension("segment-bar.border-radius"),
                                                   configuration.getDimension("segment-bar.border-radius") });

        // The right tab mirrors this and rounds only its top-right and bottom-right corners.
        RIGHT_DRAWABLE.setCornerRadii(new float[] { 0,0,
                                                    configuration.getDimension("segment-bar.border-radius"),
                                                    configuration.getDimension("segment-bar.border-radius"),
                                                    configuration.getDimension("segment-bar.border-radius"),
                                                    configuration.getDimension("segment-bar.border-radius"),0,0 });

        LEFT_DRAWABLE.setStroke(configuration.getDimension("segment-bar.border-size"), configuration.getColor("segment-bar.border-color"));
        RIGHT_DRAWABLE.setStroke(configuration.getDimension("segment-bar.border-size"), configuration.getColor("segment-bar.border-color"));

        // A width of zero with weight 1 gives each tab half of the leftover width, whatever its
        // content; the height is 34 scaled units.
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(0, GetSocial.getConfiguration().scaleHardcodedValue(34), 1);
        tab1 = new RelativeLayout(getContext());
        tab1.setId(TAB1_ID);
        CompatibilityManager.viewSetBackground(tab1, LEFT_DRAWABLE);
        tab1.setLayoutParams(tabLayoutParams);
        tab1.setOnClickListener(this);
        addView(tab1);

        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header1 = new TextView(getContext());
        Utilities.setTextStyle(header1, GetSocial.getConfiguration().getTextStyle("segment-bar.text-style-normal"));
        header1.setGravity(Gravity.CENTER);
        tab1.addView(header1, textLayoutParams);

        RelativeLayout.LayoutParams countLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The badge sits in the tab's top-right corner, inset 3 scaled units from the top and
        // right.
        countLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        countLayoutParams.setMargins(0,
                GetSocial.getConfiguration().scaleHardcodedValue(3),
                GetSocial.getConfiguration().scaleHardcodedValue(3),
                0);
        // Each tab gets its own badge drawable instance, since one drawable holds a single set of
        // bounds and cannot back two views.
        NinePatchDrawable badgeDrawable = NinePatchDrawable.createNinePatchWithCapInsets(getResources(), GetSocial.getConfiguration(),
                "badge.bg-image",
                "badge.bg-image-insets");
        count1container = new FrameLayout(context);
        count1container.setLayoutParams(countLayoutParams);
        CompatibilityManager.viewSetBackground(count1container, badgeDrawable);
        // Text-inset padding is applied only when a badge image exists.
        if(badgeDrawable != null) {
            Rect insets = GetSocial.getConfiguration().getInsets("badge.text-insets");
            count1container.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        }
        // Badges start hidden and appear only after a positive count is set.
        count1container.setVisibility(View.GONE);
        tab1.addView(count1container);

        FrameLayout.LayoutParams count1LayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        count1 = new MultiTextView(getContext());
        count1.setId(COUNT1_ID);
        count1.setLayoutParams(count1LayoutParams);
        count1container.addView(count1);

        // The separator is 2 scaled units wide with a margin of -1 on each side, so it overlaps
        // each neighbouring tab's border by one unit. It is painted with the selected background
        // colour.
        LinearLayout.LayoutParams separatorLayoutParams = new LinearLayout.LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(2),
                GetSocial.getConfiguration().scaleHardcodedValue(34));
        separatorLayoutParams.leftMargin = -GetSocial.getConfiguration().scaleHardcodedValue(1);
        separatorLayoutParams.rightMargin = -GetSocial.getConfiguration().scaleHardcodedValue(1);
        View separator = new View(context);
        separator.setLayoutParams(separatorLayoutParams);
        separator.setBackgroundColor(configuration.getColor("segment-bar.bg-color-selected"));
        addView(separator);

        tabLayoutParams = new LinearLayout.LayoutParams(0, GetSocial.getConfiguration().scaleHardcodedValue(34), 1);
        tab2 = new RelativeLayout(getContext());
        tab2.setId(TAB2_ID);
        CompatibilityManager.viewSetBackground(tab2, RIGHT_DRAWABLE);
        tab2.setLayoutParams(tabLayoutParams);
        tab2.setOnClickListener(this);
        addView(tab2);

        textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header2 = new TextView(getContext());
        Utilities.setTextStyle(header2, GetSocial.getConfiguration().getTextStyle("segment-bar.text-style-normal"));
        header2.setGravity(Gravity.CENTER);
        tab2.addView(header2, textLayoutParams);

        countLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        countLayoutParams.setMargins(0,
                GetSocial.getConfiguration().scaleHardcodedValue(3),
                GetSocial.getConfiguration().scaleHardcodedValue(3),
                0);
        badgeDrawable = NinePatchDrawable.createNinePatchWithCapInsets(getResources(), GetSocial.getConfiguration(),
                "badge.bg-image",
                "badge.bg-image-insets");
        count2container = new FrameLayout(context);
        count2container.setLayoutParams(countLayoutParams);
        CompatibilityManager.viewSetBackground(count2container, badgeDrawable);
        if(badgeDrawable != null) {
            Rect insets = GetSocial.getConfiguration().getInsets("badge.text-insets");
            count2container.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        }
        count2container.setVisibility(View.GONE);
        tab2.addView(count2container);

        FrameLayout.LayoutParams count2LayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        count2 = new MultiTextView(getContext());
        count2.setId(COUNT2_ID);
        count2.setLayoutParams(count2LayoutParams);
        count2container.addView(count2);

        // Starts the bar on the first tab. No content views exist yet, so this only sets colours
        // and leaves current null.
        onClick(tab1);
    }

    public void setHeader1(String text)
    {
        header1.setText(text);
    }

    public void setHeader2(String text)
    {
        header2.setText(text);
    }

    public void setCount1(int count)
    {
        setCount(count1container, count1, count);
    }

    public void setCount2(int count)
    {
        setCount(count2container, count2, count);
    }

    /**
     * The update is posted to the count view rather than applied at once. Counts above 99 are
     * capped: 150 shows "99", 7 shows "7", and zero or a negative count hides the badge.
     */
    private void setCount(final FrameLayout layout, final MultiTextView view, final int count)
    {
        view.post(new Runnable() {
            @Override
            public void run()
            {
                if(count > 0) {
                    view.clear();
                    view.addText((count > 99) ? "99" : Integer.toString(count),
                            GetSocial.getConfiguration().getTextStyle("badge.text-style"));
                    layout.setVisibility(View.VISIBLE);
                }
                else {
                    layout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Both tabs are set every time, so a tab id selects exactly one of them and any other view
        // id selects neither.
        setTab1Enabled(v.getId() == TAB1_ID);
        setTab2Enabled(v.getId() == TAB2_ID);

        // current is reset first, so it stays null when the tapped tab has no content view instead
        // of still pointing at the other tab's view.
        current = null;
        if(contentView1 != null) {
            contentView1.setVisibility((v.getId() != TAB1_ID) ? View.GONE : View.VISIBLE);
            if(v.getId() == TAB1_ID) current = contentView1;
        }
        if(contentView2 != null) {
            contentView2.setVisibility((v.getId() != TAB2_ID) ? View.GONE : View.VISIBLE);
            if(v.getId() == TAB2_ID) current = contentView2;
        }
    }

    private void setTab1Enabled(boolean enabled)
    {
        LEFT_DRAWABLE.setColor(enabled ?
                configuration.getColor("segment-bar.bg-color-selected") :
                configuration.getColor("segment-bar.bg-color-normal"));
        CompatibilityManager.viewSetBackground(tab1, LEFT_DRAWABLE);
        // Only the colour comes from the selected or normal style; typeface and size stay as set
        // from the normal style at construction.
        header1.setTextColor(GetSocial.getConfiguration().getTextStyle(enabled ?
                "segment-bar.text-style-selected" : "segment-bar.text-style-normal").getTextColor());
    }

    private void setTab2Enabled(boolean enabled)
    {
        RIGHT_DRAWABLE.setColor(enabled ?
                configuration.getColor("segment-bar.bg-color-selected") :
                configuration.getColor("segment-bar.bg-color-normal"));
        CompatibilityManager.viewSetBackground(tab2, RIGHT_DRAWABLE);
        header2.setTextColor(GetSocial.getConfiguration().getTextStyle(enabled ?
                "segment-bar.text-style-selected" : "segment-bar.text-style-normal").getTextColor());
    }

    /**
     * The first content view becomes current at once, without changing the visibility of either
     * view.
     */
    public void setContentView1(ContentView contentView)
    {
        contentView1 = contentView;
        current = contentView1;
    }

    public void setContentView2(ContentView contentView)
    {
        // Unlike setContentView1, this leaves current unchanged.
        contentView2 = contentView;
    }

    public ContentView getCurrentContentView()
    {
        return current;
    }
}
