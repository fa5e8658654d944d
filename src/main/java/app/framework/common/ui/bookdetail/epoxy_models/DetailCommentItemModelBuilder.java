/*
 * Every call returns the builder for chaining. The listener receives the clicked View, the Comment
 * and an Integer. setId takes a CharSequence key, so each comment row gets its own id within the
 * list.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import app.comment.Comment;
import kotlin.jvm.functions.Function3;

/** The chained setters of DetailCommentItemModel, which the detail controllers call. */
public interface DetailCommentItemModelBuilder extends DetailModelMarker {
    DetailCommentItemModelBuilder setComment(Comment comment);
    DetailCommentItemModelBuilder setIndex(int index);
    DetailCommentItemModelBuilder setListener(Function3<? super android.view.View, ? super Comment, ? super Integer, kotlin.Unit> listener);
    DetailCommentItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
    DetailCommentItemModelBuilder setId(CharSequence key);
}
