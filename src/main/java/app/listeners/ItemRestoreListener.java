package app.listeners;

import android.content.DialogInterface;

import com.draviza.imagestitchingapp.CustomizeActivity;

/**
 * Dialog button that puts an edited image back to its selected original at the same index.
 */
public final class ItemRestoreListener implements DialogInterface.OnClickListener {
    public final CustomizeActivity activity;
    public final String item;

    public ItemRestoreListener(CustomizeActivity customizeActivity, String str) {
        this.activity = customizeActivity;
        this.item = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CustomizeActivity customizeActivity = this.activity;
        String str = this.item;
        // Assumes item is present; indexOf returns -1 otherwise and set then throws.
        int indexOf = customizeActivity.imagePaths.indexOf(str);
        // Relies on imagePaths and selectedPaths sharing positions.
        customizeActivity.imagePaths.set(indexOf, customizeActivity.selectedPaths.get(indexOf));
        customizeActivity.adapter.notifyItemChanged(indexOf);
    }
}
