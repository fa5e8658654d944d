/*
 * Every call returns the builder for chaining; unlike the intro row, this listener takes no
 * argument, and the span callback sets how many grid columns the catalog row spans.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import app.model.Book;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** The chained setters of DetailCatalogItemModel, which the detail controllers call. */
public interface DetailCatalogItemModelBuilder extends DetailModelMarker {
    DetailCatalogItemModelBuilder withDetailCatalogId();
    DetailCatalogItemModelBuilder setBook(Book book);
    DetailCatalogItemModelBuilder setListener(Function0<Unit> listener);
    DetailCatalogItemModelBuilder setSpanSizeOverride(SpanSizeOverrideCallback spanSizeCallback);
}
