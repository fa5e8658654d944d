package app.framework.common.ui.search.result;

import com.elritix.data.ActDataRepository;
import com.elritix.data.database.LocalProvider;

import io.reactivex.functions.Action;

import app.model.PopupAct;

import kotlin.text.StringsKt;

// Background task; kind 0 saves a search keyword, any other kind stores a popup act locally.
public final class SearchResultTaskRunnable implements Action {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public SearchResultTaskRunnable(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the popup branch, so owner must then be an ActDataRepository
        // and argument a PopupAct; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    // For kind 0, owner must be a SearchViewModel and argument the keyword String.
                    SearchViewModel viewModel = (SearchViewModel) this.owner;
                    String keyword = (String) this.argument;
                    viewModel.getSearchRepository().saveSearchHistoryKeyword(StringsKt.trim(keyword).toString());
                    return;
                }
            default:
                {
                    ActDataRepository repository = (ActDataRepository) this.owner;
                    PopupAct popupAct = (PopupAct) this.argument;
                    // The repository maps the act to its entity and inserts it on the io scheduler.
                    repository.savePopupAct(popupAct);
                    return;
                }
        }
    }
}
