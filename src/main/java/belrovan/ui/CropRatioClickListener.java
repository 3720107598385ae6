/*
 * Switches a preview row into crop mode when it is clicked. It hides the row's preview and
 * thumbnail, shows its crop view and loads the image file into it. It then tells CustomizeActivity
 * which image and crop view are active, and rebuilds the header's row of aspect-ratio buttons. The
 * views are stored on the adapter so that ImagePreviewAdapter.refresh can later switch the row
 * back.
 */
package belrovan.ui;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.draviza.imagestitchingapp.CustomizeActivity;
import com.draviza.imagestitchingapp.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.core.content.ContextCompat;

import utils.AspectRatioType;
import databinding.ItemPreviewBinding;

import java.io.File;

public final class CropRatioClickListener implements View.OnClickListener {
    public final ImagePreviewAdapter adapter;
    public final PreviewViewHolder holder;
    public final ItemPreviewBinding binding;

    public CropRatioClickListener(ImagePreviewAdapter imagePreviewAdapter, PreviewViewHolder previewViewHolder, ItemPreviewBinding itemPreviewBinding){
        this.adapter = imagePreviewAdapter;
        this.holder = previewViewHolder;
        this.binding = itemPreviewBinding;
    }

    @Override
    public void onClick(View v) {
        // The adapter keeps these views so that refresh can later restore this item's normal
        // display.
        adapter.imagePreview = binding.previewView;
        adapter.imageThumb = binding.thumbView;
        adapter.cropView = binding.cropView;
        adapter.imagePreview.setVisibility(View.GONE);
        adapter.imageThumb.setVisibility(View.GONE);
        adapter.cropView.setVisibility(View.VISIBLE);
        // Reads the path at the holder's current position; if the holder has no position (-1), the
        // list lookup throws.
        String path = adapter.paths.get(holder.getAbsoluteAdapterPosition());
        CropImageView cropView = adapter.cropView;
        CustomizeActivity activity = (CustomizeActivity) adapter.listener;
        activity.cropImageView = cropView;
        // Gives -1 when the path is not in imagePaths, and the first match when the same path
        // appears twice.
        activity.cropIndex = activity.imagePaths.indexOf(path);
        // Shows the header that holds the ratio buttons and hides the frame layout while cropping.
        activity.binding.header.root.setVisibility(View.VISIBLE);
        activity.binding.frameLayout.setVisibility(View.GONE);
        // The image loads in the background, so the crop view may be empty for a moment.
        cropView.setImageUriAsync(Uri.fromFile(new File(path)));
        // Clears the buttons from an earlier crop click so that repeated clicks do not stack
        // duplicate rows.
        activity.binding.header.ratioRow.removeAllViews();
        // One params object is shared by every ratio button: centered, with 20 px margins on the
        // left and right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.leftMargin = 20;
        params.rightMargin = 20;
        AspectRatioType[] ratios = AspectRatioType.values();
        for (int i = 0; i < ratios.length; i++) {
            TextView ratioView = new TextView(activity);
            // Each button is first styled as unselected; only the first is restyled as selected
            // after the loop.
            activity.styleRatioButton(ratioView, false);
            ratioView.setTextSize(15.0f);
            ratioView.setPadding(20, 5, 20, 5);
            ratioView.setTextColor(ContextCompat.getColor(activity, R.color.ratio_unselected_text));
            ratioView.setAllCaps(true);
            ratioView.setTypeface(ratioView.getTypeface(), Typeface.BOLD);
            ratioView.setText(activity.getResources().getText(ratios[i].getRatioTextId()));
            activity.binding.header.ratioRow.addView(ratioView, params);
            // The first ratio starts out selected.
            if (i == 0) {
                activity.selectedRatioView = ratioView;
            }
            // The tag carries the ratio enum, so the activity's shared ratioClickListener can tell
            // which button was pressed.
            ratioView.setTag(ratios[i]);
            ratioView.setOnClickListener(activity.ratioClickListener);
        }
        // Selects the first ratio's button. If AspectRatioType had no values, selectedRatioView would
        // keep its previous view.
        activity.styleRatioButton(activity.selectedRatioView, true);
    }
}
