/*
 * Handles clicks on the main screen. Kind 0 opens the image selector once image read access is
 * granted and asks for that access otherwise. Any other kind checks AccessUtils.isEnabled and
 * shows either a prompt or a toast.
 */
package app.listeners;

import com.draviza.imagestitchingapp.MyApplication;
import android.content.pm.PackageManager;
import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;

import util.AccessUtils;

public final class MainStorageClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainStorageClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 33 and up, either READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE counts as
                // granted. Below 33 the first test is skipped, so only READ_EXTERNAL_STORAGE is
                // checked.
                if ((sdkInt >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mainActivity.openImageSelector();
                    break;
                } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and up, the single media permission is requested through the
                        // activity's launcher, and the grant result goes to that launcher's
                        // callback, not back here.
                        mainActivity.permissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
                        break;
                    }
                } else {
                    // Below API 33, the activity's shared permissions list is requested instead.
                    mainActivity.requestStoragePermissions(mainActivity.permissions);
                    break;
                }
                break;

            default:
                MainActivity mainActivity2 = this.activity;
                if (!AccessUtils.isEnabled()) {
                    AccessUtils.showPrompt(mainActivity2, MyApplication.instance.getString(R.string.permission_denied_propmt_phone));
                    break;
                } else {
                    Toast.makeText(mainActivity2, MyApplication.instance.getString(R.string.switch_wifi_required), Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }
}
