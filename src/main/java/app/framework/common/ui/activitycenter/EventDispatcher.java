/*
 * Routes list, tag, menu, paging and Rx callbacks from several screens back into their owning
 * fragment, dialog, view or view model. The constructor stores a target and a kind. The Android or
 * RxJava framework then calls whichever interface method the instance was registered for, and that
 * method casts target and calls into it. Only onChildClick, onItemChildClick and onItemClick
 * branch on kind, using kinds 1, 2, 3, 5 and 9 plus default branches. No state is kept beyond the
 * two final fields, so one instance can serve repeated events.
 */
package app.framework.common.ui.activitycenter;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.framework.common.ui.feedback.detail.FeedBackDetailFragment;
import app.framework.common.ui.feedback.preview.PreviewActivity;
import app.framework.common.ui.gift.reward.RewardFragment;
import app.framework.common.ui.home.epoxy_models.TopTagsItem;
import app.framework.common.ui.library.RecommendDialogViewModel;
import app.framework.common.ui.library.folder.MoveFolderDialog;
import app.framework.common.ui.message.NotificationFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.search.result.SearchFilterLayout;

import io.reactivex.functions.Function;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.play.core.assetpacks.x0_2;
import com.elritix.common.transform.RxStore;

import app.ui.binding.RewardDialogBinding;

import app.feedback.FeedbackMessage;


import kotlin.jvm.internal.Intrinsics;


import app.model.MotionMenu;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.navigation.UrlRouter;


import elritix.io.component.widget.FlowLayout;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

/**
 * One class serves many callback interfaces. Each instance is only used through the interface its
 * kind and target were built for. Methods that switch on kind cast target to the type for that
 * kind. subscribe, onLoadMoreRequested and onMenuItemClick ignore kind but
 * still cast target, so a wrong target type throws ClassCastException when that callback fires.
 */
