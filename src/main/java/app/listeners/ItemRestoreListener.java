/*
 * Handles a dialog button that puts back the originally selected path for one customized image,
 * finding the slot by its current path in imagePaths.
 */
package app.listeners;

import android.content.DialogInterface;

import com.draviza.imagestitchingapp.CustomizeActivity;

public final class ItemRestoreListener implements DialogInterface.OnClickListener {
    public final CustomizeActivity activity;
    public final String item;

    public ItemRestoreListener(CustomizeActivity customizeActivity, String item) {
        this.activity = customizeActivity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CustomizeActivity customizeActivity = this.activity;
        int index = customizeActivity.imagePaths.indexOf(this.item);
        // selectedPaths and imagePaths share indices, so the entry at the same index is the
        // original; item must be present in imagePaths.
        customizeActivity.imagePaths.set(index, customizeActivity.selectedPaths.get(index));
        customizeActivity.adapter.notifyItemChanged(index);
    }
}
