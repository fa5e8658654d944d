/*
 * RxJava Action that stores one search keyword in the search history through the view model's
 * repository when run, passing the keyword exactly as given.
 */
package app.framework.common.ui.search.hint;

import io.reactivex.functions.Action;

public final class SearchHintKeywordRunnable implements Action {
    public final SearchHintViewModel viewModel;
    public final String keyword;

    public SearchHintKeywordRunnable(SearchHintViewModel searchHintViewModel, String str) {
        this.viewModel = searchHintViewModel;
        this.keyword = str;
    }

    @Override
    public final void run() {
        this.viewModel.getRepository().saveSearchHistoryKeyword(this.keyword);
    }
}
