/*
 * Holds a target object and a kind, and run casts the target to the type that kind expects and
 * performs one UI action. Kind 0 scrolls a carousel to its first item, kind 1 shows the library
 * screen's long-click guide, kind 2 closes the rewards screen's loading dialog under a condition
 * and then passes a failure string to a helper, and kind 3 lifts a notifier view and plays haptic
 * feedback.
 */
package app.framework.common.ui.home.epoxy_models;

import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.rewards.RewardsFragment;
import app.framework.common.widgets.swipedismiss.NotifierView;

import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;

import app.dialog.LoadingDialog;

/**
 * Runs one of several deferred UI actions on the target, chosen by kind.
 */
public final class ViewActionRunnable implements Runnable {
    /**
     * Any value other than 0 to 3 makes run do nothing, and a target of the wrong type for its
     * kind throws ClassCastException in run.
     */
    public final int kind;
    public final Object target;

    public ViewActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                CarouselNoSnap carouselNoSnap = (CarouselNoSnap) this.target;
                carouselNoSnap.scrollToPosition(0);
                return;
            case 1:
                ((LibraryFragment) this.target).showLongClickGuide();
                return;
            case 2:
                RewardsFragment rewardsFragment = (RewardsFragment)this.target;
                // The dialog is dismissed only while the offer wall is loading and the dialog is
                // showing; the next call runs in either case.
                if (rewardsFragment.getMOfferWallLoading() && rewardsFragment.getLoadingDialog().isShowing()) {
                    rewardsFragment.getLoadingDialog().dismiss();

                }
                x0_2.D(rewardsFragment.requireContext(), rewardsFragment.getString(R.string.rewards_points_failed));
                return;
            case 3:
                NotifierView notifierView = (NotifierView)this.target;
                // A measured height of 120 gives a translation of -120, which places the view one
                // full height above its layout position.
                notifierView.setTranslationY(-(float) notifierView.getMeasuredHeight());
                notifierView.performHapticFeedback(1, 2);
                return;
            default:
                return;
        }
    }
}
