/* Stand-in for androidx.databinding:viewbinding (not served): the child lookup PermissionX's dialog bindings call. */
package androidx.viewbinding;

import android.view.View;

import views.ViewFinder;

public final class ViewBindings {
    private ViewBindings() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return (T) ViewFinder.findChildView(id, rootView);
    }
}
