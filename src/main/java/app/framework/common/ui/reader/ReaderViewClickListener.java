/*
 * Kind selects both the owner type and the action. Kind 0 buys a chapter batch or opens the
 * payment page. Kinds 1 and 3 run a dialog callback and then dismiss the dialog. Kind 2 opens font
 * settings. Any other value opens the payment page from a subscribe dialog. An owner that does not
 * match its kind fails with ClassCastException when clicked. Every path reports the click exactly
 * once to the tracking helper.
 */
package app.framework.common.ui.reader;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.download.manage.DownloadManageActionTask;
import app.framework.common.ui.payment.PayActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;


import group.deny.app.analytics.FacebookAnalytics;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import app.model.BatchSubscribeInfo;
import app.model.User;

/** Click listener shared by several reader screens; kind selects the owner type. */
public final class ReaderViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BatchSubscribeFragment fragment = (BatchSubscribeFragment) this.owner;
                BatchSubscribeInfo batchInfo = fragment.getBatchInfo();
                // With no batch info loaded, the click does nothing except being tracked.
                if (batchInfo != null) {
                    User user = RepositoryProvider.currentUser();
                    // With no current user, the click is tracked and the method returns, so
                    // nothing is bought and no payment page opens.
                    if (user == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Subscribe directly when the balance covers the price, otherwise open the payment page.
                    if (user.getCoin() + user.getPremium() + batchInfo.getDedicatedPremium() >= batchInfo.getDiscountPrice()) {
                        fragment.getBinding().bulkUnlockLoading.setVisibility(View.VISIBLE);
                        SubscribeViewModel viewModel = fragment.getViewModel();
                        int chapterCount = batchInfo.getCount();
                        // Takes the first chapterCount ids, treating a null list as empty.
                        // chapterCount is capped at the list size.
                        List<Integer> chapterIds = viewModel.getChapterIds().getValue();
                        // For example, a count of 10 with 25 ids takes ids 0 to 9. A count of 50
                        // with 12 ids takes all 12.
                        int[] ids = kotlin.collections.CollectionsKt.toIntArray((chapterIds == null ? EmptyList.INSTANCE : chapterIds)
                                .subList(0, Math.min(chapterCount, chapterIds == null ? 0 : chapterIds.size())));
                        // The book's chapters are subscribed with exactly the ids chosen above.
                        // After the request completes successfully, DownloadManageActionTask with
                        // kind 1 runs on the same ids.
                        io.reactivex.Completable completable = viewModel.getRepository().subscribeChapters(viewModel.getBookId(), ids)
                                .doOnComplete(new DownloadManageActionTask(viewModel, ids, 1));
                        SubscribeChaptersErrorSubscriber onError =
                                new SubscribeChaptersErrorSubscriber(viewModel);
                        // doOnError comes before onErrorComplete so the error subscriber still
                        // sees the failure. onErrorComplete then turns the error into completion,
                        // so the bare subscribe() gets no error signal.
                        io.reactivex.disposables.Disposable disposable = completable.doOnError(new FunctionConsumer(onError, 6)).onErrorComplete().subscribe();
                        // The subscription is added to the view model's disposables rather than
                        // being held by the listener.
                        viewModel.getDisposables().add(disposable);
                        int selectedCount = batchInfo.getCount();
                        // The analytics count keeps the preset sizes 10, 50 and 100 as they are
                        // and maps any other batch size to -1. For example, 30 gives -1.
                        int count = 100;
                        if (selectedCount == 10) {
                            count = 10;
                        } else if (selectedCount == 50) {
                            count = 50;
                        } else if (selectedCount != 100) {
                            count = -1;
                        }
                        FacebookAnalytics.mFbLogger.logEvent("unlock_bulk",
                                androidx.core.os.BundleKt.bundleOf(new Pair<>("count", count)));
                        // The same mapped count is logged to the unlock_bulk event and passed to
                        // onProgressChanged.
                        FacebookAnalytics.mAnalytics.onProgressChanged(count);
                    } else {
                        Context context = fragment.requireContext();
                        // The balance is short, so the payment page opens with the book id as a
                        // string and the source "reader", and a view_pay event is logged with
                        // position "unlock".
                        fragment.startActivity(PayActivity.Companion.createIntent(context, true,
                                String.valueOf(fragment.getViewModel().getBookId()), "reader"));
                        FacebookAnalytics.mFbLogger.logEvent("view_pay",
                                androidx.core.os.BundleKt.bundleOf(new Pair<>("position", "unlock")));
                        group.deny.app.analytics.AppEventsTracker.MineEvents.INSTANCE.viewPay("unlock");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                ReaderMoreDialog dialog = (ReaderMoreDialog) this.owner;
                kotlin.jvm.functions.Function0<kotlin.Unit> action = dialog.onItemClick;
                if (action != null) {
                    // onItemClick runs only when set, but the dialog is dismissed either way.
                    action.invoke();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                ReaderSettingView settingView = (ReaderSettingView) this.owner;
                ReaderSettingView.Listener listener = settingView.listener;
                if (listener != null) {
                    // The font-settings call is skipped when no listener is set, and the click is
                    // still tracked.
                    listener.onFontSettingsClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                ReaderWatchVideosDialog dialog = (ReaderWatchVideosDialog) this.owner;
                kotlin.jvm.functions.Function0<kotlin.Unit> action = dialog.getOnWatchAdsClick();
                if (action != null) {
                    // The watch-ads callback runs only when set, and the dialog is dismissed in
                    // both cases.
                    action.invoke();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                SubscribeDialog dialog = (SubscribeDialog) this.owner;
                FacebookAnalytics analytics = FacebookAnalytics.INSTANCE;
                String bookId = dialog.bookId;
                // A null bookId is logged as "0" for the add-to-cart event, while the payment
                // intent below receives dialog.bookId as it is.
                analytics.logAddToCart(bookId == null ? "0" : bookId);
                Context context = dialog.getContext();
                Intent intent = PayActivity.Companion.createIntent(context, true, dialog.bookId, "reader");
                // The payment page is started from the dialog's context, and logViewPay is
                // recorded after the start call.
                dialog.getContext().startActivity(intent);
                analytics.logViewPay();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    public ReaderViewClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
