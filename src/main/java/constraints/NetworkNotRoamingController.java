/*
 * Marks work that needs a network that is not roaming as matching, using the shared network state
 * tracker. A state counts as constrained if the device is disconnected or roaming.
 */
package constraints;

import android.content.Context;

import taskexecutor.TaskExecutor;
import trackers.NetworkStateTracker;
import trackers.Trackers;
import work.Logger;
import work.NetworkType;
import workconstraints.NetworkState;
import workspec.WorkSpec;

public final class NetworkNotRoamingController extends ConstraintController<NetworkState>{

    static {
        Logger.createTag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec spec) {
        return spec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(NetworkState t) {
        // Both conditions must hold to run: for example, connected while roaming is still
        // constrained.
        return !t.isConnected || !t.isNotRoaming;
    }
}
