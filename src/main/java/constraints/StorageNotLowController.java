package constraints;

import android.content.Context;

import taskexecutor.TaskExecutor;
import trackers.StorageNotLowTracker;
import trackers.Trackers;
import workspec.WorkSpec;

/**
 * Holds back specs that require storage not low while the tracker reports false.
 */
public final class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super((StorageNotLowTracker) Trackers.getInstance(context, taskExecutor).storageNotLowTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec spec) {
        return spec.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean isConstrained(Boolean t) {
        // Unboxing would throw on null, but notifyListener never calls this with null.
        return !t;
    }
}
