/*
 * Rx Consumer that passes every accepted value, unchanged, to a wrapped Kotlin Function1. The int
 * kind, fixed at construction, selects which switch branch runs. Some branches read a static
 * member of a fragment or dialog class before calling the function, and others read nothing extra.
 * Kinds 0 to 28 have their own branches, and every other value falls to default.
 */
package app.framework.common.ui.gift.giftwall;

import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.home.channel.ChannelRecommendFragment;
import app.framework.common.ui.home.recommend.SubRecommendFragment;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.login.email.LoginEmailFragment;
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.reader.end.EndFragment;
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment;

import io.reactivex.functions.Consumer;

import kotlin.text.Regex;

import kotlinx.coroutines.d0_2;

import kotlin.jvm.functions.Function1;

public final class FragmentActionConsumer implements Consumer {
    /**
     * Selects the switch branch in accept; it does not change which function is called or what
     * value is passed.
     */
    public final int kind;
    public final Function1 function;

    // Every kind forwards the value to the wrapped function.
    @Override
    public final void accept(Object value) {
        switch (kind) {

            // Kind 0 reads GiftWallFragment's companion before forwarding.
            case 0: {
                Function1 function = this.function;

                GiftWallFragment.Companion companion = GiftWallFragment.Companion;
                d0_2.k(function, "$tmp0");

                // The value is passed as is, including null. Any exception thrown by the function
                // propagates out of accept.
                function.invoke(value);
                // Each branch returns right after the call, so no branch falls through into the
                // next.
                return;
            }
            // Kinds 1, 3, 5, 11, 12, 15, 16, 17, 20, 21, 25, 27 and 28 read no other class; they
            // only run the check on the function and invoke it.
            case 1: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Kind 2 reads HistoryFragment's companion.
            case 2: {
                Function1 function = this.function;
                HistoryFragment.Companion companion = HistoryFragment.Companion;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 3: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Kind 4 reads ChannelRecommendFragment's companion, which is held in a lower-case
            // field.
            case 4: {
                Function1 function = this.function;
                ChannelRecommendFragment.Companion companion = ChannelRecommendFragment.companion;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 5: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Kind 6 reads SubRecommendFragment's lower-case companion field.
            case 6: {
                Function1 function = this.function;
                SubRecommendFragment.Companion companion = SubRecommendFragment.companion;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Kinds 7 to 10 all read LibraryFragment.DEFAULT_INDEX, so they behave the same way.
            case 7: {
                Function1 function = this.function;
                int defaultIndex = LibraryFragment.DEFAULT_INDEX;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 8: {
                Function1 function = this.function;
                int defaultIndex = LibraryFragment.DEFAULT_INDEX;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 9: {
                Function1 function = this.function;
                int defaultIndex = LibraryFragment.DEFAULT_INDEX;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 10: {
                Function1 function = this.function;
                int defaultIndex = LibraryFragment.DEFAULT_INDEX;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 11: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 12: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Kind 13 reads LoginEmailFragment.defaultFlag.
            case 13: {
                Function1 function = this.function;
                int defaultFlag = LoginEmailFragment.defaultFlag;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Kind 14 reads LoginEmailVerifyCodeFragment's companion.
            case 14: {
                Function1 function = this.function;
                LoginEmailVerifyCodeFragment.Companion companion = LoginEmailVerifyCodeFragment.Companion;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 15: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 16: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 17: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Kinds 18 and 19 both read MineFragment.zero.
            case 18: {
                Function1 function = this.function;
                int zero = MineFragment.zero;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 19: {
                Function1 function = this.function;
                int zero = MineFragment.zero;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 20: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 21: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Kinds 22 and 23 both read CommentFloatFragment's companion.
            case 22: {
                Function1 function = this.function;
                CommentFloatFragment.CommentFloatCompanion companion = CommentFloatFragment.companion;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 23: {
                Function1 function = this.function;
                CommentFloatFragment.CommentFloatCompanion companion = CommentFloatFragment.companion;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Kind 24 reads the comment rule Regex held by CommentsListDialog.
            case 24: {
                Function1 function = this.function;
                Regex commentRuleRegex = CommentsListDialog.commentRuleRegex;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 25: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Kind 26 reads EndFragment's companion.
            case 26: {
                Function1 function = this.function;
                EndFragment.Companion companion = EndFragment.companion;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 27: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            case 28: {
                Function1 function = this.function;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
            // Every kind outside 0 to 28, such as -1 or 29, lands here and reads
            // ReadingPreferenceFragment's companion.
            default: {
                Function1 function = this.function;
                ReadingPreferenceFragment.Companion companion = ReadingPreferenceFragment.Companion;
                d0_2.k(function, "$tmp0");

                function.invoke(value);
                return;
            }
        }
    }

    /**
     * The function comes first and the kind second, the reverse of the field order. The two types
     * differ, so passing them the wrong way round does not compile. No check runs here; each
     * branch of accept runs its check on the function just before the call.
     */
    public FragmentActionConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
