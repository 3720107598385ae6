/*
 * Sets up ads when an activity is created and watches internet connectivity while it is resumed.
 * Each onResume subscribes internetObserver to the connectivity LiveData. The observer first hands
 * every value to the subclass's onRetry. On a false value it shows a top-aligned offline dialog
 * that cannot be cancelled; when a later value is not false, it dismisses that dialog and shows a
 * short snackbar on the view from getSnackBarView. The dialog field is the shared state: it is
 * non-null only while that dialog is up, and onDestroy removes the observer and dismisses the
 * dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import android.util.Log;

import com.dorberia.pentabitessentials.custom_views.InternetConnectivitySnackBar;
import com.dorberia.pentabitessentials.databinding.InternetConnectivityDialogBinding;
import com.dorberia.pentabitessentials.utils.InternetConnectivityLiveData;
import com.draviza.imagestitchingapp.R;
import com.google.android.material.snackbar.Snackbar;

import premium.AppComponent;

public abstract class BaseActivity extends AppCompatActivity {

    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads are initialised at most once per process; every later activity skips the call
        // while isInitialized() stays true.
        if(!AppComponent.Companion.getInstance().adManager.isInitialized()) {
            AppComponent.Companion.getInstance().adManager.initialize(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume; LiveData keeps a single registration for the same observer
        // and owner, so the repeated call adds nothing.
        internetCheck();
    }

    protected void internetCheck() {
        // The observer is tied to this activity's lifecycle, so it only gets values while the
        // activity is started, and it gets the latest value again each time it becomes active.
        InternetConnectivityLiveData.getInstance(this).observe(this, internetObserver);
    }

    /**
     * Receives every connectivity value, whether true, false or null, before any dialog handling.
     */
    protected abstract void onRetry(Boolean isConnected);

    /**
     * Anchor view for the "back online" snackbar shown after a reconnect.
     */
    protected abstract View getSnackBarView();

    protected Observer<Boolean> internetObserver = isConnected -> {
        onRetry(isConnected);
        // Using Boolean.FALSE.equals means a null value does not throw; it takes the else branch,
        // as true does.
        if (Boolean.FALSE.equals(isConnected)) {
            // The null check keeps repeated false values from stacking dialogs on top of each
            // other.
            if (dialog == null) {
                InternetConnectivityDialogBinding dialogBinding = InternetConnectivityDialogBinding.inflate(getLayoutInflater());
                // Because the dialog cannot be cancelled, the back key does not close it; only a
                // later non-false value or onDestroy dismisses it.
                dialog = new AlertDialog.Builder(BaseActivity.this).setView(dialogBinding.getRoot()).setCancelable(false).show();
                // If no dialog was shown, dialog stays null, so the next false value tries again.
                if (dialog == null) return;
                try {
                    Window window = dialog.getWindow();
                    // Returning here keeps the dialog showing with its default size and position.
                    if (window == null) return;
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.TOP;
                    // Full width, pinned to the top and with no dim, so the activity stays visible
                    // and usable under the banner.
                    layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(layoutParams);
                } catch (Exception e) {
                    // A failure is only logged, and the dialog stays assigned and showing.
                    Log.e("BaseActivity", "Exception in showing internet Dialog : " + e.getMessage());
                }
            }

        } else {
            // The snackbar appears only if the offline dialog was up, so a true value with no
            // dialog showing changes nothing on screen.
            if (dialog != null) {
                dialog.dismiss();
                // Setting the field back to null lets the next false value build a new dialog.
                dialog = null;
                InternetConnectivitySnackBar.make(getSnackBarView(), Snackbar.LENGTH_SHORT,
                        R.layout.internet_connectivity_available_layout,
                        ContextCompat.getColor(BaseActivity.this,
                                R.color.internet_available_color)).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer and dismissing the dialog here keeps a destroyed activity from
        // holding a window or getting more callbacks.
        InternetConnectivityLiveData.getInstance(this).removeObserver(internetObserver);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected void restrictPortraitOnly() {
        // On API level 26 (O) the call is skipped and the orientation is left unchanged; every
        // other level is locked to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
