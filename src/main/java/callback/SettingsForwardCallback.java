/*
 * Called by PermissionX once permissions can no longer be requested in the app. It builds a custom
 * AlertDialog from dialog_permission_settings, sets its message and wires its two buttons.
 */
package callback;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.listeners.AppSettingsClickListener;
import app.listeners.ClickDispatcher;

import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * Permissions denied for good can only be granted in the system settings: a dialog offers to go
 * there (AppSettingsClickListener) or to cancel.
 */
public final class SettingsForwardCallback implements ForwardToSettingsCallback {
    public final MainActivity activity;

    public SettingsForwardCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        // Inflated with no parent because the dialog, not a layout, will host this view.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_permission_settings, null, false);
        // The dialog is created before the listeners so that both can hold it, and it is shown
        // only after they are wired.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        ((TextView) view.findViewById(R.id.settings_message)).setText(R.string.permission_settings_message);
        view.findViewById(R.id.settings_button).setOnClickListener(new AppSettingsClickListener(activity, dialog));
        // ClickDispatcher kind 1 gets the dialog. The ForwardScope parameter is never used here,
        // so this dialog hands nothing back to PermissionX.
        view.findViewById(R.id.settings_cancel).setOnClickListener(new ClickDispatcher(dialog, 1));
        dialog.show();
    }
}
