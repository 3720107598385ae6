/*
 * Marks work that needs a metered network as matching, using the shared network state tracker.
 * From API 26 on it needs a connected network that is metered; on older versions it only checks
 * for a connection and logs that the metered check is skipped.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import taskexecutor.TaskExecutor;
import trackers.NetworkStateTracker;
import trackers.Trackers;
import work.Logger;
import work.NetworkType;
import workconstraints.NetworkState;
import workspec.WorkSpec;

public final class NetworkMeteredController extends ConstraintController<NetworkState> {

    /**
     * Log tag used for the pre-API 26 debug message below.
     */
    public static final String TAG = Logger.createTag("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec spec) {
        return spec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(NetworkState t) {
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and later, a connected network that is not metered still counts as
            // constrained.
            if (t.isConnected && t.isMetered) {
                return false;
            } else {
                return true;
            }
        } else {
            // This message is logged on every check made on an older device.
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !t.isConnected;
        }
    }
}
