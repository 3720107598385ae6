package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.draviza.imagestitchingapp.WebScreenShotActivity;

/**
 * Loads the typed URL when the keyboard Done action is pressed.
 */
public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final WebScreenShotActivity activity;

    public UrlEditorActionListener(WebScreenShotActivity webScreenShotActivity) {
        this.activity = webScreenShotActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        String str = WebScreenShotActivity.DIRECTORY_NAME;
        WebScreenShotActivity webScreenShotActivity = this.activity;
        // Action 6 is IME_ACTION_DONE; other actions return false so default handling runs.
        if (i != 6) {
            webScreenShotActivity.getClass();
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) webScreenShotActivity.getSystemService("input_method");
        if (inputMethodManager.isAcceptingText()) {
            // Assumes a focused view exists while text input is active; a null focus would throw.
            inputMethodManager.hideSoftInputFromWindow(webScreenShotActivity.getCurrentFocus().getWindowToken(), 0);
        }
        // Returns true after loading so the action counts as handled.
        webScreenShotActivity.loadUrlFromInput();
        return true;
    }
}
