package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;

/** The chained setters of DetailCommentEmptyItemModel, which the detail controllers call. */
public interface DetailCommentEmptyItemModelBuilder extends DetailModelMarker {
    DetailCommentEmptyItemModelBuilder withDetailCommentEmptyItemId();
    DetailCommentEmptyItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
