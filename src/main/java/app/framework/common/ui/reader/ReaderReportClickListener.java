/*
 * Click handler for two different fragments, chosen by type. 0 sends the ids of a finish report
 * from a ReaderFragment to its rewards view model. Any other value starts a search hint task for a
 * keyword from a SearchHintFragment. fragment and argument are loosely typed, so each branch casts
 * them, and the instance must be built with a matching pair.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.AdBaseFragment;
import app.framework.common.ui.search.hint.SearchHintFragment;
import app.framework.common.ui.search.hint.SearchHintViewModel;
import app.framework.common.ui.search.hint.SearchHintTask;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Objects;

import app.model.FinishMessage;

public final class ReaderReportClickListener implements View.OnClickListener {

    /**
     * 0 expects a ReaderFragment with a FinishMessage argument. Any other value expects a
     * SearchHintFragment with a String keyword.
     */
    public final int type;

    public final AdBaseFragment fragment;

    /**
     * A FinishMessage or a String, depending on type.
     */
    public final Object argument;

    public ReaderReportClickListener(AdBaseFragment adBaseFragment, Object obj, int i) {
        this.type = i;
        this.fragment = adBaseFragment;
        this.argument = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ReaderFragment fragment = (ReaderFragment) this.fragment;
                FinishMessage finishMessage = (FinishMessage) this.argument;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                kotlinx.coroutines.d0_2.k(fragment, "this$0");
                kotlinx.coroutines.d0_2.k(finishMessage, "$report");
                // The rewards view model is read from the fragment's Kotlin Lazy holder, so it is
                // created on the first getValue() if it does not exist yet.
                RewardsViewModel2 rewardsViewModel2 = (RewardsViewModel2) fragment.rewardsViewModelLazy.getValue();
                int[] ids = kotlin.collections.t_2.e0(finishMessage.finishIds);
                Objects.requireNonNull(rewardsViewModel2);
                // Each click emits one int array of the report's finish ids to whatever subscribes
                // to reportSubject.
                rewardsViewModel2.reportSubject.onNext(ids);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                SearchHintFragment fragment2 = (SearchHintFragment) this.fragment;
                String str = (String) this.argument;
                SearchHintFragment.Companion companion2 = SearchHintFragment.Companion;
                kotlinx.coroutines.d0_2.k(fragment2, "this$0");
                kotlinx.coroutines.d0_2.k(str, "$keyword");
                SearchHintViewModel viewModel = fragment2.getViewModel();
                Objects.requireNonNull(viewModel);
                // A SearchHintTask is built for this view model and keyword. The line below passes
                // it along with Schedulers.IO, and the click handler keeps no result.
                SearchHintTask task = new SearchHintTask(viewModel, str);
                new io.reactivex.internal.operators.completable.d_2(task).l(ib.Schedulers.IO).j();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
