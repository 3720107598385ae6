package app.listeners;

import android.content.DialogInterface;

import com.draviza.imagestitchingapp.ImagesDirectoryActivity;

/**
 * Dialog button that only closes the dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = ImagesDirectoryActivity.DIRECTORY_NAME;
        dialogInterface.dismiss();
    }
}
