/*
 * Finishes work for the customize screen. Kind 0 stores the saved image path into the slot being
 * edited, refreshes the previews, shows the frame again and dismisses the progress dialog. Any
 * other kind finishes the activity with a result.
 */
package app.listeners;

import android.view.View;

import com.draviza.imagestitchingapp.CustomizeActivity;

import belrovan.ui.ImagePreviewAdapter;

public final class CustomizeRefreshTask implements Runnable {
    public final int kind;
    public final CustomizeActivity activity;

    public CustomizeRefreshTask(CustomizeActivity customizeActivity, int kind) {
        this.kind = kind;
        this.activity = customizeActivity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CustomizeActivity customizeActivity = this.activity;
                int position = customizeActivity.cropIndex;
                // A negative cropIndex means no slot is being edited, so no path is replaced.
                if (position >= 0) {
                    // The saved path replaces the entry at cropIndex. For example, cropIndex 2
                    // swaps imagePaths[2] for fileSaver's new path, and that row is redrawn below.
                    customizeActivity.imagePaths.set(position, customizeActivity.fileSaver.getImagePath());
                }
                ImagePreviewAdapter imagePreviewAdapter = customizeActivity.adapter;
                imagePreviewAdapter.refresh();
                imagePreviewAdapter.notifyItemChanged(position);
                customizeActivity.binding.frameLayout.setVisibility(View.VISIBLE);
                customizeActivity.progressDialog.dismiss();
                break;

            default:
                CustomizeActivity.finishWithResult(this.activity);
                break;
        }
    }
}
