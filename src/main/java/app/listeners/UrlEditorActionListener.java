/*
 * Handles the keyboard action of the URL field on the web screenshot screen. On Done it hides the
 * soft keyboard if it is showing and then loads the typed URL.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.draviza.imagestitchingapp.WebScreenShotActivity;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final WebScreenShotActivity activity;

    public UrlEditorActionListener(WebScreenShotActivity webScreenShotActivity) {
        this.activity = webScreenShotActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        WebScreenShotActivity webScreenShotActivity = this.activity;
        // Actions other than Done return false so default handling runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) webScreenShotActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the IME is accepting text, using the window token of
        // the currently focused view.
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(webScreenShotActivity.getCurrentFocus().getWindowToken(), 0);
        }
        webScreenShotActivity.loadUrlFromInput();
        // Returning true marks the Done action as handled, so the IME does not also apply its
        // default behaviour.
        return true;
    }
}
