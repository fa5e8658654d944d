/*
 * Several screens' click actions behind one listener. The constructor stores a target object and a
 * type code, and onClick casts the target to the class that code expects and runs that screen's
 * action, such as hiding the keyboard, going back, clearing a field, reloading records or
 * dismissing a dialog. Each case then reports the click to Sensors Data tracking. Tracking comes
 * after the action in every case, so an action that throws also skips the report.
 */
package app.framework.common.ui.search.result;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.settings.AboutFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.share.ShareDialogFragment;
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment;
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment;
import app.framework.common.ui.subscribe.record.SubscribeRecordViewModel;
import app.framework.common.ui.web.Action;
import app.framework.common.ui.web.ExternalWebActivity;
import app.framework.common.ui.web.MenuDialog;
import app.framework.common.view.actiondialog.ActionType1View;
import app.framework.common.view.actiondialog.BaseActionDialog;
import app.framework.common.view.actiondialog.DialogType4;
import app.framework.common.widgets.DefaultStateHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.constants.AgreementUrls;

import group.deny.app.analytics.SensorsAnalytics;
import group.deny.app.util.AndroidShareUtils;

import kotlin.jvm.functions.Function1;

import app.popup.model.UserActionPopActionDetail;

// Shared click listener; the type selects which screen's click handling runs on the target.
public final class SearchResultClickListener implements View.OnClickListener {
    /**
     * Values 0 to 8 each pick one case in onClick, and any other value falls to the DialogType4
     * case.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen case casts to, or onClick throws
     * ClassCastException; for example, type 3 with a SearchResultFragment target fails at the
     * cast.
     */
    public final Object target;

    /**
     * Takes the target first and the type code second.
     */
    public SearchResultClickListener(Object obj, int i10) {
        this.type = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    SearchResultFragment fragment = (SearchResultFragment) this.target;
                    // requireActivity throws if the fragment is detached, so this case needs an
                    // attached fragment.
                    FragmentActivity activity = fragment.requireActivity();
                    // The keyboard is hidden only when the host is a SearchActivity, but the click
                    // is tracked either way.
                    if (activity instanceof SearchActivity) {
                        ((SearchActivity) activity).hideKeyboard();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 1:
                {
                    AboutFragment fragment = (AboutFragment) this.target;
                    Context context = fragment.requireContext();
                    // Opens the terms page URL from AgreementUrls in the external web activity,
                    // using the fragment's context.
                    String url = AgreementUrls.termsUrl;
                    ExternalWebActivity.Companion.start(context, url);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 2:
                {
                    BindEmailOrForgotPwdFragment fragment = (BindEmailOrForgotPwdFragment) this.target;
                    // Unlike case 5, this throws when the fragment has no activity instead of
                    // skipping the back press.
                    fragment.requireActivity().onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 3:
                {
                    ResetPwdFragment fragment = (ResetPwdFragment) this.target;
                    // getText can return null, so the email field is cleared in place only when it
                    // has text content.
                    Editable text = fragment.mInputEmailRoot.emailEdit.getText();
                    if (text != null) {
                        text.clear();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 4:
                {
                    ShareDialogFragment fragment = (ShareDialogFragment) this.target;
                    // ShareDialogFragment shares by itself and builds no listener of this type.
                    fragment.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 5:
                {
                    ChapterSubscribeFragment fragment = (ChapterSubscribeFragment) this.target;
                    // getActivity returns null once the fragment is detached; the back press is
                    // then skipped but the click is still tracked.
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 6:
                {
                    SubscribeRecordFragment fragment = (SubscribeRecordFragment) this.target;
                    DefaultStateHelper stateHelper = fragment.stateHelper;
                    // Loading state is shown first, and pending requests are dropped before the
                    // first page is requested again, as the pull-to-refresh does.
                    stateHelper.showLoading();
                    // As a pull-to-refresh, so the first page replaces the rows instead of
                    // following them.
                    fragment.getBinding().recordRefresh.setRefreshing(true);
                    SubscribeRecordViewModel model = fragment.getViewModel();
                    model.getDisposables().clear();
                    model.requestCostBook(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 7:
                {
                    MenuDialog dialog = (MenuDialog) this.target;
                    // The forward callback is optional; when set it runs before the dialog is
                    // dismissed, and the dialog is dismissed either way.
                    Function1 actionListener = dialog.getOnActionClick();
                    if (actionListener != null) {
                        actionListener.invoke(Action.FORWARD);
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 8:
                {
                    BaseActionDialog dialog = (ActionType1View) this.target;
                    // The confirm handler runs before the popup click is reported.
                    dialog.onConfirmClick(view);
                    UserActionPopActionDetail detail = dialog.getActionDetail();
                    // The report needs the action detail, so a dialog without one is confirmed but
                    // not reported as a popup click.
                    if (detail != null) {
                        // The detail's numeric id is turned into a string for the report, next to
                        // its position, event and group values.
                        SensorsAnalytics.INSTANCE.trackPopupClick(String.valueOf(detail.getId()), "2", detail.getPopPosition(),
                                detail.getEventId(), detail.getGroupId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                {
                    // DialogType4 handles its own buttons and builds no listener of this type.
                    BaseActionDialog dialog = (DialogType4) this.target;
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
        }
    }
}
