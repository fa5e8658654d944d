/*
 * The constructor stores an owner object and a kind, and onClick casts the owner to the type that
 * kind implies. An owner that does not match its kind therefore fails with ClassCastException only
 * when clicked. Kinds 0, 1 and 2 map to a batch-subscribe fragment, a more-options dialog and a
 * setting view; any other value is treated as a subscribe dialog. Every branch ends by reporting
 * the click to the tracking helper.
 */
package app.framework.common.ui.reader;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.binding.ReaderMoreBinding;

import group.deny.app.analytics.FacebookAnalytics;

/** Click listener shared by several reader screens; kind selects the owner type. */
public final class ReaderOnClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BatchSubscribeFragment fragment = (BatchSubscribeFragment) this.owner;
                fragment.selectOption(view);
                // The bulk-unlock loading view is made visible before the batch-info request with
                // argument 10 is sent. This listener never hides it again.
                fragment.getBinding().bulkUnlockLoading.setVisibility(View.VISIBLE);
                fragment.getViewModel().requestBatchInfo(10);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                ReaderMoreDialog dialog = (ReaderMoreDialog) this.owner;
                kotlin.jvm.functions.Function1 callback = dialog.onSwitchChanged;
                if (callback != null) {
                    // Passes the current checked state of the paragraph-comments switch, read at
                    // click time, to onSwitchChanged. When no callback is set, only the click
                    // tracking runs.
                    callback.invoke(((ReaderMoreBinding) dialog.getBinding()).showParagraphCommentsSwitch.isChecked());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                ReaderSettingView settingView = (ReaderSettingView) this.owner;
                ReaderSettingView.Listener listener = settingView.listener;
                if (listener != null) {
                    // A null listener is skipped, but the click is still tracked.
                    listener.onMoreSettingsClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                SubscribeDialog dialog = (SubscribeDialog) this.owner;
                SubscribeDialog.Listener listener = dialog.listener;
                if (listener != null) {
                    // The listener call is skipped when none is set, yet the bulk-unlock event and
                    // the onReset call below still run on every click.
                    listener.onBatchUnlockClick();
                }
                FacebookAnalytics.mFbLogger.logEvent("unlock_bulk_click", null);
                FacebookAnalytics.mAnalytics.onReset();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    public ReaderOnClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
