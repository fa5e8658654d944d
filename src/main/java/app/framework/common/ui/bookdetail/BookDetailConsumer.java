/*
 * Adapts a single Kotlin Function1 into an RxJava Consumer so that a lambda can be handed to
 * subscribe-style calls. The index fixed at construction picks a switch arm in accept. Every arm,
 * the default included, ends by invoking block with the received value and returning. The arms
 * differ only in which static member of a screen class they read first. The class keeps no state
 * beyond its two final fields, so one instance can be reused across any number of emissions.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.bookdetail.topfans.TopFansFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.exchange.ExchangeFragment;
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment;
import app.framework.common.ui.genre.GenreFragment;
import app.framework.common.ui.gift.giftwall.GiftWallFragment;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.home.more.HomeMoreFragment;
import app.framework.common.ui.home.tag.TagBookListFragment;
import app.framework.common.ui.library.LibraryFragment;

public final class BookDetailConsumer implements io.reactivex.functions.Consumer {
    /**
     * Selects the switch arm in accept. Values 0 to 28 have their own arms, and every other value,
     * negatives included, falls to default.
     */
    public final int index;

    /**
     * The callback that every arm of accept forwards to; its return value is discarded, so only
     * its side effects matter.
     */
    public final kotlin.jvm.functions.Function1 block;

    /**
     * Takes the block before the index, the reverse of the field order. Swapping the arguments at
     * a call site will not compile, because a Function1 and an int do not convert into each other.
     */
    public BookDetailConsumer(kotlin.jvm.functions.Function1 block, int index) {
        this.index = index;
        this.block = block;
    }

    @Override
    public final void accept(Object obj) {
        // Example: new BookDetailConsumer(f, 14).accept(x) enters case 14, reads
        // ChapterDownloadFragment.Companion, then calls f.invoke(x). new BookDetailConsumer(f, 40)
        // reaches default and also ends in f.invoke(x).
        switch(this.index) {
            case 0: {
                kotlin.jvm.functions.Function1 block = this.block;
                // Reading the static Companion field makes the JVM initialize BookDetailFragment,
                // if that has not happened yet, before block runs.
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                // accept cannot complete normally with a null block, since block.invoke on the
                // next line dereferences it; the constructor does not check it.
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 block = this.block;
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                // Indexes 0 and 1 read the same Companion and forward obj the same way, so they
                // produce identical results.
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 4: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 5: {
                kotlin.jvm.functions.Function1 block = this.block;
                // CommentDialogFragment, like UnlockBookDialog and ScoreView below, has no import
                // here, so it resolves to a class in this same package.
                CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 6: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 7: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 8: {
                kotlin.jvm.functions.Function1 block = this.block;
                // Arms 8, 18, 21 and 28 read an int from a view class instead of a Companion;
                // block still receives only obj.
                int defaultRating = ScoreView.DEFAULT_RATING;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 9: {
                kotlin.jvm.functions.Function1 block = this.block;
                UnlockBookDialog.Companion companion = UnlockBookDialog.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 10: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 11: {
                kotlin.jvm.functions.Function1 block = this.block;
                BookIndexFragment.Companion companion = BookIndexFragment.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 12: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 13: {
                kotlin.jvm.functions.Function1 block = this.block;
                TopFansFragment.Companion companion = TopFansFragment.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 14: {
                kotlin.jvm.functions.Function1 block = this.block;
                ChapterDownloadFragment.Companion companion = ChapterDownloadFragment.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 15: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 16: {
                kotlin.jvm.functions.Function1 block = this.block;
                ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 17: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 18: {
                kotlin.jvm.functions.Function1 block = this.block;
                // ExchangeFragment.INIT_MARKER is read as an int here, as GenreFragment's and
                // LibraryFragment's markers are in cases 21 and 28.
                int marker = ExchangeFragment.INIT_MARKER;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 19: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 20: {
                kotlin.jvm.functions.Function1 block = this.block;
                SubmitFeedBackFragment.Companion companion = SubmitFeedBackFragment.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 21: {
                kotlin.jvm.functions.Function1 block = this.block;
                int marker = GenreFragment.INIT_MARKER;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 22: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 23: {
                kotlin.jvm.functions.Function1 block = this.block;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 24: {
                kotlin.jvm.functions.Function1 block = this.block;
                GiftWallFragment.Companion companion = GiftWallFragment.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 25: {
                kotlin.jvm.functions.Function1 block = this.block;
                HistoryFragment.Companion companion = HistoryFragment.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 26: {
                kotlin.jvm.functions.Function1 block = this.block;
                HomeMoreFragment.Companion companion = HomeMoreFragment.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 27: {
                kotlin.jvm.functions.Function1 block = this.block;
                TagBookListFragment.Companion companion = TagBookListFragment.Companion;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 28: {
                kotlin.jvm.functions.Function1 block = this.block;
                int marker = LibraryFragment.INIT_MARKER;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            // Any index outside 0 to 28 ends up here with the same LibraryFragment read as case
            // 28. An out-of-range index therefore still forwards obj to block instead of failing.
            default: {
                kotlin.jvm.functions.Function1 block = this.block;
                int marker = LibraryFragment.INIT_MARKER;
                kotlinx.coroutines.d0_2.k(block, "$tmp0");
                block.invoke(obj);
                return;
            }
        }
    }
}
