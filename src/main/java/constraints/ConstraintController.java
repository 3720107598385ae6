/*
 * Base class for constraint controllers, each watching one shared tracker on behalf of a set of
 * work specs. updateWorkSpecs keeps the IDs of specs this controller governs. It registers with
 * the tracker while that set is non-empty and unregisters when it empties; the first listener
 * starts tracking and the last one stops it. Each tracker update arrives through
 * onConstraintChanged, which stores the state and calls notifyListener. notifyListener reports to
 * the WorkConstraintsTracker which IDs now have every constraint met, or that all matching IDs are
 * not met.
 */
package constraints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import trackers.ConstraintTracker;
import work.Logger;
import workconstraints.TrackerListener;
import workconstraints.WorkConstraintsCallback;
import workconstraints.WorkConstraintsTracker;
import workspec.WorkSpec;

public abstract class ConstraintController<T> implements TrackerListener<T> {

    public final ConstraintTracker<T> tracker;
    /**
     * Stays null until assigned; while null, notifyListener reports nothing. notifyListener casts
     * it to WorkConstraintsTracker.
     */
    public ConstraintListener listener;
    /**
     * Holds the String IDs of the specs that matched in the last updateWorkSpecs call.
     */
    public final ArrayList matchingWorkSpecIds = new ArrayList();
    /**
     * Null before the first tracker update; a null state is reported as not met.
     */
    public T currentState;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onConstraintChanged(T t) {
        currentState = t;
        notifyListener(listener, t);
    }

    public abstract boolean matchesWorkSpec(WorkSpec spec);

    // Returns true while the given state does not satisfy the constraint.
    public abstract boolean isConstrained(T t);

    public interface ConstraintListener {
    }

    public final void updateWorkSpecs(Collection<WorkSpec> workSpecs) {
        // Cleared on every call, so IDs from an earlier batch that no longer match drop out.
        matchingWorkSpecIds.clear();
        Iterator iterator = workSpecs.iterator();

        while(iterator.hasNext()) {
            WorkSpec workSpec = (WorkSpec)iterator.next();
            if (matchesWorkSpec(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }

        if (matchingWorkSpecIds.isEmpty()) {
            ConstraintTracker<T> tracker = this.tracker;
            Object lock = tracker.lock;
            synchronized(lock){
                // Tracking stops only when this controller was registered and was the tracker's
                // last listener.
                if (tracker.listeners.remove(this) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking();
                }
            }
        } else {
            ConstraintTracker<T> tracker = this.tracker;
            Object lock = tracker.lock;
            synchronized(lock){
                // Only a registration that adds this controller does the setup below.
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size() == 1) {
                        // The first listener reads the initial state before tracking starts, so
                        // currentState is set before any update arrives.
                        tracker.currentState = tracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }

                    // Gives this controller the tracker's current state at once, which also
                    // notifies the listener.
                    onConstraintChanged(tracker.currentState);
                }
            }
        }

        // Runs whether or not this controller registered; with no matching IDs, notifyListener
        // returns at once.
        notifyListener(listener, currentState);
    }

    public final void notifyListener(ConstraintListener listener, T t) {
        if (!matchingWorkSpecIds.isEmpty() && listener != null) {
            // A null state, or one the subclass calls constrained, goes to the not-met branch.
            if (t != null && !isConstrained(t)) {
                ArrayList workSpecIds = matchingWorkSpecIds;
                WorkConstraintsTracker constraintListener = (WorkConstraintsTracker)listener;
                synchronized(constraintListener.lock){
                    // Collects only IDs whose spec passes areAllConstraintsMet, since a spec may
                    // depend on other controllers too; for example, with IDs a and b where only a
                    // passes, the callback gets [a].
                    ArrayList arrayList = new ArrayList();

                    ArrayList ids = workSpecIds;

                    for(int i=0;i<ids.size();i++){
                        String id = (String)ids.get(i);
                        if (constraintListener.areAllConstraintsMet(id)) {
                            Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", id));
                            arrayList.add(id);
                        }
                    }
                    WorkConstraintsCallback delegate = constraintListener.callback;
                    if (delegate != null) {
                        delegate.onAllConstraintsMet(arrayList);
                    }

                }
            } else {
                ArrayList workSpecIds = matchingWorkSpecIds;
                WorkConstraintsTracker constraintListener = (WorkConstraintsTracker)listener;
                synchronized(constraintListener.lock){
                    WorkConstraintsCallback delegate = constraintListener.callback;
                    if (delegate != null) {
                        // Passes the whole matching list as not met, not a filtered copy.
                        delegate.onAllConstraintsNotMet(workSpecIds);
                    }
                }
            }

        }
    }
}
