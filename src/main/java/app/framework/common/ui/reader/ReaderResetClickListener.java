/*
 * Click handler for two reader reset actions, chosen by an integer fixed at construction. Mode 0
 * hides the guide overlay and returns its pointer, slide and pulse views to hidden, untranslated,
 * fully opaque and unscaled. Any other mode retries loading: it resets the fragment's state
 * helper, reloads the book, clears the gift view model's disposables and requests the gift ad
 * configuration again.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.BaseFragment;
import app.framework.common.ui.reader.gift.ReaderGiftViewModel;
import app.framework.common.widgets.DefaultStateHelper;

import app.ui.binding.ReaderBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderResetClickListener implements View.OnClickListener {
    public final int switchingField;
    public final ReaderFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0: {
                BaseFragment readerFragment = this.fragment;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                androidx.viewbinding.ViewBinding viewBinding = readerFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                GuideLayout guideLayout = ((ReaderBinding) viewBinding).guideLayout;
                // 8 is View.GONE. The child views are also returned to zero translation, scale 1
                // and alpha 1, so they show no leftover transforms the next time they are made
                // visible.
                guideLayout.setVisibility(8);
                guideLayout.binding.pointerView.setVisibility(8);
                guideLayout.binding.pointerView.setTranslationX(0.0f);
                guideLayout.binding.pointerView.setTranslationY(0.0f);
                guideLayout.binding.pointerView.setAlpha(1.0f);
                guideLayout.binding.pointerView.setScaleX(1.0f);
                guideLayout.binding.pointerView.setScaleY(1.0f);
                guideLayout.binding.slideView.setVisibility(8);
                guideLayout.binding.slideView.setTranslationY(0.0f);
                guideLayout.binding.pulseView.setVisibility(8);
                guideLayout.binding.pulseView.setScaleY(1.0f);
                guideLayout.binding.pulseView.setScaleX(1.0f);
                guideLayout.binding.pulseView.setAlpha(1.0f);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                ReaderFragment readerFragment = this.fragment;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                DefaultStateHelper defaultStateHelper = readerFragment.stateHelper;
                // stateHelper must be assigned before this click. Otherwise the
                // uninitialized-property exception names it mStateHelper, and nothing is reloaded.
                if (defaultStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                defaultStateHelper.reset();
                // The state helper is reset before the reload is requested, and the gift work
                // follows the book reload.
                readerFragment.getBookViewModel().reload();
                ReaderGiftViewModel giftViewModel = readerFragment.getGiftViewModel();
                // Clearing first disposes the subscriptions the gift view model still holds before
                // a new config request is made.
                giftViewModel.disposables.clear();
                giftViewModel.getBookGiftAdConfig();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    public ReaderResetClickListener(ReaderFragment fragment, int switchingField) {
        this.switchingField = switchingField;
        this.fragment = fragment;
    }
}
