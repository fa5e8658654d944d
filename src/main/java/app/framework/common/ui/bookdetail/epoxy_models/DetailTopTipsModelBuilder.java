package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;

/** The chained setters of DetailTopTips_, which the detail controllers call. */
public interface DetailTopTipsModelBuilder extends DetailModelMarker {
    DetailTopTipsModelBuilder setClickListener(kotlin.jvm.functions.Function0 listener);
    DetailTopTipsModelBuilder withTopTipsId();
    DetailTopTipsModelBuilder withSpanSize(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);
}
