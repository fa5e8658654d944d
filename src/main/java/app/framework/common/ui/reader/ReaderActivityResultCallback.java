/*
 * Reloads reader content after an activity launched from the reader fragment returns, driving the
 * fragment's book view model by result code. Code 1 with a "chapter_id" extra opens that chapter,
 * and code 1001 reloads the book starting from the view model's initial chapter id.
 */
package app.framework.common.ui.reader;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderActivityResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ReaderFragment fragment;

    @Override
    public final void onActivityResult(ActivityResult obj) {
        BaseBundle bundle;
        ReaderFragment readerFragment = this.fragment;
        ActivityResult result = obj;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(readerFragment, "this$0");
        // Code 1 with no Intent or no extras does nothing, and a missing "chapter_id" key reads as
        // 0 from getInt.
        if (result.getResultCode() == 1) {
            Intent intent = result.getData();
            if (!(intent == null || (bundle = intent.getExtras()) == null)) {
                int i = bundle.getInt("chapter_id");
                readerFragment.getBookViewModel().getCurrentChapter(i, 0L, false);
            }
        }
        if (result.getResultCode() == 1001) {
            BookReaderViewModel bookViewModel = readerFragment.getBookViewModel();
            bookViewModel.getBook(bookViewModel.initialChapterId);
        }
    }

    public ReaderActivityResultCallback(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
