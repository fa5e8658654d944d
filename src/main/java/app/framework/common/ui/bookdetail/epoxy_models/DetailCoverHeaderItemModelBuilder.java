/*
 * Declares the chained setters that DetailCoverHeaderItemModel offers callers: the required book,
 * a fixed string id and a span size override, each returning the builder.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import app.model.Book;

/**
 * Builder interface implemented by {@link DetailCoverHeaderItemModel}.
 */
public interface DetailCoverHeaderItemModelBuilder extends DetailModelMarker {
    DetailCoverHeaderItemModelBuilder setBook(Book book);
    DetailCoverHeaderItemModelBuilder withDetailCoverHeaderItemId();
    DetailCoverHeaderItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
