/*
 * Receives PermissionX's final result for the main screen's request and acts only when something
 * was refused.
 */
package callback;

import android.widget.Toast;

import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/** End of the main screen's permission request: a denial is told with a toast. */
public final class PermissionRequestCallback implements RequestCallback {
    public final MainActivity activity;

    public PermissionRequestCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // Only allGranted is checked; grantedList and deniedList are unused. A partial grant
        // therefore shows the same toast as a full denial.
        if (!allGranted) {
            Toast.makeText(activity, activity.getString(R.string.permisision_denied), Toast.LENGTH_SHORT).show();
        }
    }
}
