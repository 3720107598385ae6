/*
 * Handles a dialog button that deletes one image file from the directory screen by list position,
 * and keeps the adapter in step with the activity's file list. When the delete fails it only logs,
 * and the list stays as it was.
 */
package app.listeners;

import com.draviza.imagestitchingapp.MyApplication;
import android.content.DialogInterface;
import android.util.Log;

import com.draviza.imagestitchingapp.ImagesDirectoryActivity;
import com.draviza.imagestitchingapp.R;

import java.io.File;
import java.util.ArrayList;

import adapters.DirectoryAdapter;
import com.draviza.gallary_refresh.SingleMediaScanner;

public final class DeleteFileListener implements DialogInterface.OnClickListener {
    public final ImagesDirectoryActivity activity;
    public final int position;

    public DeleteFileListener(ImagesDirectoryActivity imagesDirectoryActivity, int position) {
        this.activity = imagesDirectoryActivity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ImagesDirectoryActivity imagesDirectoryActivity = this.activity;
        ArrayList<File> imageFiles = imagesDirectoryActivity.imageFiles;
        int position = this.position;
        File file = imageFiles.get(position);
        if (file.delete()) {
            // A SingleMediaScanner is built for the deleted file before the list changes, and the
            // object is not kept.
            new SingleMediaScanner(imagesDirectoryActivity, file, null);
            // The list entry is removed only after the delete succeeds, so the list and the disk
            // stay matched.
            imageFiles.remove(position);
            DirectoryAdapter directoryAdapter = imagesDirectoryActivity.adapter;
            directoryAdapter.files = imageFiles;
            directoryAdapter.notifyItemRemoved(position);
            // Rows from position onward are rebound so their positions shift. For example, with
            // five files, deleting index 1 leaves four and rebinds starting at 1 over 4 items.
            directoryAdapter.notifyItemRangeChanged(position, directoryAdapter.files.size());
            return;
        }
        Log.d(MyApplication.instance.getString(R.string.error), MyApplication.instance.getString(R.string.file_delete_failed_message));
    }
}
