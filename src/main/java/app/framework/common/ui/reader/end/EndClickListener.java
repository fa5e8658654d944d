/*
 * Routes a click to one of fifteen handlers picked by the case id, each acting on the target cast
 * to the type that case expects. The handlers cover the end-page retry, rewards dialogs and items,
 * search, settings and email flows, subscription logs, sharing and a web menu dialog. Most cases
 * finish by passing the view to trackViewOnClick; cases 8 and 9 delegate to the fragment and
 * return without it.
 */
package app.framework.common.ui.reader.end;

import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.framework.common.ui.rewards.dialog.CheckInDialog;
import app.framework.common.ui.rewards.dialog.MissionAdsDialog;
import app.framework.common.ui.rewards.epoxy.MissionAdsGroupItem;
import app.framework.common.ui.rewards.epoxy.RewardsTopItem;
import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.search.result.SearchResultFragment;
import app.framework.common.ui.settings.AboutFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.share.ShareDialogFragment;
import app.framework.common.ui.share.ShareImageTarget;
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment;
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment;
import app.framework.common.ui.web.Action;
import app.framework.common.ui.web.MenuDialog;
import app.framework.common.view.actiondialog.ActionType1View;
import app.framework.common.view.actiondialog.BaseActionDialog;
import app.framework.common.widgets.DefaultStateHelper;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.app.analytics.SensorsAnalytics;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click listener shared by several screens; the case id selects the handler.
 */
