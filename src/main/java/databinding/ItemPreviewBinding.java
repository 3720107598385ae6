/*
 * A plain holder for one preview row's views, filled through the public constructor with views
 * found elsewhere; nothing is looked up or null-checked here.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;

/** Views of one preview row (layout item_preview): the image, its crop view and two buttons. */
public final class ItemPreviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView previewView;
    public final CropImageView cropView;
    /**
     * imageView, frameLayout and thumbView are stored exactly as passed. Three of the
     * constructor's parameters are ImageViews, so passing them in the wrong order still compiles;
     * the order must follow the parameter list.
     */
    public final ImageView imageView;
    public final FrameLayout frameLayout;
    public final ImageView thumbView;

    public ItemPreviewBinding(ConstraintLayout root, ImageView previewView, CropImageView cropView,
            ImageView imageView, FrameLayout frameLayout, ImageView thumbView) {
        this.root = root;
        this.previewView = previewView;
        this.cropView = cropView;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.thumbView = thumbView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
