/*
 * Binds one row of the confirm list from an inflated item_confirm view. bind finds the delete
 * button and then the thumbnail, and casts the row's root to ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draviza.imagestitchingapp.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

/** Binding of one confirm-list row (layout item_confirm): the thumbnail and its delete button. */
public final class ConfirmItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView deleteButton;
    public final ImageView imageView;

    private ConfirmItemBinding(ConstraintLayout root, ImageView deleteButton, ImageView imageView) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * id is updated before each lookup so that a failure names the view that was not found. If
     * confirm_delete is missing, the message names that ID and confirm_image is never looked up.
     */
    public static ConfirmItemBinding bind(View view) {
        int id = R.id.confirm_delete;
        ImageView deleteButton = (ImageView) ViewFinder.findChildView(id, view);
        if (deleteButton != null) {
            id = R.id.confirm_image;
            ImageView imageView = (ImageView) ViewFinder.findChildView(id, view);
            if (imageView != null) {
                return new ConfirmItemBinding((ConstraintLayout) view, deleteButton, imageView);
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int ID into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
