package app.framework.common.ui.rewards.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import java.util.List;

/** The chained setters of MissionDailyGroupModel, which its controller calls. */
public interface MissionDailyGroupModelBuilder {
    MissionDailyGroupModelBuilder setTitle(String str);
    MissionDailyGroupModelBuilder setModels(List<? extends EpoxyModel<?>> list);
    MissionDailyGroupModelBuilder withIdentifier(CharSequence charSequence);
    MissionDailyGroupModelBuilder setBackGroundResource();
    MissionDailyGroupModelBuilder setCardBackGroundTransparent();
    /** Adds the model to the controller (EpoxyModel.addTo). */
    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
