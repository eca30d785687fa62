/*
 * Keeps the ids of the work specs that carry one constraint and reports that constraint's state
 * for them to a WorkConstraintsTracker. updateWorkSpecs refilters the ids. It registers with the
 * ConstraintTracker while any ids remain, and the first registration seeds the tracker's state and
 * starts tracking. It unregisters when none remain, then notifyState reports. If meetsConstraint
 * returns true, or there is no state yet, all ids are reported as not met. Otherwise each id whose
 * other constraints also hold goes to the callback.
 */
package constraints;

import model.WorkSpec;

import workconstraints.ConstraintsCallback;
import workconstraints.WorkConstraintsTracker;

import trackers.ConstraintTracker;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ConstraintController {
    /**
     * The last tracker state seen. It is null until registration, and notifyState treats null as
     * not met.
     */
    public Object currentState;
    public ConstraintListener listener;
    public final ArrayList matchingWorkSpecIds = new ArrayList();
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker constraintTracker) {
        this.tracker = constraintTracker;
    }

    public final void notifyState(ConstraintListener constraintListener, Object obj) {
        // Nothing is reported without matching ids or a listener. The listener must be a
        // WorkConstraintsTracker.
        if (!this.matchingWorkSpecIds.isEmpty() && constraintListener != null) {
            if (obj != null && !meetsConstraint(obj)) {
                WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) constraintListener;
                ArrayList arrayList = this.matchingWorkSpecIds;
                synchronized (workConstraintsTracker.lock) {
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        // Example: ids a and b with a met state, where only a passes every
                        // constraint, so the callback gets [a]. The callback runs even with an
                        // empty list.
                        if (workConstraintsTracker.areAllConstraintsMet(str)) {
                            Logger.get().m(WorkConstraintsTracker.TAG, "Constraints met for " + str);
                            arrayList2.add(str);
                        }
                    }
                    ConstraintsCallback constraintsCallback = workConstraintsTracker.callback;
                    if (constraintsCallback != null) {
                        constraintsCallback.onAllConstraintsMet(arrayList2);
                    }
                }
                return;
            }
            WorkConstraintsTracker workConstraintsTracker2 = (WorkConstraintsTracker) constraintListener;
            ArrayList arrayList3 = this.matchingWorkSpecIds;
            workConstraintsTracker2.onConstraintNotMet(arrayList3);
        }
    }

    public abstract boolean matchesWorkSpec(WorkSpec workSpec);

    // True while the constraint still holds the work back.
    public abstract boolean meetsConstraint(Object obj);

    public final void updateWorkSpecs(Collection collection) {
        this.matchingWorkSpecIds.clear();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            WorkSpec workSpec = (WorkSpec) it.next();
            if (matchesWorkSpec(workSpec)) {
                this.matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (this.matchingWorkSpecIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            ConstraintTracker constraintTracker = this.tracker;
            synchronized (constraintTracker.lock) {
                // add returns false when this controller is already registered. Then no state is
                // read here, and the cached currentState is used below.
                if (constraintTracker.listeners.add(this)) {
                    if (constraintTracker.listeners.size() == 1) {
                        constraintTracker.currentState = constraintTracker.getInitialState();
                        Logger.get().m(ConstraintTracker.TAG, String.format("%s: initial state = %s", new Object[]{constraintTracker.getClass().getSimpleName(), constraintTracker.currentState}));
                        constraintTracker.startTracking();
                    }
                    this.currentState = this.tracker.currentState;
                    notifyState(this.listener, this.currentState);
                }
            }
        }
        // Runs on every call, including after unregistering, when the emptied id list makes it a
        // no-op.
        notifyState(this.listener, this.currentState);
    }
}
