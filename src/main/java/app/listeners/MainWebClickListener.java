/*
 * Handles clicks on the main screen: kind 0 opens the web screenshot screen and any other kind
 * opens the navigation drawer. Kind 0 goes ahead only when AccessUtils.isEnabled is true and
 * either a mobile or a Wi-Fi network is connected. Otherwise it shows a prompt or a toast.
 */
package app.listeners;

import com.draviza.imagestitchingapp.MyApplication;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;
import com.draviza.imagestitchingapp.WebScreenShotActivity;

import util.AccessUtils;

public final class MainWebClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainWebClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                if (AccessUtils.isEnabled()) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // either network type may be unsupported on the device
                    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // Null info gives a null state, which never equals CONNECTED, so a missing
                    // mobile network type counts as not connected.
                    NetworkInfo.State mobileState = mobileInfo == null ? null : mobileInfo.getState();
                    NetworkInfo.State connected = NetworkInfo.State.CONNECTED;
                    NetworkInfo wifiInfo;
                    // Wi-Fi is queried only when mobile is not connected. For example, a CONNECTED
                    // mobile network skips the Wi-Fi check, and a DISCONNECTED mobile network with
                    // CONNECTED Wi-Fi still opens the screen.
                    if (!(mobileState == connected || ((wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) != null && wifiInfo.getState() == connected))) {
                        Toast.makeText(mainActivity, MyApplication.instance.getString(R.string.switch_mobile_network_required), Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        mainActivity.startActivity(new Intent(mainActivity, WebScreenShotActivity.class));
                        break;
                    }
                } else {
                    AccessUtils.showPrompt(mainActivity, MyApplication.instance.getString(R.string.no_internet_url));
                    break;
                }

            default:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.binding.drawerLayout.open();
                break;
        }
    }
}