public final class EndClickListener implements View.OnClickListener {
    /**
     * Picks the branch. Ids 0 through 13 have their own cases, and any other value runs the
     * ActionType1View cancel handler.
     */
    public final int caseId;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                EndFragment endFragment = (EndFragment) this.target;
                Intrinsics.checkNotNullParameter(endFragment, "this$0");
                // Retry reloads the data first and then resets the state helper. A null
                // stateHelper throws with the name mStateHelper after loadData has already been
                // called.
                endFragment.getEndViewModel().loadData();
                DefaultStateHelper defaultStateHelper = endFragment.stateHelper;
                if (defaultStateHelper != null) {
                    defaultStateHelper.reset();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
            case 1:
                CheckInDialog checkInDialog = (CheckInDialog) this.target;
                Intrinsics.checkNotNullParameter(checkInDialog, "this$0");
                checkInDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                MissionAdsDialog missionAdsDialog = (MissionAdsDialog) this.target;
                Intrinsics.checkNotNullParameter(missionAdsDialog, "this$0");
                missionAdsDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                MissionAdsGroupItem adsGroupItem = (MissionAdsGroupItem) this.target;
                Intrinsics.checkNotNullParameter(adsGroupItem, "this$0");
                Function1 function1 = adsGroupItem.getListener();
                if (function1 != null) {
                    // Hands the item's whole list to the listener; a null listener skips the call.
                    function1.invoke(adsGroupItem.getList());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                RewardsTopItem topItem = (RewardsTopItem) this.target;
                Intrinsics.checkNotNullParameter(topItem, "this$0");
                Function0 noArgAction = topItem.getTaskListener();
                if (noArgAction != null) {
                    noArgAction.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                SearchResultFragment searchResultFragment = (SearchResultFragment) this.target;
                Intrinsics.checkNotNullParameter(searchResultFragment, "this$0");
                FragmentActivity requireActivity = searchResultFragment.requireActivity();
                // Only a SearchActivity host gets its focus cleared and its results reset. Under
                // any other host, the click only gets tracked.
                if (requireActivity instanceof SearchActivity) {
                    ((SearchActivity) requireActivity).clearFocusAndResetResults();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                AboutFragment aboutFragment = (AboutFragment) this.target;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // getActivity may return null, and then the back press is skipped.
                ComponentActivity activity = aboutFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 7:
                BindEmailOrForgotPwdFragment bindEmailFragment = (BindEmailOrForgotPwdFragment) this.target;
                Intrinsics.checkNotNullParameter(bindEmailFragment, "this$0");
                // A null Editable or a null string leaves input as the empty string.
                Editable text = bindEmailFragment.getInputEmailRoot().editEmail.getText();
                String input = "";
                if (text != null) {
                    String textString = text.toString();
                    if (textString != null) {
                        input = textString;
                    }
                }
                // The trimmed input is checked with b_2.z. When it passes, the trimmed value is
                // stored as email, the progress view is shown, the status text is set to
                // email_sending_code and the send button is made unclickable, all before the
                // request goes out, so further taps on the button are ignored until it is made
                // clickable again.
                if (com.facebook.appevents.codeless.internal.b_2.z(StringsKt.trim(input).toString())) {
                    bindEmailFragment.email = StringsKt.trim(input).toString();
                    View emailLoadingProgress = bindEmailFragment.getInputEmailRoot().emailLoadingProgress;
                    Intrinsics.checkNotNullExpressionValue(emailLoadingProgress, "mInputEmailRoot.emailLoadingProgress");
                    emailLoadingProgress.setVisibility(0);
                    bindEmailFragment.getInputEmailRoot().sendStatus.setText(bindEmailFragment.getString(R.string.email_sending_code));
                    bindEmailFragment.getInputEmailRoot().btnSendCode.setClickable(false);
                    bindEmailFragment.getViewModel().sendBindEmailCode(bindEmailFragment.email, bindEmailFragment.codeType);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Otherwise the field container gets the error background,
                // email_bind_email_invalid is passed to x0_2.D, and no request is sent.
                bindEmailFragment.getInputEmailRoot().editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error);
                x0_2.D(bindEmailFragment.requireContext(), bindEmailFragment.getString(R.string.email_bind_email_invalid));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Delegates to onContinueClick without the view and returns without tracking here.
            case 8:
                ((ChangeEmailFragment) this.target).onContinueClick();
                return;
            // Delegates to onSetPwdClick with the view and returns without tracking here.
            case 9:
                ((ResetPwdFragment) this.target).onSetPwdClick(view);
                return;
            case 10:
                ShareDialogFragment shareFragment = (ShareDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(shareFragment, "this$0");
                // A non-empty link takes priority: the dialog closes, and the title as quote plus
                // the link are shared through ShareDialog in AUTOMATIC mode.
                String link = shareFragment.getLink();
                boolean hasLink = true;
                if (link == null || link.length() == 0) {
                    hasLink = false;
                }
                if (hasLink) {
                    shareFragment.dismiss();
                    String title = shareFragment.getTitle();
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    String link2 = shareFragment.getLink();
                    Intrinsics.checkNotNull(link2);
                    ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder();
                    linkBuilder.setQuote(title);
                    linkBuilder.setContentUrl(Uri.parse(link2));
                    new ShareDialog(shareFragment).show(linkBuilder.build(), ShareDialog.Mode.AUTOMATIC);
                    Uri parse = Uri.parse(shareFragment.getLink());
                    if (Intrinsics.areEqual(String.valueOf(parse.getPath()), "//v1/h5/example/share_write.html")) {
                        parse.getQueryParameter("author_user_id");
                        SensorsAnalytics sensorsAnalytics = SensorsAnalytics.INSTANCE;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // With no link but an image URL, the loading dialog is shown and Glide loads the
                // image as a bitmap into a ShareImageTarget for this fragment. The share dialog
                // stays open on this path.
                String imgUrl = shareFragment.getImgUrl();
                if (!(imgUrl == null || imgUrl.length() == 0)) {
                    String imgUrl2 = shareFragment.getImgUrl();
                    Intrinsics.checkNotNull(imgUrl2);
                    shareFragment.getLoadingDialog().show();
                    com.bumptech.glide.Glide.with(shareFragment.requireContext()).asBitmap().load(imgUrl2)
                            .into(new ShareImageTarget(shareFragment));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // With neither a link nor an image URL, the dialog still closes and a link share
                // is shown with the title as quote, with a null link mapped to an empty string.
                shareFragment.dismiss();
                String title2 = shareFragment.getTitle();
                Intrinsics.checkNotNullExpressionValue(title2, "title");
                String link3 = shareFragment.getLink();
                if (link3 == null) {
                    link3 = "";
                }
                ShareLinkContent.Builder linkBuilder2 = new ShareLinkContent.Builder();
                linkBuilder2.setQuote(title2);
                linkBuilder2.setContentUrl(Uri.parse(link3));
                new ShareDialog(shareFragment).show(linkBuilder2.build(), ShareDialog.Mode.AUTOMATIC);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 11:
                BatchSubscribeLogFragment batchLogFragment = (BatchSubscribeLogFragment) this.target;
                Intrinsics.checkNotNullParameter(batchLogFragment, "this$0");
                ComponentActivity activity2 = batchLogFragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 12:
                SubscribeRecordFragment recordFragment = (SubscribeRecordFragment) this.target;
                Intrinsics.checkNotNullParameter(recordFragment, "this$0");
                ComponentActivity activity3 = recordFragment.getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 13:
                MenuDialog menuDialog = (MenuDialog) this.target;
                Intrinsics.checkNotNullParameter(menuDialog, "this$0");
                // Sends Action.REFRESH to the optional callback, then dismisses the menu whether
                // or not a callback was set.
                Function1 function12 = menuDialog.getOnActionClick();
                if (function12 != null) {
                    function12.invoke(Action.REFRESH);
                }
                menuDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // Any id outside 0–13 lands here, so target must be an ActionType1View.
                BaseActionDialog actionView = (ActionType1View) this.target;
                Intrinsics.checkNotNullParameter(actionView, "this$0");
                actionView.onCancelClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }

    /**
     * Stores the case id and target without checking that they match; a mismatched pair fails at
     * the cast on click.
     */
    public EndClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
