package app.framework.common.ui.rewards.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.jvm.functions.Function0;
import group.deny.ad.maxad.MaxAdCustomView;
import java.util.List;
import kotlin.Unit;

/** The chained setters of MissionBannerAdItemModel, which its controller calls. */
public interface MissionBannerAdItemModelBuilder {
    MissionBannerAdItemModelBuilder setAdViews(List<MaxAdCustomView> list);
    MissionBannerAdItemModelBuilder setListener(Function0<Unit> noArgAction);
    MissionBannerAdItemModelBuilder withDefaultId();
    MissionBannerAdItemModelBuilder setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback);
    /** Adds the model to the controller (EpoxyModel.addTo). */
    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
