/*
 * Adapts Kotlin one-argument functions to RxJava's Consumer, so a lambda can stand wherever RxJava
 * takes a Consumer. The instance is built with the function and a kind. accept then runs once per
 * delivered value, on whatever thread calls it. EventDispatcher and RefreshDispatcher in this
 * package use the same kind-plus-target shape, but here every branch ends in the same callback
 * call.
 */
package app.framework.common.ui.activitycenter;

import app.framework.common.ui.bookdetail.BookDetailFragment;
import app.framework.common.ui.bookdetail.CommentDialogFragment;
import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.exclusive.ExclusiveFragment;
import app.framework.common.ui.genre.more.GenreMoreFragment;
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog;
import app.framework.common.ui.gift.reward.RewardFragment;
import app.framework.common.ui.home.HomeFragment;

import io.reactivex.functions.Consumer;

import kotlinx.coroutines.d0_2;

import kotlin.jvm.functions.Function1;

/**
 * Implements Consumer by forwarding each accepted value to callback. Every kind, including any value
 * outside 0 to 28 that falls to the default, does the same thing. Cases differ only in which
 * class's static member they read before forwarding, so kind tells instances apart but never
 * changes the result.
 */
public final class CallbackConsumer implements Consumer {
    /**
     * Picks the switch branch. It is set once in the constructor and never changed, so one
     * instance always takes the same branch.
     */
    public final int kind;
    /**
     * Receives each accepted value. Its return value is discarded, so only its side effects
     * matter.
     */
    public final Function1 callback;

    @Override // cb.g_2
    public final void accept(Object obj) {
        // Every case returns right after its callback call, so nothing falls through and exactly
        // one invocation happens per accept.
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                // d0_2.k is called with the callback and the label "$tmp0" on every path before
                // invoke. If it throws, the callback does not run.
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                // Reading a non-constant static field such as this companion makes the JVM load
                // and initialize BookDetailFragment if that has not happened yet; the local is not
                // read again.
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                // Kinds 1 through 4 are identical and all read BookDetailFragment.Companion. Kinds
                // 14 and 15 likewise share CommentFragment, and 18 and 19 share
                // ChapterDownloadFragment.
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                Function1 callback = this.callback;
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                // Kinds 0, 5 to 7, 9, 10, 12, 13, 16, 20, 21, 25 and 27 read nothing extra and are
                // the plain form of the forwarding path.
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                Function1 callback = this.callback;
                // Same pattern as the companion reads: the factory is read into a local that later
                // steps do not use.
                CommentDialogFragment.Factory factory = CommentDialogFragment.factory;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                Function1 callback = this.callback;
                BookIndexFragment.Companion companion = BookIndexFragment.companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                Function1 callback = this.callback;
                CommentFragment.Companion companion = CommentFragment.companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 15: {
                Function1 callback = this.callback;
                CommentFragment.Companion companion = CommentFragment.companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 16: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 17: {
                Function1 callback = this.callback;
                // Int fields such as INITIAL_INDEX here and DEFAULT_VALUE in kind 28 are read into
                // locals that never reach callback.invoke. Changing them has no effect on what
                // this consumer delivers.
                int initialIndex = DiscoverFragment.INITIAL_INDEX;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 18: {
                Function1 callback = this.callback;
                ChapterDownloadFragment.Companion companion = ChapterDownloadFragment.companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 19: {
                Function1 callback = this.callback;
                ChapterDownloadFragment.Companion companion = ChapterDownloadFragment.companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 20: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 21: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 22: {
                Function1 callback = this.callback;
                ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 23: {
                Function1 callback = this.callback;
                ExclusiveFragment.Companion companion = ExclusiveFragment.Companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 24: {
                Function1 callback = this.callback;
                GenreMoreFragment.Companion companion = GenreMoreFragment.companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 25: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 26: {
                Function1 callback = this.callback;
                GiftsPackVoteFragmentDialog.Factory factory = GiftsPackVoteFragmentDialog.FACTORY;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 27: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 28: {
                Function1 callback = this.callback;
                int defaultValue = RewardFragment.DEFAULT_VALUE;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Any unlisted kind, for example 29 or -1, lands here and behaves like the others
            // after reading HomeFragment.INITIAL_TAB.
            default: {
                Function1 callback = this.callback;
                int initialTab = HomeFragment.INITIAL_TAB;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }

    /**
     * Parameter order is callback then kind, the reverse of the field declarations. Neither
     * argument is checked here; the callback is first touched when accept runs.
     */
    public CallbackConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
