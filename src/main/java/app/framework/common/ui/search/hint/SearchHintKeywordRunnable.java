package app.framework.common.ui.search.hint;

import cb.a_2;

/**
 * Deferred task that saves the keyword it was created with through the view model's repository.
 */
public final class SearchHintKeywordRunnable implements a_2 {
    public final SearchHintViewModel viewModel;
    public final String keyword;

    public SearchHintKeywordRunnable(SearchHintViewModel searchHintViewModel, String str) {
        this.viewModel = searchHintViewModel;
        this.keyword = str;
    }

    @Override
    public final void run() {
        this.viewModel.repository.saveKeyword(this.keyword);
    }
}
