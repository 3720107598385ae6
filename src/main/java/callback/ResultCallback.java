package callback;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;

/** Result of a permission launcher; kind 2 is the main screen's image-read permission. */
public final class ResultCallback implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;
    public final int kind;

    public ResultCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Any kind other than 2 ignores the result.
        switch (kind) {
            case 2:
                // With read access the picker opens, as a tap on the storage card would.
                if (granted) {
                    activity.openImageSelector();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.permisision_denied), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
