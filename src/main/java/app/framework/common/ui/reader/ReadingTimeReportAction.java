package app.framework.common.ui.reader;

import common.ApiErrors;

public final class ReadingTimeReportAction implements io.reactivex.functions.Action {
    public final ReportViewModel viewModel;
    public final int chapterId;
    public final boolean emitUpdate;

    @Override
    public final void run() {
        // The start of the server's day in whole seconds: the period the reading is kept under.
        int time = (int) (ApiErrors.INSTANCE.adjustTime(System.currentTimeMillis()) / 1000L);
        this.viewModel.repository.saveReadingTime(time, this.chapterId);
        if (this.emitUpdate) {
            // The same day that the reading was saved under is emitted.
            this.viewModel.readTimeUpdates.onNext(time);
        }
    }

    public ReadingTimeReportAction(ReportViewModel viewModel, int chapterId, boolean emitUpdate) {
        this.viewModel = viewModel;
        this.chapterId = chapterId;
        this.emitUpdate = emitUpdate;
    }
}
