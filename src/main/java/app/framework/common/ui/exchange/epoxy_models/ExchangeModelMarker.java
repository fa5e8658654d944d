/*
 * Each setter returns the builder itself so calls can be chained. addTo returns nothing and ends
 * the chain by placing the model into an EpoxyController.
 */
package app.framework.common.ui.exchange.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import app.model.User;
import app.model.UserVIPInfoDetail;

/**
 * The chained setters of ExchangeHeaderItem_, which ExchangeController calls.
 */
public interface ExchangeModelMarker {
    ExchangeModelMarker withExchangeHeaderId();
    ExchangeModelMarker setUserInfo(User user);
    ExchangeModelMarker setUserVipInfo(UserVIPInfoDetail userVipInfoDetail);
    ExchangeModelMarker withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
    void addTo(EpoxyController controller);
}
