package app.listeners;

import com.draviza.imagestitchingapp.MyApplication;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.draviza.imagestitchingapp.ImagesDirectoryActivity;
import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;

import java.util.ArrayList;

import premium.AppComponent;

/**
 * Kind 0 starts screen capture, first requiring overlay permission; other kinds open the
 * saved-images list.
 */
public final class MainCaptureClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainCaptureClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.DEFAULT_FLAG;
                // Capture needs drawing over other apps; without it the overlay permission joins
                // the request list.
                if (!Settings.canDrawOverlays(mainActivity.getApplicationContext())) {
                    Toast.makeText(mainActivity, MyApplication.instance.getString(R.string.overlay_permission_required), Toast.LENGTH_SHORT).show();
                    ArrayList<String> arrayList = mainActivity.permissions;
                    // Appends to the shared list, so repeated taps can add the permission more
                    // than once.
                    arrayList.add("android.permission.SYSTEM_ALERT_WINDOW");
                    mainActivity.appTitle = mainActivity.getResources().getString(R.string.app_name);
                    mainActivity.requestStoragePermissions(arrayList);
                    break;
                } else {
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) mainActivity.getSystemService("media_projection");
                    AppComponent.Companion.getClass();
                    AppComponent.AppComponentFactory.getInstance().beforeExternalActivity();
                    // 59706 is the request code the activity result handler must match.
                    mainActivity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 59706);
                    break;
                }

            default:
                MainActivity mainActivity2 = this.activity;
                int i2 = MainActivity.DEFAULT_FLAG;
                mainActivity2.getClass();
                mainActivity2.startActivity(new Intent(mainActivity2, ImagesDirectoryActivity.class));
                break;
        }
    }
}
