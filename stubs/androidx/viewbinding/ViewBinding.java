/* Stand-in for androidx.databinding:viewbinding (not served): the interface the app's bindings and PermissionX's dialog bindings implement. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
