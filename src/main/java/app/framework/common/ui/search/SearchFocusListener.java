/*
 * Reacts to the search box gaining or losing focus in SearchActivity. Both paths trim characters
 * at or below the space code from the typed text. On gaining focus, a non-empty keyword starts a
 * search. On losing focus, a non-empty keyword is saved through the view model and the soft
 * keyboard is then hidden.
 */
package app.framework.common.ui.search;

import android.view.View;

import app.framework.common.ui.search.result.SearchViewModel;

import app.ui.binding.SearchActivityBinding;

import group.deny.app.util.AppInstallUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the activity and reads its binding and view model on each focus change, so both must be
 * set before focus can change.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchActivity activity;

    public SearchFocusListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        String keyword;
        SearchActivity searchActivity = this.activity;
        boolean hasText = false;
        // Throws at once if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        if (hasFocus) {
            SearchActivityBinding binding = searchActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // trim whitespace and control characters from both ends of the typed text
            String text = String.valueOf(binding.searchView.getText());
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            // The loop walks start forward past blanks, then end backward; for "  ab " it stops at
            // start 2 and end 3, giving "ab".
            while (start <= end) {
                boolean isBlank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!isBlank) {
                        break;
                    }
                    end--;
                }
            }
            keyword = text.subSequence(start, end + 1).toString();
            // An all-blank text such as three spaces pushes start to 3, past end 2, which gives an
            // empty keyword, so nothing is searched.
            if (keyword.length() > 0) {
                hasText = true;
            }
            if (hasText) {
                searchActivity.searchBook(keyword);
                return;
            }
            return;
        }
        SearchActivityBinding binding = searchActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // trim whitespace and control characters from both ends of the typed text
        String text = String.valueOf(binding.searchView.getText());
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            boolean isBlank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                end--;
            }
        }
        keyword = text.subSequence(start, end + 1).toString();
        if (keyword.length() > 0) {
            hasText = true;
        }
        // The keyword is saved only when non-empty; a missing view model throws before the
        // keyboard is hidden.
        if (hasText) {
            SearchViewModel mViewModel = searchActivity.viewModel;
            if (mViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            mViewModel.saveKeyword(keyword);
        }
        // The binding is read again and the keyboard hidden whether or not a keyword was saved.
        binding = searchActivity.binding;
        if (binding != null) {
            AppInstallUtil.setSoftInputVisible(binding.searchView, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
