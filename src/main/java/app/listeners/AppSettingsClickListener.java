/*
 * Opens the system app-details settings screen for this app when a view is clicked, after closing
 * the given dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.draviza.imagestitchingapp.MainActivity;

import premium.AppComponent;

public final class AppSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public AppSettingsClickListener(MainActivity mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        this.dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI names this app's package, so the settings screen shows this
        // app's details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // AppComponent is notified right before the settings activity starts, as the other
        // listeners here do before launching outside screens.
        AppComponent.AppComponentFactory.getInstance().beforeExternalActivity();
        context.startActivity(intent);
    }
}
