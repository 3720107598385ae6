/*
 * Marks work that needs charging as matching, using the shared battery-charging tracker. The
 * constraint holds until the tracker reports true.
 */
package constraints;

import android.content.Context;

import taskexecutor.TaskExecutor;
import trackers.BatteryChargingTracker;
import trackers.Trackers;
import workspec.WorkSpec;

public final class ChargingController extends ConstraintController<Boolean> {
    public ChargingController(Context context, TaskExecutor taskExecutor) {
        super((BatteryChargingTracker) Trackers.getInstance(context, taskExecutor).batteryChargingTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec spec) {
        return spec.constraints.requiresCharging;
    }

    @Override
    public final boolean isConstrained(Boolean t) {
        // A false reading means the device is not charging, so matching work is held back.
        return !t;
    }
}
