/*
 * Every call returns the builder for chaining; the row receives a Score and a no-argument
 * listener, and it takes its span callback through withSpanSizeOverride rather than a setter.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.jvm.functions.Function0;
import app.model.Score;

/** The chained setters of DetailCommentAddItemModel, which the detail controllers call. */
public interface DetailCommentAddItemModelBuilder extends DetailModelMarker {
    DetailCommentAddItemModelBuilder setListener(Function0<kotlin.Unit> noArgAction);
    DetailCommentAddItemModelBuilder setScoreInfo(Score score);
    DetailCommentAddItemModelBuilder withDetailCommentAddItemId();
    DetailCommentAddItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
