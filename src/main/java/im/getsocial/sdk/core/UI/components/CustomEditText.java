/*
 * Text field that keeps the framework's base theme, lets the keyboard's enter key act as the
 * editor action and closes the soft keyboard on Back.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CustomEditText extends EditText
{

    public CustomEditText(final Context context)
    {
        // Ensure that we don't inherit e.g. a holo theme
        super(new ContextThemeWrapper(context, android.R.style.Theme));
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo editorInfo)
    {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // Clearing IME_FLAG_NO_ENTER_ACTION lets the enter key perform the editor action even in a
        // multi-line field, where the framework would otherwise set this flag.
        editorInfo.imeOptions = editorInfo.imeOptions & (~EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        return connection;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Back is consumed here, so it only hides the keyboard and does not reach the window;
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED in place.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            
            return true;
        }
        else
        {
            return super.dispatchKeyEvent(event);
        }
    }
}
