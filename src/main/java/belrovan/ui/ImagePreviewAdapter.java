/*
 * Shows each image path as a preview row sized to the screen's height-to-width ratio. Tapping the
 * preview puts that row into crop mode through CropRatioClickListener. Tapping the thumbnail asks
 * whether to restore the image, through ActionClickListener action 0. The crop listener stores the
 * cropped row's views on the adapter, and refresh uses them to return that row to normal display.
 * The activity field must be set before any row is bound.
 */
package belrovan.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.draviza.imagestitchingapp.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import callbacks.CropCallback;
import databinding.ItemPreviewBinding;
import views.ViewFinder;

import java.util.ArrayList;

public final class ImagePreviewAdapter extends RecyclerView.Adapter {

    public final ArrayList<String> paths;
    public final CropCallback listener;
    /**
     * These three views belong to the row most recently put into crop mode; they stay null until
     * the first crop click.
     */
    public ImageView imageThumb;
    public ImageView imagePreview;
    public CropImageView cropView;
    /**
     * Read in every bind to measure the display; binding while it is still null throws.
     */
    public Activity activity;

    public ImagePreviewAdapter(ArrayList<String> paths, CropCallback listener) {
        this.paths = paths;
        this.listener = listener;
    }

    /**
     * Undoes crop mode for the last cropped row only; the null checks make it do nothing before
     * any crop click.
     */
    public final void refresh(){
        if (imagePreview !=null){
            imagePreview.setVisibility(View.VISIBLE);
        }
        if (imageThumb !=null){
            imageThumb.setVisibility(View.VISIBLE);
        }
        if (cropView != null) {
            cropView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        PreviewViewHolder holder = (PreviewViewHolder) viewHolder;
        ItemPreviewBinding binding = (ItemPreviewBinding) holder.binding;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen's height divided by its width; for example, a 1080 x 2400 display gives about
        // 2.222.
        float screenHeightPerWidth = (float) metrics.heightPixels / metrics.widthPixels;

        int width = 700;
        // Fixes the width at 700 px and scales the height to match; with a ratio of 2.222, 700 x
        // 2.222 rounds to 1556.
        int height = (Math.round(width*screenHeightPerWidth));

        // The same params object is given to both the crop view and the image view, so both get
        // the same size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(0,0,0,0);

        binding.cropView.setLayoutParams(params);


        ImageView imageView = binding.imageView;
        imageView.setLayoutParams(params);
        RequestManager requestManager = Glide.with(holder.itemView.getContext().getApplicationContext());
        String path = paths.get(index);
        requestManager.load(path).placeholder(R.drawable.preview_placeholder).into(imageView);


        // New listeners are made on each bind, each holding this holder so they read its current
        // position when clicked.
        CropRatioClickListener cropListener = new CropRatioClickListener(this,holder,binding);
        binding.previewView.setOnClickListener(cropListener);

        ActionClickListener restoreClickListener = new ActionClickListener(0,this,holder);
        binding.thumbView.setOnClickListener(restoreClickListener);



    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview, parent, false);
        // missingId moves to the next ID after each successful lookup, so the exception names the
        // first view that was not found.
        int missingId = R.id.preview_image;
        ImageView previewView = (ImageView) ViewFinder.findChildView(R.id.preview_image, view);
        if (previewView != null) {
            missingId = R.id.crop_image_view;
            CropImageView cropImageView = (CropImageView) ViewFinder.findChildView(R.id.crop_image_view, view);
            if (cropImageView != null) {
                missingId = R.id.item_image;
                ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.item_image, view);
                if (imageView != null) {
                    missingId = R.id.item_frame;
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(R.id.item_frame, view);
                    if (frameLayout != null) {
                        missingId = R.id.thumb_view;
                        ImageView thumbView = (ImageView) ViewFinder.findChildView(R.id.thumb_view, view);
                        if (thumbView != null) {
                            // Expects the item_preview root to be a ConstraintLayout; any other
                            // root type makes this cast throw.
                            ConstraintLayout root = (ConstraintLayout) view;
                            ItemPreviewBinding binding = new ItemPreviewBinding(root, previewView, cropImageView, imageView, frameLayout, thumbView);
                            return new PreviewViewHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final int getItemViewType(int index){
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return index;
    }

    @Override
    public final long getItemId(int index) {
        // The stable ID is the position itself, so it changes when items move.
        return index;
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }
}
