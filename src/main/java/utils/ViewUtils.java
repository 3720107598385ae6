package utils;

import android.view.View;

/** Visibility helper for the screens' views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the view when visible is true, else removes it from the layout (GONE). */
    public static void setVisible(boolean visible, View view) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
