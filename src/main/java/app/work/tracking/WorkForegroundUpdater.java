/*
 * Looks up one work spec by id and, when it exists and is trackable, records it in the tracker's
 * map and collection and then passes that collection to tracker.k.b.
 */
package app.work.tracking;

import androidx.work.impl.WorkDatabase;

import model.WorkSpecRecord;
import model.WorkSpecStoreImpl;

public final class WorkForegroundUpdater implements Runnable {
    public final androidx.work.impl.foreground.a_2 tracker;
    public final WorkDatabase database;
    public final String workSpecId;

    @Override
    public final void run() {
        WorkSpecRecord workSpec = ((WorkSpecStoreImpl) this.database.w()).getWorkSpec(this.workSpecId);
        // A null result for an unknown id, or a non-trackable spec, leaves the tracker unchanged.
        if (workSpec != null && workSpec.isTrackable()) {
            // Holding tracker.f across all three steps stops other code locking it from seeing the
            // map updated but the collection not, or a half-built collection.
            synchronized (this.tracker.f) {
                this.tracker.i.put(this.workSpecId, workSpec);
                this.tracker.j.add(workSpec);
                androidx.work.impl.foreground.a_2 tracker = this.tracker;
                tracker.k.b(tracker.j);
            }
        }
    }

    public WorkForegroundUpdater(androidx.work.impl.foreground.a_2 tracker, WorkDatabase workDatabase, String s) {
        this.tracker = tracker;
        this.database = workDatabase;
        this.workSpecId = s;
    }

}
