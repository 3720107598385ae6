/*
 * Marks work that needs a not-low battery as matching, using the shared battery-not-low tracker
 * from Trackers. A false state counts as constrained.
 */
package constraints;

import android.content.Context;

import taskexecutor.TaskExecutor;
import trackers.BatteryNotLowTracker;
import trackers.Trackers;
import workspec.WorkSpec;

public final class BatteryNotLowController extends ConstraintController<Boolean> {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) Trackers.getInstance(context, taskExecutor).batteryNotLowTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec spec) {
        return spec.constraints.requiresBatteryNotLow;
    }

    @Override
    public final boolean isConstrained(Boolean t) {
        // A false reading means the battery is low, so matching work is held back.
        return !t;
    }
}
