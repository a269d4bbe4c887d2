/*
 * Shows a password reset form made of directions text, an email field, a hidden error label and a
 * Send button. Pressing Send hides the keyboard, validates the email locally through checkInputs
 * and, only if it passes, runs a ForgotPassword operation through operationHandler. Success
 * replaces the directions with a confirmation and hides the field and button; failure shows a
 * credentials error under the field. Any edit to the field clears the error state through
 * updateEmail.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.BorderedTextView;
import im.getsocial.sdk.core.UI.components.RoundedButton;
import im.getsocial.sdk.core.UI.components.RoundedEditText;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.ForgotPassword;
import im.getsocial.sdk.core.strings.Localisation;

@SuppressLint("ViewConstructor")
public class AuthenticateWithEmailForgotPassword extends ContentView {

    private Drawable email_icon;
    private Drawable error_icon;

    private LinearLayout.LayoutParams linearLayoutParams;

    RoundedEditText email;
    BorderedTextView email_error;
    TextView body;

    /**
     * Result of the latest checkInputs call; it is reset to true at the start of each call.
     */
    private boolean isInputValid;

    public AuthenticateWithEmailForgotPassword(Context context) {
        super(context);

        setTitle(Localisation.getLanguageStrings().ForgotPasswordTitle);

        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(scale(8), scale(16), scale(8), 0);
        body = new TextView(getContext());
        body.setIncludeFontPadding(false);
        body.setLayoutParams(linearLayoutParams);
        body.setText(Localisation.getLanguageStrings().ForgotPasswordDirections);
        body.setTextColor(0xFF333333);
        body.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        body.setGravity(Gravity.NO_GRAVITY);
        addScrollingView(body);

        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        linearLayoutParams.setMargins(scale(8), scale(16), scale(8), 0);
        email = new RoundedEditText(getContext(), 0);
        email.setLayoutParams(linearLayoutParams);
        email.setPadding(scale(9), 0, scale(12), scale(1));
        email.setContentDescription("Email Input Field");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setHint(Localisation.getLanguageStrings().LogInEmailPlaceholder);
        email.setCompoundDrawable(email_icon, null, null, null);
        email.setGravity(Gravity.CENTER_VERTICAL);

        // Each edit to the email text clears its error icon, red text colour and error message.
        email.addTextChangedListener(new TextWatcher(email));
        addScrollingView(email);

        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        linearLayoutParams.setMargins(scale(8), 0, scale(8), 0);
        email_error = new BorderedTextView(getContext());
        email_error.setPadding(scale(9), 0, scale(12), scale(9));
        email_error.setLayoutParams(linearLayoutParams);
        // Stays hidden until local validation or the server reports a problem; GONE means it takes
        // no space in the layout meanwhile.
        email_error.setVisibility(View.GONE);
        email_error.setContentDescription("Email Error");
        addScrollingView(email_error);

        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        linearLayoutParams.setMargins(scale(8), scale(16), scale(8), 0);

        final RoundedButton button = new RoundedButton(getContext(), RoundedButton.BUTTON_STYLE.BUTTON_CALL_TO_ACTION);
        button.setLayoutParams(linearLayoutParams);
        button.setText(Localisation.getLanguageStrings().SendButton);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(19);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setContentDescription("Send");
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);

                // Clears a server error left from an earlier attempt before validating again.
                email_error.setVisibility(View.GONE);

                final ForgotPassword forgotPassword = new ForgotPassword();
                // The text is sent exactly as typed, without trimming, and checkInputs validates
                // the same untrimmed text.
                forgotPassword.email = email.getText().toString();
                forgotPassword.setObserver(new OperationObserver(true) {

                    @Override
                    protected void onSuccess(OperationBase operation) {
                        setLoading(false);
                        body.setText(Localisation.getLanguageStrings().RememberPasswordConfirmationDirections);
                        // INVISIBLE rather than GONE keeps their space, so the layout does not
                        // shift after success.
                        email.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    protected void onFailure(OperationBase operation) {
                        setLoading(false);
                        email_error.setText(Localisation.getLanguageStrings().RememberPasswordEmailInvalidCredentialsErrorMessage);
                        email_error.setVisibility(View.VISIBLE);
                    }
                });

                // The operation and its observer are built before validation, but an invalid email
                // returns here, so nothing executes and loading is never shown.
                if (!checkInputs(email)) {
                    return;
                }

                setLoading(true);
                operationHandler.execute(forgotPassword);
            }
        });

        addScrollingView(button);
    }

    class TextWatcher implements android.text.TextWatcher {

        private View watching;

        public TextWatcher(View watching) {
            this.watching = watching;
        }

        public void afterTextChanged(Editable s) {
            // Reacts only when the watched view is the email field.
            if (this.watching == email) {
                updateEmail(null, null);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    final boolean checkInputs(RoundedEditText emailInput) {
        isInputValid = true;

        // Empty text gets the empty-email message; otherwise the whole text must match Android's
        // email address pattern, so "abc" is not empty but fails the pattern and gets the
        // invalid-email message.
        if (TextUtils.isEmpty(emailInput.getText())) {
            updateEmail(error_icon, Localisation.getLanguageStrings().RememberPasswordEmailEmptyErrorMessage);
            isInputValid = false;
        } else {
            if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                updateEmail(error_icon, Localisation.getLanguageStrings().RememberPasswordEmailInvalidErrorMessage);
                isInputValid = false;
            }
        }

        return isInputValid;
    }


    /**
     * With a null msg the text turns dark and the label is hidden, and callers pass a null icon
     * then; a non-null msg sets the given right-hand icon, turns the text red and shows the label
     * with msg.
     */
    private void updateEmail(Drawable icon, String msg) {
        email.setCompoundDrawable(email_icon, null, icon, null);
        email.setTextColor(msg != null ? 0xFFFA5A59 : 0xFF333333);
        email_error.setText(msg);
        email_error.setVisibility(msg != null ? View.VISIBLE : View.GONE);
    }
}
