/*
 * Handles clicks on the main screen: kind 0 starts screen capture and any other kind opens the
 * image directory screen. Screen capture needs the overlay permission. Without it, the handler
 * adds that permission to the activity's shared permissions list and passes the list to
 * requestStoragePermissions. With it, the handler asks the system for screen-capture consent.
 */
package app.listeners;

import com.draviza.imagestitchingapp.MyApplication;
import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.media.projection.MediaProjectionManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.draviza.imagestitchingapp.ImagesDirectoryActivity;
import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;

import java.util.ArrayList;

import premium.AppComponent;

public final class MainCaptureClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainCaptureClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                if (!Settings.canDrawOverlays(mainActivity.getApplicationContext())) {
                    Toast.makeText(mainActivity, MyApplication.instance.getString(R.string.overlay_permission_required), Toast.LENGTH_SHORT).show();
                    // This is the activity's own list, so the added entry stays in it for later
                    // permission requests.
                    ArrayList<String> permissions = mainActivity.permissions;
                    permissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
                    mainActivity.appTitle = mainActivity.getResources().getString(R.string.app_name);
                    mainActivity.requestStoragePermissions(permissions);
                    break;
                } else {
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) mainActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    // AppComponent is notified right before the system consent screen, which runs
                    // outside this app.
                    AppComponent.AppComponentFactory.getInstance().beforeExternalActivity();
                    // The consent result comes back to MainActivity through its activity-result
                    // callback, tagged with request code 59706.
                    mainActivity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 59706);
                    break;
                }

            default:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.startActivity(new Intent(mainActivity2, ImagesDirectoryActivity.class));
                break;
        }
    }
}
