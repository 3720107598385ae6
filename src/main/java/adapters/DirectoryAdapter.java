/*
 * Feeds the saved-images list. ScreenTask 3 builds this adapter over the activity's own imageFiles
 * list, so the adapter and the activity share one ArrayList and row positions index straight into
 * it. Each row's listeners are attached once, when its holder is created. onBindViewHolder only
 * loads the thumbnail for the current position.
 */
package adapters;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draviza.imagestitchingapp.ImagesDirectoryActivity;
import com.draviza.imagestitchingapp.R;

import app.listeners.DeleteFileListener;
import app.listeners.DismissDialogListener;
import app.ui.ThumbnailBinding;
import belrovan.ui.NavigationClickListener;
import belrovan.ui.PreviewViewHolder;
import callbacks.DirectoryCallback;
import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;

/**
 * Thumbnails of the saved image files. A tap opens the image; the delete icon asks first and then
 * deletes the file.
 */
public final class DirectoryAdapter extends RecyclerView.Adapter<PreviewViewHolder> {
    /**
     * Shared with the host activity, not copied. Adding or removing through either reference
     * changes what getItemCount and onBindViewHolder see, so RecyclerView must be told with the
     * matching notify call.
     */
    public ArrayList<File> files;
    /**
     * Kept as the interface type. The delete handler casts it to ImagesDirectoryActivity, so a
     * host of any other class fails with a ClassCastException on the first delete tap.
     */
    public final DirectoryCallback activity;

    public DirectoryAdapter(ArrayList<File> files, DirectoryCallback activity) {
        this.files = files;
        this.activity = activity;
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout params from item_directory_image are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_directory_image, parent, false);
        ImageView thumbnail = (ImageView) ViewFinder.findChildView(R.id.directory_thumbnail, view);
        PreviewViewHolder holder = new PreviewViewHolder(new ThumbnailBinding((ConstraintLayout) view, thumbnail));
        // Set once per holder, not on each bind. The listener gets the adapter and the holder
        // rather than a position, so nothing row-specific is fixed when the row is created.
        thumbnail.setOnClickListener(new NavigationClickListener(0, this, holder));
        // The position is read at click time, so it follows rows removed since binding.
        ViewFinder.findChildView(R.id.directory_delete, view).setOnClickListener(v -> {
            ImagesDirectoryActivity imagesDirectoryActivity = (ImagesDirectoryActivity) activity;
            new AlertDialog.Builder(imagesDirectoryActivity).setTitle(R.string.delete_image_title)
                    .setMessage(R.string.delete_image_message)
                    .setPositiveButton(android.R.string.yes, new DeleteFileListener(imagesDirectoryActivity, holder.getAbsoluteAdapterPosition()))
                    .setNegativeButton(android.R.string.no, new DismissDialogListener()).show();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        ThumbnailBinding binding = (ThumbnailBinding) holder.binding;
        // Glide loads the File asynchronously and shows image_placeholder until it is done.
        // Because the request targets this ImageView, a recycled row's earlier load is replaced by
        // the new one.
        Glide.with(binding.thumbnail).load(files.get(position)).placeholder(R.drawable.image_placeholder).into(binding.thumbnail);
    }

    @Override
    public int getItemCount() {
        // Zero when the folder held no png or jpg files, or when listFiles returned null; the list
        // then shows no rows.
        return files.size();
    }
}
