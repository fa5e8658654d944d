package app.framework.common.ui.rewards.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.jvm.functions.Function1;
import java.util.List;
import kotlin.Unit;
import app.model.AdConfig;

/** The chained setters of MissionAdsGroupItemModel, which its controller calls. */
public interface MissionAdsGroupItemModelBuilder {
    MissionAdsGroupItemModelBuilder setList(List<AdConfig> list);
    MissionAdsGroupItemModelBuilder setListener(Function1<? super List<AdConfig>, Unit> listener);
    MissionAdsGroupItemModelBuilder withDefaultId();
    MissionAdsGroupItemModelBuilder setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback);
    /** Adds the model to the controller (EpoxyModel.addTo). */
    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
