/*
 * Builds a vertical stack in its constructor: a hidden divider, a horizontal bar holding the text
 * field and a square post button, then another hidden divider. Each part is styled from keys in
 * the shared Configuration. Every text change re-evaluates the button and then tells the listener.
 * setEnabled passes the state on to the field and re-evaluates the button too.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.util.CompatibilityManager;

/**
 * Bar with a text field and a post button, between an optional top and bottom divider. Submitting,
 * by the button or the keyboard's send key, hands the text to the listener; posting is enabled
 * only while the trimmed text is not empty.
 */
@SuppressLint("ViewConstructor")
public class Input extends LinearLayout
{
    private View topDivider;
    private View bottomDivider;
    private CustomEditText editText;
    private AssetButton postButton;
    /**
     * Must not be null, because submit and the text watcher both call it without checking.
     */
    private OnSubmitListener onSubmitListener;

    public Input(Context context, String placeholder, OnSubmitListener onSubmitListener)
    {
        super(context);

        // The listener is stored before the text watcher is attached, because the watcher's first
        // callback already uses it.
        this.onSubmitListener = onSubmitListener;
        Configuration configuration = GetSocial.getConfiguration();

        setOrientation(VERTICAL);

        topDivider = createDivider(configuration);
        addView(topDivider);

        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout bar = new LinearLayout(context);
        bar.setLayoutParams(barParams);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The 8-unit padding is scaled by the configuration, as are the other hard-coded sizes in
        // this class.
        bar.setPadding(configuration.scaleHardcodedValue(8), configuration.scaleHardcodedValue(8), configuration.scaleHardcodedValue(8), configuration.scaleHardcodedValue(8));
        addView(bar);

        // Height wraps the text and weight 1 gives the field all width left of the button.
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        editText = new CustomEditText(context);
        editText.setLayoutParams(editTextParams);
        editText.setContentDescription("Input Field");
        Utilities.setTextStyle(editText, configuration.getTextStyle("input-field.text-style"));
        editText.setHint(placeholder);
        editText.setHintTextColor(configuration.getColor("input-field.hint-color"));
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        editText.setPadding(configuration.scaleHardcodedValue(8), configuration.scaleHardcodedValue(6), configuration.scaleHardcodedValue(8), configuration.scaleHardcodedValue(6));
        // The field grows with its text up to four lines, and its height stops growing after that.
        editText.setMaxLines(4);

        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        if (!configuration.getInputTextSuggestionsEnabled()) {
            // Suggestions are turned off only when the configuration disables them; otherwise the
            // keyboard decides.
            inputType |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        }
        editText.setInputType(inputType);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);

        GradientDrawable background = new GradientDrawable();
        background.setColor(configuration.getColor("input-field.bg-color"));
        background.setCornerRadius(configuration.getDimension("input-field.radius"));
        background.setStroke(configuration.getDimension("input-field.border-size"), configuration.getColor("input-field.border-color"));
        CompatibilityManager.viewSetBackground(editText, background);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the send action submits and consumes the event. Other actions return false,
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The button is updated before the listener is called, so a listener that reads
                // isPostEnabled sees the state for the new text.
                updatePostButton();
                Input.this.onSubmitListener.onTextChanged();
            }
        });
        bar.addView(editText);

        // The button is a fixed square of 36 scaled units, set 8 scaled units to the right of the
        // field.
        LinearLayout.LayoutParams postButtonParams = new LinearLayout.LayoutParams(configuration.scaleHardcodedValue(36), configuration.scaleHardcodedValue(36));
        postButtonParams.leftMargin = configuration.scaleHardcodedValue(8);
        postButton = new AssetButton(context, configuration, "post-button.bg-image-normal", "post-button.bg-image-pressed");
        postButton.setLayoutParams(postButtonParams);
        postButton.setContentDescription("Post Button");
        postButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submit();
            }
        });
        bar.addView(postButton);

        bottomDivider = createDivider(configuration);
        addView(bottomDivider);

        // Needed because afterTextChanged has not fired yet. With an empty field, the button
        // starts disabled.
        updatePostButton();
    }

    /**
     * Dividers start hidden; showTopDivider and showBottomDivider make them visible.
     */
    private View createDivider(Configuration configuration)
    {
        // The divider's height and colour come from the configuration's divider keys.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, configuration.getDimension("divider.height"));
        View divider = new View(getContext());
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(configuration.getColor("divider.bg-color"));
        divider.setVisibility(GONE);
        return divider;
    }

    private void submit()
    {
        // The text is passed untrimmed, and this Input is passed along so the listener can clear
        // or disable it.
        onSubmitListener.onSubmit(this, getText());
    }

    private void updatePostButton()
    {
        // Both the view's enabled state and non-blank text are required, so disabling the Input
        // disables the button whatever is typed.
        postButton.setEnabled(isEnabled() && isPostEnabled());
    }

    /**
     * Example: "  hi " trims to "hi" and enables posting; "   " does not.
     */
    public boolean isPostEnabled()
    {
        return !TextUtils.isEmpty(getText().trim());
    }

    public String getText()
    {
        return editText.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // The field follows the view's state, so a disabled Input also stops typing.
        editText.setEnabled(enabled);
        updatePostButton();
    }

    public void clear()
    {
        // Clearing fires afterTextChanged, which disables the button and calls the listener's
        // onTextChanged.
        editText.setText("");
    }

    public void showTopDivider()
    {
        topDivider.setVisibility(VISIBLE);
    }

    public void showBottomDivider()
    {
        bottomDivider.setVisibility(VISIBLE);
    }

    public void setBackgroundConfiguration(Configuration configuration, String key)
    {
        // Colours only the whole Input, behind both dividers and the bar; the field keeps its own
        // rounded background.
        setBackgroundColor(configuration.getColor(key));
    }

    public interface OnSubmitListener
    {
        void onSubmit(Input input, String text);

        void onTextChanged();
    }
}
