package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;

/** The chained setters of DetailCommentEntrance_, which the detail controllers call. */
public interface DetailCommentEntranceModelBuilder extends DetailModelMarker {
    DetailCommentEntranceModelBuilder setClickListener(kotlin.jvm.functions.Function0 listener);
    DetailCommentEntranceModelBuilder withTagsId();
    DetailCommentEntranceModelBuilder withSpanSize(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);
}
