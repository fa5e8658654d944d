/*
 * Declares the chained setup calls for DetailTopFansItemModel, namely the callback and reward
 * setters, a fixed id and a span override, each returning the builder type.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.jvm.functions.Function0;
import app.model.RewardTopThree;

/**
 * Setters on DetailTopFansItemModel return this type, so the controller can chain them.
 */
public interface DetailTopFansItemModelBuilder extends DetailModelMarker {
    DetailTopFansItemModelBuilder setListener(Function0<kotlin.Unit> noArgAction);
    /**
     * Any argument, null included, satisfies the required-value check in addTo.
     */
    DetailTopFansItemModelBuilder setRewardTopThree(RewardTopThree rewardTopThree);
    DetailTopFansItemModelBuilder withDetailTopFansItemId();
    DetailTopFansItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
