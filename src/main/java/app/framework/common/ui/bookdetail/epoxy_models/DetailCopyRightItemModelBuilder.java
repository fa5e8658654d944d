/*
 * Every call returns the builder for chaining. The row keeps two callbacks apart: setListener
 * receives a Boolean, while setListenerReport takes none. setShowMore passes a plain flag
 * alongside the book, and the id comes from withDetailCopyRightItemId.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.Book;

/** The chained setters of DetailCopyRightItemModel, which the detail controllers call. */
public interface DetailCopyRightItemModelBuilder extends DetailModelMarker {
    DetailCopyRightItemModelBuilder setBook(Book book);
    DetailCopyRightItemModelBuilder setShowMore(boolean showMore);
    DetailCopyRightItemModelBuilder setListener(Function1<? super Boolean, Unit> listener);
    DetailCopyRightItemModelBuilder setListenerReport(Function0<Unit> listenerReport);
    DetailCopyRightItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    DetailCopyRightItemModelBuilder withDetailCopyRightItemId();
}
