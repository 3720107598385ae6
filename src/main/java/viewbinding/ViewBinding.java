package viewbinding;

import android.view.View;

/** A view binding: the root view of an inflated layout, whose child views the binding holds. */
public interface ViewBinding {
    View getRoot();
}
