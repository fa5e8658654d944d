/*
 * Every call returns the builder, so an intro row is set up in one chain; its listener receives a
 * Boolean, and the span callback decides how many grid columns the row spans.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import app.model.Book;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/** The chained setters of DetailBookIntroItemModel, which the detail controllers call. */
public interface DetailBookIntroItemModelBuilder extends DetailModelMarker {
    DetailBookIntroItemModelBuilder withDetailBookIntroId();
    DetailBookIntroItemModelBuilder setBook(Book book);
    DetailBookIntroItemModelBuilder setListener(Function1<? super Boolean, Unit> listener);
    DetailBookIntroItemModelBuilder setSpanSizeOverride(SpanSizeOverrideCallback spanSizeCallback);
}
