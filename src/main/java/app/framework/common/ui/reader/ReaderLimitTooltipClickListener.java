/*
 * On a tap, builds a popup anchored to the reader's limitTime view and showing the prompt text
 * from the captured PromptInfo. The popup's options are set through q() and its binder is
 * attached. The popup is then stored on the fragment as tooltipLayer, and finally its l method is
 * called.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.ui.binding.ReaderBinding;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

import app.model.PromptInfo;

import per.goweii.anylayer.Align$Direction;
import per.goweii.anylayer.Align$Horizontal;
import per.goweii.anylayer.Align$Vertical;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.e_2;

public final class ReaderLimitTooltipClickListener implements View.OnClickListener {
    public final ReaderFragment fragment;
    public final PromptInfo bookFreeInfo;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReaderFragment readerFragment = this.fragment;
        PromptInfo bookFreeInfo = this.bookFreeInfo;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(readerFragment, "this$0");
        Intrinsics.checkNotNullParameter(bookFreeInfo, "$bookFreeInfo");
        String promptText = bookFreeInfo.getPrompt();
        androidx.viewbinding.ViewBinding viewBinding = readerFragment.getBinding();
        Intrinsics.checkNotNull(viewBinding);
        // The options place the popup on the vertical axis, right-aligned and below the anchor.
        // They also select the limit tooltip layout and the alpha animation style, and set g to
        // false.
        e_2 popupLayer = new e_2(((ReaderBinding) viewBinding).limitTime);
        popupLayer.q().h = Align$Direction.VERTICAL;
        popupLayer.q().i = Align$Horizontal.ALIGN_RIGHT;
        popupLayer.q().j = Align$Vertical.BELOW;
        popupLayer.q().g = false;
        popupLayer.q().b = R.layout.layout_reader_popup_limit_tooltip;
        popupLayer.q().a = DialogLayer.AnimStyle.ALPHA;
        popupLayer.c(new PromptTooltipBinder(promptText));
        // Stored before l() runs, so the fragment always holds the most recent popup. Each click
        // builds a new one.
        readerFragment.tooltipLayer = popupLayer;
        popupLayer.l();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ReaderLimitTooltipClickListener(ReaderFragment readerFragment, PromptInfo promptInfo) {
        this.fragment = readerFragment;
        this.bookFreeInfo = promptInfo;
    }
}
