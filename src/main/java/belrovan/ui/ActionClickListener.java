package belrovan.ui;

import com.draviza.imagestitchingapp.MyApplication;
import android.app.AlertDialog;
import android.view.View;

import com.draviza.imagestitchingapp.CustomizeActivity;
import com.draviza.imagestitchingapp.R;

import app.listeners.ItemRestoreListener;

/**
 * Click listener of the preview rows; the action decides how target and payload are cast.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int action, Object target, Object payload){
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            // Action 0: target is the preview adapter and payload is the holder. The path is
            // handed to ItemRestoreListener only if the positive button is pressed.
            case 0:
                ImagePreviewAdapter imagePreviewAdapter = (ImagePreviewAdapter) target;
                PreviewViewHolder previewViewHolder = (PreviewViewHolder) payload;
                // The position is read at click time, not at bind time.
                String path = imagePreviewAdapter.paths.get(previewViewHolder.getAbsoluteAdapterPosition());
                CustomizeActivity customizeActivity = (CustomizeActivity) imagePreviewAdapter.listener;
                new AlertDialog.Builder(customizeActivity).setTitle(MyApplication.instance.getString(R.string.restore_title))
                        .setMessage(MyApplication.instance.getString(R.string.restore_message))
                        .setPositiveButton(android.R.string.yes, new ItemRestoreListener(customizeActivity, path))
                        .setNegativeButton(android.R.string.no, null).setIcon(R.drawable.ic_restore).show();
                break;
        }
    }
}
