package views;

import android.view.View;
import android.view.ViewGroup;

/** The view lookup the bindings use to find each required view of an inflated layout. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Returns the first descendant of root (root itself excluded) with the given id, or null. */
    public static View findChildView(int id, View root) {
        // A plain View has no children, so nothing can be found.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById also matches the child itself before searching its subtree; children
            // are tried in order, so the first match wins.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