public final class EventDispatcher implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, FlowLayout.OnChildClickListener, SingleOnSubscribe, BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener, Function {
    /**
     * Branch selector for the switching methods. Within one method each value maps to a single
     * target type; for example, 2 means RewardFragment in onItemChildClick. The same value can
     * expect a different type in another method.
     */
    public final int kind;
    /**
     * The object the callbacks act on. It is typed as Object so one field can hold fragments,
     * dialogs, a view, a view model or a Function0.
     */
    public final Object target;

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        // Emits the view model's books field as the single success value. Nothing is fetched here,
        // so the result is whatever that field holds when the subscription starts.
        RecommendDialogViewModel recommendDialogViewModel = (RecommendDialogViewModel) this.target;
        Intrinsics.checkNotNullParameter(recommendDialogViewModel, "this$0");
        emitter.onSuccess(recommendDialogViewModel.books);
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // The switch has only a default branch, so every kind takes the same path.
        switch (this.kind) {
            default: {
                Function0 noArgAction = (Function0) this.target;
                RxStore rxStore = RxStore.INSTANCE;
                // obj is only null-checked. The mapped value comes from calling target's Function0
                // again for each item and wrapping the result in an RxStore.Holder; a stream of
                // three items calls the function three times and emits three holders.
                Intrinsics.checkNotNullParameter(noArgAction, "$callable");
                Intrinsics.checkNotNullParameter(obj, "it");
                return new RxStore.Holder<>(noArgAction.invoke());
            }
        }
    }

    @Override // elritix.io.component.widget.FlowLayout.OnChildClickListener
    public final void onChildClick(View parent, View child, int position) {
        // Kind 3 expects a TopTagsItem target; any other kind expects a SearchFilterLayout.
        switch (this.kind) {
            case 3: {
                TopTagsItem topTagsItem = (TopTagsItem) this.target;
                Intrinsics.checkNotNullParameter(topTagsItem, "this$0");
                Function1 listener = topTagsItem.getListener();
                // With no listener the click is dropped. position indexes recommend.topTags
                // directly, so a position outside that list throws IndexOutOfBoundsException.
                if (listener != null) {
                    listener.invoke(topTagsItem.getRecommend().getTopTags().get(position).getTagName());
                    return;
                }
                return;
            }
            default:
                ((SearchFilterLayout) this.target).onTagClick(child);
                return;
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Kind 1 opens feedback image previews and kind 2 selects a reward item. Kind 9 and the
        // default forward the event to another adapter's listener.
        switch (this.kind) {
            case 1: {
                FeedBackDetailFragment feedBackDetailFragment = (FeedBackDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(feedBackDetailFragment, "this$0");
                // position indexes the fragment's own adapter data, not the adapter argument. The
                // chosen message matches the tapped row only when that adapter raised the event.
                FeedbackMessage feedbackMessage = feedBackDetailFragment.adapter.getData().get(position);
                if (feedbackMessage instanceof FeedbackMessage.Header) {
                    // Each message type supplies its own image list, and the four image view ids
                    // on its row map to preview indices 0 to 3. For example, tapping
                    // feedback_detail_image_3 opens the preview at index 2 of the header's images.
                    String[] headerImages = feedBackDetailFragment.toStringArray(((FeedbackMessage.Header) feedbackMessage).getFeedback().getFeedImages());
                    Integer headerViewId;
                    // A null view leaves the id null, so no branch below matches and the click
                    // does nothing.
                    if (view != null) {
                        headerViewId = view.getId();
                    } else {
                        headerViewId = null;
                    }
                    if (headerViewId != null && headerViewId.intValue() == com.novanovel.app.R.id.feedback_detail_image_1) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, headerImages, 0);
                        return;
                    } else if (headerViewId != null && headerViewId.intValue() == com.novanovel.app.R.id.feedback_detail_image_2) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, headerImages, 1);
                        return;
                    } else if (headerViewId != null && headerViewId.intValue() == com.novanovel.app.R.id.feedback_detail_image_3) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, headerImages, 2);
                        return;
                    } else if (headerViewId != null && headerViewId.intValue() == com.novanovel.app.R.id.feedback_detail_image_4) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, headerImages, 3);
                        return;
                    } else {
                        return;
                    }
                } else if (feedbackMessage instanceof FeedbackMessage.Reply) {
                    // Same id-to-index mapping as the header, using the reply's images and the
                    // feedback_reply_image ids.
                    String[] replyImages = feedBackDetailFragment.toStringArray(((FeedbackMessage.Reply) feedbackMessage).getReply().getReplyImages());
                    Integer replyViewId;
                    if (view != null) {
                        replyViewId = view.getId();
                    } else {
                        replyViewId = null;
                    }
                    if (replyViewId != null && replyViewId.intValue() == com.novanovel.app.R.id.feedback_reply_image_1) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, replyImages, 0);
                        return;
                    } else if (replyViewId != null && replyViewId.intValue() == com.novanovel.app.R.id.feedback_reply_image_2) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, replyImages, 1);
                        return;
                    } else if (replyViewId != null && replyViewId.intValue() == com.novanovel.app.R.id.feedback_reply_image_3) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, replyImages, 2);
                        return;
                    } else if (replyViewId != null && replyViewId.intValue() == com.novanovel.app.R.id.feedback_reply_image_4) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, replyImages, 3);
                        return;
                    } else {
                        return;
                    }
                } else if (feedbackMessage instanceof FeedbackMessage.UserReply) {
                    // User replies read getFeedImages like the header but match their own
                    // feedback_reply_user_image ids.
                    String[] userReplyImages = feedBackDetailFragment.toStringArray(((FeedbackMessage.UserReply) feedbackMessage).getUserReply().getFeedImages());
                    Integer userReplyViewId;
                    if (view != null) {
                        userReplyViewId = view.getId();
                    } else {
                        userReplyViewId = null;
                    }
                    if (userReplyViewId != null && userReplyViewId.intValue() == com.novanovel.app.R.id.feedback_reply_user_image_1) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, userReplyImages, 0);
                        return;
                    } else if (userReplyViewId != null && userReplyViewId.intValue() == com.novanovel.app.R.id.feedback_reply_user_image_2) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, userReplyImages, 1);
                        return;
                    } else if (userReplyViewId != null && userReplyViewId.intValue() == com.novanovel.app.R.id.feedback_reply_user_image_3) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, userReplyImages, 2);
                        return;
                    } else if (userReplyViewId != null && userReplyViewId.intValue() == com.novanovel.app.R.id.feedback_reply_user_image_4) {
                        PreviewActivity.Companion launcher = PreviewActivity.Companion;
                        Context context = feedBackDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        launcher.start(context, userReplyImages, 3);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Message types other than Header, Reply and UserReply ignore child clicks.
                    return;
                }
            }
            case 2: {
                RewardFragment rewardFragment = (RewardFragment) this.target;
                Intrinsics.checkNotNullParameter(rewardFragment, "this$0");
                // The selection is stored and the whole list redrawn before the balance check, so
                // the highlight moves even when the item is not affordable.
                rewardFragment.selectedIndex = position;
                rewardFragment.getMAdapter().setSelectedPosition(position);
                rewardFragment.getMAdapter().notifyDataSetChanged();
                // With a value of 100, a balance of 100 or 120 takes this branch and the button
                // reads send_gift_dia. With 50 it falls through: the button reads get_coins_dia
                // and the insufficient_balance string is passed to x0_2.D. Both paths set the same
                // background and leave the button enabled.
                if (rewardFragment.coinBalance >= rewardFragment.getRewardItems().get(position).getValue()) {
                    // The binding is fetched and null-checked before each of the three button
                    // updates; a null binding throws instead of updating.
                    androidx.viewbinding.ViewBinding textBinding = rewardFragment.getBinding();
                    Intrinsics.checkNotNull(textBinding);
                    ((RewardDialogBinding) textBinding).commitButton.setText(rewardFragment.requireContext().getString(com.novanovel.app.R.string.send_gift_dia));
                    androidx.viewbinding.ViewBinding backgroundBinding = rewardFragment.getBinding();
                    Intrinsics.checkNotNull(backgroundBinding);
                    ((RewardDialogBinding) backgroundBinding).commitButton.setBackgroundResource(com.novanovel.app.R.drawable.dia_send_gift_commit_bg);
                    androidx.viewbinding.ViewBinding enabledBinding = rewardFragment.getBinding();
                    Intrinsics.checkNotNull(enabledBinding);
                    ((RewardDialogBinding) enabledBinding).commitButton.setEnabled(true);
                    return;
                }
                androidx.viewbinding.ViewBinding textBinding = rewardFragment.getBinding();
                Intrinsics.checkNotNull(textBinding);
                ((RewardDialogBinding) textBinding).commitButton.setText(rewardFragment.requireContext().getString(com.novanovel.app.R.string.get_coins_dia));
                androidx.viewbinding.ViewBinding backgroundBinding = rewardFragment.getBinding();
                Intrinsics.checkNotNull(backgroundBinding);
                ((RewardDialogBinding) backgroundBinding).commitButton.setBackgroundResource(com.novanovel.app.R.drawable.dia_send_gift_commit_bg);
                x0_2.D(rewardFragment.requireContext(), rewardFragment.getString(com.novanovel.app.R.string.insufficient_balance));
                androidx.viewbinding.ViewBinding enabledBinding = rewardFragment.getBinding();
                Intrinsics.checkNotNull(enabledBinding);
                ((RewardDialogBinding) enabledBinding).commitButton.setEnabled(true);
                return;
            }
            case 9:
                ((CommentFloatFragment) this.target).getAdapter().getOnItemChildClickListener().onItemChildClick(adapter, view, position);
                return;
            default:
                ((CommentsListDialog) this.target).getCommentsAdapter().getOnItemChildClickListener().onItemChildClick(adapter, view, position);
                return;
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Kind 5 expects a MoveFolderDialog target; any other kind expects a MineFragment.
        switch (this.kind) {
            case 5: {
                MoveFolderDialog moveFolderDialog = (MoveFolderDialog) this.target;
                Intrinsics.checkNotNullParameter(moveFolderDialog, "this$0");
                // The chosen folder's name is reported before dismissing, so the callback runs
                // while the dialog is still showing.
                moveFolderDialog.onOpenBookFolder.invoke(moveFolderDialog.getAdapter().getData().get(position).folderName);
                moveFolderDialog.dismiss();
                return;
            }
            default: {
                MineFragment mineFragment = (MineFragment) this.target;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                // Unlike the folder branch, the item is read from the adapter argument. Only
                // MotionMenu entries open their deep link, tagged with the source "mine"; other
                // items are ignored.
                Object item = adapter.getData().get(position);
                if (item instanceof MotionMenu) {
                    UrlRouter urlRouter = new UrlRouter();
                    Context context = mineFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    UrlRouter.openUrlWithDefaults(urlRouter, context, ((MotionMenu) item).getDeepLink(), "mine", null, 8);
                    return;
                }
                return;
            }
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
    public final void onLoadMoreRequested() {
        ActivityCenterFragment activityCenterFragment = (ActivityCenterFragment) this.target;
        Intrinsics.checkNotNullParameter(activityCenterFragment, "this$0");
        // Requests the fragment's next page through its view model. RefreshDispatcher kind 0
        // submits an empty string to the same method instead.
        activityCenterFragment.getViewModel().submitQuery(activityCenterFragment.getNextPage());
    }

    /**
     * Argument order is target then kind. Nothing checks that target matches the interface this
     * instance will be registered for.
     */
    public EventDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ((NotificationFragment) this.target).onOptionsItemSelected(menuItem);
        return false;
    }
}
