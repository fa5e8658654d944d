/*
 * When a view in the reader gains focus, hides the system bars again unless the reader settings
 * panel is showing. Losing focus does nothing.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.BaseFragment;

import app.ui.binding.ReaderBinding;

import group.deny.app.util.AppInstallUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderFocusChangeListener implements View.OnFocusChangeListener {
    public final ReaderFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BaseFragment readerFragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(readerFragment, "this$0");
        if (hasFocus) {
            androidx.viewbinding.ViewBinding viewBinding = readerFragment.getBinding();
            Intrinsics.checkNotNull(viewBinding);
            // isShown is false when the panel or any of its ancestors is not visible. In that case
            // the bars are hidden on the focused view.
            if (!((ReaderBinding) viewBinding).readerSettingView.isShown()) {
                AppInstallUtil.hideSystemBars(view);
            }
        }
    }

    public ReaderFocusChangeListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
