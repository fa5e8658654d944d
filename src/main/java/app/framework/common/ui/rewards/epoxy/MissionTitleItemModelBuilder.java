package app.framework.common.ui.rewards.epoxy;

import com.airbnb.epoxy.EpoxyModel;

/** The chained setters of MissionTitleItem_, which its controller calls. */
public interface MissionTitleItemModelBuilder {
    MissionTitleItemModelBuilder setTitle(String text);
    MissionTitleItemModelBuilder withDefaultId();
    MissionTitleItemModelBuilder setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback);
    /** Adds the model to the controller (EpoxyModel.addTo). */
    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
