/*
 * Bundles several UI, media and ad callbacks into one Runnable whose int type, fixed at
 * construction, selects the branch run() takes. Each branch casts first and second to its own
 * expected classes and forwards them, for example to a strict-mode policy member, a rewards offer
 * wall, or an Intent handler. Any type outside 0 to 4 reaches the default branch, so a wrong code
 * or a mismatched pair surfaces as ClassCastException only when run() executes.
 */
package app.deferred.dispatch;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import app.framework.common.ui.rewards.RewardsFragment;

import com.applovin.exoplayer2.b.g_2;
import com.google.android.play.core.assetpacks.x0_2;
import com.inmobi.media.ah;
import com.inmobi.media.hr;
import com.novanovel.app.R;
import com.tapjoy.TJPlacement;

import app.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import service.IntentHandler;

public final class TaskDispatcher implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                FragmentStrictMode.b_2 policy = (FragmentStrictMode.b_2) first;
                Violation v = (Violation) second;
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(v, "$violation");
                // The violation is only null-checked; just the policy is used further.
                policy.b.a();
                return;
            case 1:
                RewardsFragment fragment = (RewardsFragment) first;
                TJPlacement placement = (TJPlacement) second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(placement, "$placement");
                // Acts only while the fragment still reports an offer wall load in progress;
                // otherwise the placement result is dropped and the loading dialog is left
                // untouched.
                if (fragment.getMOfferWallLoading()) {
                    // Dismissed before either outcome, so the dialog does not stay up once
                    // availability is known.
                    fragment.getLoadingDialog().dismiss();

                    if (!placement.isContentAvailable()) {
                        Context ctx = fragment.requireContext();
                        String str = fragment.getString(R.string.rewards_points_failed);
                        // Passes the context and the rewards_points_failed text to x0_2.D.
                        x0_2.D(ctx, str);
                    } else if (placement.isContentReady()) {
                        placement.showContent();
                    }
                }
                return;
            case 2:
                g_2.a_2 target = (g_2.a_2) first;
                Exception exception = (Exception) second;
                g_2.a_2.j(target, exception);
                return;
            case 3:
                com.applovin.exoplayer2.d.g_2.a_2.f((com.applovin.exoplayer2.d.g_2.a_2) first,
                        (com.applovin.exoplayer2.d.g_2) second);
                return;
            case 4:
                IntentHandler handler = (IntentHandler) first;
                Intent intent = (Intent) second;
                handler.handleIntent(intent);
                return;
            // Reached for type 5 and for any other unmatched code.
            default:
                ah adLoader = (ah) first;
                hr result = (hr) second;
                ah.j(adLoader, result);
                return;
        }
    }

    /**
     * Argument order matches the fields: obj becomes first and obj2 second.
     */
    public TaskDispatcher(Object obj, Object obj2, int type) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }
}
