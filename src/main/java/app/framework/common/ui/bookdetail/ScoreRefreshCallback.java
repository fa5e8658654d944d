/*
 * Handles an activity result for the book detail fragment, and acts only when the result code is
 * 678. In that case it asks the score view model to search scores for the fragment's book id, then
 * calls requestRemoteBook on the fragment's main view model. Any other result code leaves both
 * view models untouched.
 */
package app.framework.common.ui.bookdetail;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ScoreRefreshCallback implements ActivityResultCallback {

    public final BookDetailFragment fragment;

    public ScoreRefreshCallback(BookDetailFragment bookDetailFragment) {
        this.fragment = bookDetailFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        BookDetailFragment fragment = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        BookDetailFragment.Companion companion = BookDetailFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (result.getResultCode() == 678) {
            ScoreViewModel scoreViewModel = fragment.getMScoreViewModel();
            // A book id that does not parse as an int, for example "abc", gives null here and
            // becomes 0 before searchScore is called.
            Integer bookIdValue = StringsKt.toIntOrNull(fragment.getBookId());
            scoreViewModel.searchScore(bookIdValue != null ? bookIdValue.intValue() : 0);
            fragment.getMViewModel().requestRemoteBook();
        }
    }
}
