/*
 * Adapts a one-argument function to a reactive Consumer so that a stream subscription can hand
 * each emitted item to it. accept switches on the selector fixed at construction, and each branch
 * ends by invoking the stored function with the item unchanged and dropping the result. Most
 * branches first read a static companion, constant or regex from one screen class. For a static
 * field that is not a compile-time constant, the JVM initializes that class before the read
 * completes. The two final fields are the only state and are set once by the constructor, so one
 * instance can be reused for every emission.
 */
package app.framework.common.ui.reader;

import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.rewards.RewardsFragment;
import app.framework.common.ui.rewards.mission.MissionFragment;
import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.search.hint.SearchHintFragment;
import app.framework.common.ui.search.result.SearchResultFragment;
import app.framework.common.ui.settings.account.AccountSettingFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.splash.SplashFragment;
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment;
import app.framework.common.ui.web.WebReportDialog;

import functions.Function1;
import kotlin.text.Regex;
import reactive.Consumer;

/**
 * Call sites are told apart by a selector number rather than by subclasses, so one class serves
 * all of them, and an unknown number still works through default.
 */
public final class ConsumerDispatcher implements Consumer {

    /**
     * Any int is accepted. Values 0 to 28 have their own cases, and every other value, including a
     * negative one, falls to default, which still forwards the item.
     */
    public final int selector;
    /**
     * Called exactly once per accept call, and its return value is dropped because Consumer.accept
     * returns void. A null here is not checked and would throw NullPointerException on the first
     * item.
     */
    public final Function1 function;

    @Override
    public final void accept(Object t) {
        // Every selector forwards the value to the wrapped function.
        switch (this.selector) {
            // Selectors 0 and 1 run identical code: both read ReaderFragment.Companion and then
            // forward t, so either number gives the same behavior.
            case 0: {
                Function1 function = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                function.invoke(t);
                break;
            }
            case 1: {
                Function1 function = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                function.invoke(t);
                break;
            }
            case 2: {
                Function1 function = this.function;
                int defaultValue = ReaderSettingView.DEFAULT;
                function.invoke(t);
                break;
            }
            case 3: {
                Function1 function = this.function;
                int defaultType = SubscribeDialog.DEFAULT_TYPE;
                function.invoke(t);
                break;
            }
            case 4: {
                Function1 function = this.function;
                CommentFloatFragment.CommentFloatCompanion companion = CommentFloatFragment.companion;
                function.invoke(t);
                break;
            }
            // Selector 5 repeats selector 4 exactly, reading CommentFloatFragment.companion before
            // forwarding.
            case 5: {
                Function1 function = this.function;
                CommentFloatFragment.CommentFloatCompanion companion = CommentFloatFragment.companion;
                function.invoke(t);
                break;
            }
            // Selectors 6 and 7 both reference CommentsListDialog.commentRuleRegex. Whichever runs
            // first is the point where that class's static setup happens, if nothing else
            // triggered it earlier.
            case 6: {
                Function1 function = this.function;
                Regex regex = CommentsListDialog.commentRuleRegex;
                function.invoke(t);
                break;
            }
            case 7: {
                Function1 function = this.function;
                Regex regex = CommentsListDialog.commentRuleRegex;
                function.invoke(t);
                break;
            }
            // Selectors 8, 9, 10, 15, 17, 22, 24 and 25 read nothing first and behave exactly like
            // default.
            case 8: {
                Function1 function = this.function;
                function.invoke(t);
                break;
            }
            case 9: {
                Function1 function = this.function;
                function.invoke(t);
                break;
            }
            case 10: {
                Function1 function = this.function;
                function.invoke(t);
                break;
            }
            case 11: {
                Function1 function = this.function;
                RewardsFragment.Companion companion = RewardsFragment.companion;
                function.invoke(t);
                break;
            }
            case 12: {
                Function1 function = this.function;
                int defaultCode = MissionFragment.defaultCode;
                function.invoke(t);
                break;
            }
            case 13: {
                Function1 function = this.function;
                SearchActivity.Navigator navigator = SearchActivity.Companion;
                function.invoke(t);
                break;
            }
            case 14: {
                Function1 function = this.function;
                SearchHintFragment.Companion companion = SearchHintFragment.Companion;
                function.invoke(t);
                break;
            }
            case 15: {
                Function1 function = this.function;
                function.invoke(t);
                break;
            }
            case 16: {
                Function1 function = this.function;
                SearchResultFragment.Companion companion = SearchResultFragment.companion;
                function.invoke(t);
                break;
            }
            case 17: {
                Function1 function = this.function;
                function.invoke(t);
                break;
            }
            case 18: {
                Function1 function = this.function;
                int defaultRequestCode = AccountSettingFragment.defaultRequestCode;
                function.invoke(t);
                break;
            }
            case 19: {
                Function1 function = this.function;
                BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
                function.invoke(t);
                break;
            }
            // Selector 20 repeats selector 19, both touching
            // BindEmailOrForgotPwdFragment.Companion before forwarding.
            case 20: {
                Function1 function = this.function;
                BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
                function.invoke(t);
                break;
            }
            case 21: {
                Function1 function = this.function;
                int defaultState = ChangeEmailFragment.DEFAULT_STATE;
                function.invoke(t);
                break;
            }
            case 22: {
                Function1 function = this.function;
                function.invoke(t);
                break;
            }
            case 23: {
                Function1 function = this.function;
                int initialCode = ResetPwdFragment.initialCode;
                function.invoke(t);
                break;
            }
            case 24: {
                Function1 function = this.function;
                function.invoke(t);
                break;
            }
            case 25: {
                Function1 function = this.function;
                function.invoke(t);
                break;
            }
            case 26: {
                Function1 function = this.function;
                SplashFragment.Companion companion = SplashFragment.Companion;
                function.invoke(t);
                break;
            }
            case 27: {
                Function1 function = this.function;
                int initialPage = ChapterSubscribeFragment.initialPage;
                function.invoke(t);
                break;
            }
            case 28: {
                Function1 function = this.function;
                WebReportDialog.Companion companion = WebReportDialog.companion;
                function.invoke(t);
                break;
            }
            // Reached for any selector outside 0 to 28. Forwarding still happens here, so a wrong
            // number never drops an item; it only skips the class read.
            default: {
                Function1 function = this.function;
                function.invoke(t);
                break;
            }
        }
    }

    /**
     * Parameters arrive as function then selector, the reverse of the field declarations. Both
     * fields are final and assigned only here.
     */
    public ConsumerDispatcher(Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }
}
