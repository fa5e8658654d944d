package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;

/** The chained setters of DetailLoadingItemModel, which the detail controllers call. */
public interface DetailLoadingItemBuilder extends DetailModelMarker {
    DetailLoadingItemBuilder withDetailLoadingItemId();
    DetailLoadingItemBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
