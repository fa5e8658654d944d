/*
 * One object that serves three callback roles, chosen by type and by what target holds. As an Rx
 * Function or Predicate it forwards the value to a Kotlin Function1 stored in target. As an
 * adapter item-click listener it treats target as a ReaderFragment and jumps the reader to the
 * clicked bookmark. The click path closes the drawer, stores the bookmark's chapter as current,
 * then asks the book view model to load that chapter at the bookmark's position.
 */
package app.framework.common.ui.reader;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.functions.Function1;

import app.model.Bookmark;

import app.ui.binding.ReaderBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkItemClickListener implements BaseQuickAdapter.OnItemClickListener, io.reactivex.functions.Function, io.reactivex.functions.Predicate {

    /**
     * Selects the apply branch: 0 returns the function's result as it is, and any other value
     * casts the result to Boolean.
     */
    public final int type;

    /**
     * Holds either a Function1, for apply and test, or a ReaderFragment, for onItemClick. The cast
     * in each method must match how the instance was built, or it fails with ClassCastException.
     */
    public final Object target;

    public BookmarkItemClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return ((Function1) this.target).invoke(obj);
            default:
                Function1 function1 = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Boolean) function1.invoke(obj);
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ReaderFragment fragment = (ReaderFragment) this.target;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // If the fragment's bookmark adapter was never set, the uninitialized-property exception
        // below is thrown and nothing changes.
        BaseQuickAdapter baseQuickAdapter2 = fragment.mBookmarkAdapter;
        if (baseQuickAdapter2 != null) {
            Object item = baseQuickAdapter2.getItem(i);
            Intrinsics.checkNotNull(item);
            Bookmark bookmark = (Bookmark) item;
            ReaderBinding readerBinding = fragment.getBinding();
            Intrinsics.checkNotNull(readerBinding);
            readerBinding.readerDrawerLayout.closeDrawers();
            // The chapter id is stored on the fragment and also passed to the view model. For
            // example, a bookmark at chapter 12, position 340 sets currentChapterId to 12 and
            // requests chapter 12 at position 340.
            fragment.currentChapterId = bookmark.getChapterId();
            fragment.getBookViewModel().getCurrentChapter(bookmark.getChapterId(), bookmark.getChapterPosition(), false);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBookmarkAdapter");
        throw null;
    }

    @Override
    public final boolean test(Object obj) {
        // test ignores type and always casts the function result to Boolean. The return unboxes
        // it, so a null result throws.
        Function1 function1 = (Function1) this.target;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (Boolean) function1.invoke(obj);
    }
}
