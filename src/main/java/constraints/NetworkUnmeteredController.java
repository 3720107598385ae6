/*
 * Marks work that needs an unmetered network as matching, using the shared network state tracker.
 * A state counts as constrained if the network is disconnected or metered.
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

public final class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec spec) {
        // TEMPORARILY_UNMETERED counts as a match only on API 30 and later; below that, those
        // specs are not governed here.
        return spec.constraints.requiredNetworkType == NetworkType.UNMETERED ||
                ((Build.VERSION.SDK_INT >= 30) && spec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public final boolean isConstrained(NetworkState t) {
        // A metered connection holds the work back even while connected.
        return !t.isConnected || t.isMetered;
    }

}
