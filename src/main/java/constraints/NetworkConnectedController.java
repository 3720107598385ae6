/*
 * Marks work that needs a connected network as matching, using the shared network state tracker.
 * From API 26 on it also needs the network to be validated.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import taskexecutor.TaskExecutor;
import trackers.NetworkStateTracker;
import trackers.Trackers;
import work.NetworkType;
import workconstraints.NetworkState;
import workspec.WorkSpec;

public final class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec spec) {
        return spec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isConstrained(NetworkState t) {
        // On API 26 and later, a network that is connected but not validated still counts as
        // constrained; on older versions, being connected is enough.
        if (Build.VERSION.SDK_INT >= 26) {
            if (t.isConnected && t.isValidated) {
                return false;
            } else {
                return true;
            }
        } else {
            return !t.isConnected;
        }
    }
}
