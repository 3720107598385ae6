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

/**
 * Deletes the file at position from disk, then from the list and the adapter.
 */
public final class DeleteFileListener implements DialogInterface.OnClickListener {
    public final ImagesDirectoryActivity activity;
    public final int position;

    public DeleteFileListener(ImagesDirectoryActivity imagesDirectoryActivity, int i) {
        this.activity = imagesDirectoryActivity;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ImagesDirectoryActivity imagesDirectoryActivity = this.activity;
        ArrayList<File> arrayList = imagesDirectoryActivity.imageFiles;
        int i2 = this.position;
        File file = arrayList.get(i2);
        // On failure the list stays unchanged and only a log line is written.
        if (file.delete()) {
            // Rescans the deleted path so the media store drops it.
            new SingleMediaScanner(imagesDirectoryActivity, file, null);
            arrayList.remove(i2);
            DirectoryAdapter directoryAdapter = imagesDirectoryActivity.adapter;
            directoryAdapter.files = arrayList;
            directoryAdapter.notifyItemRemoved(i2);
            // Rebinds rows after the removed one so their positions stay current.
            directoryAdapter.notifyItemRangeChanged(i2, directoryAdapter.files.size());
            return;
        }
        Log.d(MyApplication.instance.getString(R.string.error), MyApplication.instance.getString(R.string.file_delete_failed_message));
    }
}
