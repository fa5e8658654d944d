package app.framework.common.ui.reader;

import common.ApiErrors;

public final class ReadingTimeReportAction implements io.reactivex.functions.Action {
    public final ReportViewModel viewModel;
    public final int chapterId;
    public final boolean emitUpdate;

    @Override
    public final void run() {
        // Server-adjusted time in whole seconds. For example, 5,250 ms becomes 5.
        int time = (int) (ApiErrors.INSTANCE.adjustTime(System.currentTimeMillis()) / 1000L);
        this.viewModel.repository.saveReadingTime(time, this.chapterId);
        if (this.emitUpdate) {
            // The time is read again here, so the emitted value can be a second later than the
            // saved one.
            this.viewModel.readTimeUpdates.onNext((int) (ApiErrors.INSTANCE.adjustTime(System.currentTimeMillis()) / 1000L));
        }
    }

    public ReadingTimeReportAction(ReportViewModel viewModel, int chapterId, boolean emitUpdate) {
        this.viewModel = viewModel;
        this.chapterId = chapterId;
        this.emitUpdate = emitUpdate;
    }
}
