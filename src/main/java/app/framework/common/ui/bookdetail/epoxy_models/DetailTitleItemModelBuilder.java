package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;

/** The chained setters of DetailTitleItemModel, which the detail controllers call. */
public interface DetailTitleItemModelBuilder extends DetailModelMarker {
    DetailTitleItemModelBuilder withDetailTitleId();
    DetailTitleItemModelBuilder setTitle(String title);
    DetailTitleItemModelBuilder setSpanSizeOverride(SpanSizeOverrideCallback spanSizeCallback);
}
