/*
 * Each setter returns the builder, so a controller can chain the user data, the ad flag and the
 * callbacks with withRewardsId and withSpanSize, and end with addTo, which returns nothing.
 */
package app.framework.common.ui.rewards.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.Triple;
import kotlin.Unit;
import app.model.UserBadge;
import app.model.User;
import app.model.WelfareSign;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The chained setters of RewardsTopItemModel, which its controller calls. */
public interface RewardsTopItemModelBuilder {
    /**
     * One Triple sets the User, UserBadge and WelfareSign in a single call.
     */
    RewardsTopItemModelBuilder userData(Triple<User, UserBadge, WelfareSign> userData);
    RewardsTopItemModelBuilder hasInAd(boolean hasInAd);
    /**
     * Only this callback takes an argument, a Boolean; the task, coin and vouchers listeners take
     * none.
     */
    RewardsTopItemModelBuilder checkListener(Function1<? super Boolean, Unit> checkListener);
    RewardsTopItemModelBuilder taskListener(Function0<Unit> taskListener);
    RewardsTopItemModelBuilder coinListener(Function0<Unit> coinListener);
    RewardsTopItemModelBuilder vouchersListener(Function0<Unit> vouchersListener);
    RewardsTopItemModelBuilder withRewardsId();
    RewardsTopItemModelBuilder withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    /** Adds the model to the controller (EpoxyModel.addTo). */
    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
