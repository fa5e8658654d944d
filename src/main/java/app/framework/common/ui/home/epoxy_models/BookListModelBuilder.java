package app.framework.common.ui.home.epoxy_models;

import kotlin.jvm.functions.Function1;
import com.airbnb.epoxy.EpoxyModel;
import kotlin.Unit;
import app.model.StoreRecommend;

/**
 * Chainable setters for a book list model; each call returns the builder so several calls can be
 * joined in one expression.
 */
public interface BookListModelBuilder {
  BookListModelBuilder setIdText(CharSequence hashCodeStr);

  /**
   * Set the realPos of this model
   */
  BookListModelBuilder setRealPos(int realPos);

  /**
   * Set the stringCallback of this model
   */
  BookListModelBuilder setStringCallback(Function1<? super String, Unit> stringCallback);

  /**
   * Set the recommend of this model
   */
  BookListModelBuilder setRecommend(StoreRecommend recommend);

  BookListModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
