/*
 * Watches a LiveData list of WorkManager WorkInfo entries and inspects only the first entry on
 * each change. When that entry's state is RUNNING, it reads the download_progress value from the
 * progress Data and unboxes it if it is a Float.
 */
package app.framework.common.ui.reader;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.List;

public final class DownloadProgressObserver implements Observer {

    public final ReaderFragment fragment;

    @Override
    public final void onChanged(Object value) {
        ReaderFragment readerFragment = this.fragment;
        List list = (List) value;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        // An empty list is ignored. Only element 0 is examined, even when more entries are
        // present.
        if (!list.isEmpty()) {
            WorkInfo workInfo = (WorkInfo) list.get(0);
            WorkInfo.State state = workInfo.getState();
            WorkInfo.State succeeded = WorkInfo.State.SUCCEEDED;
            WorkInfo.State failed = WorkInfo.State.FAILED;
            if (state == WorkInfo.State.RUNNING) {
                // A missing key gives null from the map and fails the instanceof check, as does a
                // value of another type, so the cast below cannot throw.
                Object progress = workInfo.getProgress().getKeyValueMap().get("download_progress");
                if (progress instanceof Float) {
                    ((Float) progress).floatValue();
                }
            }
        }
    }

    public DownloadProgressObserver(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
