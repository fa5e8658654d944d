package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;

/** The chained setters of DetailCommentTitleItemModel, which the detail controllers call. */
public interface DetailCommentTitleItemModelBuilder extends DetailModelMarker {
    DetailCommentTitleItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    DetailCommentTitleItemModelBuilder withDetailCommentTitleItemId();
}
