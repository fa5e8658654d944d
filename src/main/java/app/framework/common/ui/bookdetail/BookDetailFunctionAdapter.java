/*
 * Wraps one Kotlin Function1 so it can be passed where RxJava expects a Consumer, Function or
 * Predicate, where the AppLovin SDK expects an initialization listener, or where a Google Play
 * services Task expects a success listener. The caller's choice of interface method sets the role.
 * The index fixed at construction then picks a switch arm in accept, apply and test, while
 * onSdkInitialized and onSuccess ignore it. Each path null-checks block and calls it, and the two
 * final fields are the only state, so one instance can serve repeated callbacks.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.bookdetail.topfans.TopFansFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.genre.GenreFragment;
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog;
import app.framework.common.ui.gift.giftwall.GiftWallFragment;
import app.framework.common.ui.gift.reward.RewardFragment;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.home.HomeFragment;
import app.framework.common.ui.home.discount.DiscountFragment;
import app.framework.common.ui.home.tag.TagBookListFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.profile.nickname.NickNameFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.payment.CompleteOrder;
import app.model.Pagination;
import app.popup.model.UserActionDialogTime;
import app.search.model.SearchFilter;
import event.Resource;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.elritix.common.transform.RxStore;
import com.elritix.data.network.model.ChapterDetailNewModel;

import group.deny.ad.manager.MaxAdManager;

import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public final class BookDetailFunctionAdapter implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, io.reactivex.functions.Predicate, AppLovinSdk.SdkInitializationListener, com.google.android.gms.tasks.OnSuccessListener {
    /**
     * Fixed at construction. accept has arms 0 to 28, while apply and test each cover a different
     * subset, and any unlisted value goes to that method's default arm.
     */
    public final int index;

    /**
     * The single callback behind all five interface methods. It receives the incoming value, or
     * the ad manager in onSdkInitialized, and its result is used only by apply and test.
     */
    public final kotlin.jvm.functions.Function1 block;

    /**
     * Block comes first and index second. The block is not checked here, so a null block surfaces
     * only when a callback runs, where checkNotNullParameter throws NullPointerException.
     */
    public BookDetailFunctionAdapter(kotlin.jvm.functions.Function1 block, int index) {
        this.index = index;
        this.block = block;
    }

    @Override
    public final void accept(Object obj) {
        switch(this.index) {
            case 0: {
                kotlin.jvm.functions.Function1 block = this.block;
                // Reading Companion initializes BookDetailFragment on first use if the JVM has not
                // done so already. This happens before block runs, so that class's static setup
                // precedes the callback.
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 block = this.block;
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 block = this.block;
                // CommentDialogFragment and UnlockBookDialog have no import, so they resolve to
                // classes in this same package.
                CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 4: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 5: {
                kotlin.jvm.functions.Function1 block = this.block;
                UnlockBookDialog.Companion companion = UnlockBookDialog.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 6: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 7: {
                kotlin.jvm.functions.Function1 block = this.block;
                // Cases 7 and 8 both read BookIndexFragment.Companion and then forward obj the
                // same way. The two indexes behave alike here, even though apply gives them
                // different casts.
                BookIndexFragment.Companion companion = BookIndexFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 8: {
                kotlin.jvm.functions.Function1 block = this.block;
                BookIndexFragment.Companion companion = BookIndexFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 9: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 10: {
                kotlin.jvm.functions.Function1 block = this.block;
                TopFansFragment.Companion companion = TopFansFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 11: {
                kotlin.jvm.functions.Function1 block = this.block;
                CommentFragment.Companion companion = CommentFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 12: {
                kotlin.jvm.functions.Function1 block = this.block;
                ChapterDownloadFragment.Companion companion = ChapterDownloadFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 13: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 14: {
                kotlin.jvm.functions.Function1 block = this.block;
                ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 15: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 16: {
                kotlin.jvm.functions.Function1 block = this.block;
                SubmitFeedBackFragment.Companion companion = SubmitFeedBackFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 17: {
                kotlin.jvm.functions.Function1 block = this.block;
                UserFeedBackFragment.Companion companion = UserFeedBackFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 18: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 19: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 20: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 21: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 22: {
                kotlin.jvm.functions.Function1 block = this.block;
                GiftWallFragment.Companion companion = GiftWallFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 23: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 24: {
                kotlin.jvm.functions.Function1 block = this.block;
                HistoryFragment.Companion companion = HistoryFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 25: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 26: {
                kotlin.jvm.functions.Function1 block = this.block;
                // DiscountFragment.Companion is read only for this index, and only in accept;
                // apply and test have no arm for 26 and go to their defaults.
                DiscountFragment.Companion companion = DiscountFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 27: {
                kotlin.jvm.functions.Function1 block = this.block;
                TagBookListFragment.Companion companion = TagBookListFragment.Companion;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 28: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            default: {
                // Indexes above 28 or below 0 still forward obj to block, so an unlisted index
                // does not stop delivery.
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                block.invoke(obj);
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch(this.index) {
            case 0: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                // Example: an instance built with index 0 and used as a Function returns
                // block(obj) as a Resource. The same instance used as a Consumer forwards obj in
                // accept and drops the result.
                return (Resource) block.invoke(obj);
            }
            case 2: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Resource) block.invoke(obj);
            }
            case 3: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Resource) block.invoke(obj);
            }
            case 6: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Resource) block.invoke(obj);
            }
            case 7: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                // Example: with index 7, a block that returns a CompleteOrder passes through. If
                // it returned a Resource instead, this cast would throw ClassCastException before
                // anything is returned.
                return (CompleteOrder) block.invoke(obj);
            }
            case 8: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Resource) block.invoke(obj);
            }
            case 10: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                // Arms 10 and 14 apply no cast, so any result type is returned, as in the default
                // arm.
                return block.invoke(obj);
            }
            case 11: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Resource) block.invoke(obj);
            }
            case 13: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Resource) block.invoke(obj);
            }
            case 14: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return block.invoke(obj);
            }
            case 15: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Resource) block.invoke(obj);
            }
            case 16: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Resource) block.invoke(obj);
            }
            case 18: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                // Arms 18 to 21 cast to model types rather than Resource. Of the arms below 18,
                // only 7, 10 and 14 do not cast to Resource.
                return (Pagination) block.invoke(obj);
            }
            case 19: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (ChapterDetailNewModel) block.invoke(obj);
            }
            case 20: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (SearchFilter) block.invoke(obj);
            }
            case 21: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                // Index 21 is the highest value with its own apply arm.
                return (UserActionDialogTime) block.invoke(obj);
            }
            // Indexes without a case above land here, such as 1, 4, 5, 9, 12, 17 or anything from
            // 22 up. Whatever block returns is passed on unchecked.
            default: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return block.invoke(obj);
            }
        }
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        kotlin.jvm.functions.Function1 block = this.block;
        MaxAdManager maxAdManager = MaxAdManager.INSTANCE;
        Intrinsics.checkNotNullParameter(block, "$initializeSdk");
        block.invoke(MaxAdManager.INSTANCE.getAdManager());
    }

    @Override
    public void onSuccess(Object obj) {
        kotlin.jvm.functions.Function1 block = this.block;
        // The check throws NullPointerException naming "$tmp0" before block is touched, so a null
        // block never reaches invoke.
        Intrinsics.checkNotNullParameter(block, "$tmp0");
        block.invoke(obj);
    }

    @Override
    public boolean test(Object obj) {
        switch(this.index) {
            case 1: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                // Case 1 unboxes with booleanValue explicitly. The other arms rely on
                // auto-unboxing of the cast result, which behaves the same, including failing on
                // null.
                return ((Boolean) block.invoke(obj)).booleanValue();
            }
            case 4: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                // Arms 4, 5 and 12 differ only in index; each returns block's Boolean.
                return (Boolean) block.invoke(obj);
            }
            case 5: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Boolean) block.invoke(obj);
            }
            case 9: {
                kotlin.jvm.functions.Function1 block = this.block;
                // After NickNameFragment.placeholderIndex is read into a local, block is called
                // with obj alone, and its Boolean decides the test.
                int placeholderIndex = NickNameFragment.placeholderIndex;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Boolean) block.invoke(obj);
            }
            case 12: {
                kotlin.jvm.functions.Function1 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Boolean) block.invoke(obj);
            }
            default: {
                // Every index other than 1, 4, 5, 9 and 12 lands here, including values with their
                // own apply arms such as 0 or 7, and reads RxStore.INSTANCE before testing. For
                // example, index 3 with a block returning TRUE makes test return true.
                kotlin.jvm.functions.Function1 block = this.block;
                RxStore rxStore = RxStore.INSTANCE;
                Intrinsics.checkNotNullParameter(block, "$tmp0");
                return (Boolean) block.invoke(obj);
            }
        }
    }
}
