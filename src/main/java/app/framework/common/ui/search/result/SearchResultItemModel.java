/*
 * Epoxy model for one search result row. The controller sets a book, a real position and two
 * callbacks through chained setters, and the model builds a full-width SearchResultItem in code.
 * bind copies those values onto the view, and post-bind then calls bindBook. Equality, hashing and
 * the diffing bind compare the book and position by value, but the callbacks only by whether they
 * are null, so swapping one non-null callback for another counts as no change. Visibility events
 * are forwarded to the view, and unbind drops its callbacks and recycled views.
 */
package app.framework.common.ui.search.result;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;

import app.search.model.SearchBook;

import kotlin.jvm.functions.Function2;

public class SearchResultItemModel extends EpoxyModel<app.framework.common.ui.search.result.SearchResultItem> implements GeneratedModel<app.framework.common.ui.search.result.SearchResultItem>, app.framework.common.ui.search.result.SearchResultItemModelBuilder {
  /**
   * Tracks required attributes: book() sets bit 0, reset clears it, and addTo refuses a model
   * without it.
   */
  public final BitSet flags = new BitSet(5);

  public SearchBook book_SearchBook;

  /**
   * Handed to the view as its state flag on bind; stays 0 unless realPos is called.
   */
  public int realPos_Int = 0;

  /**
   * Called with a book and an Integer; equals, hashCode and the diffing bind look only at whether
   * it is null.
   */
  public Function2<? super SearchBook, ? super java.lang.Integer, Unit> listener_AdapterCallback_BookSearchIntegerUnit = null;

  public Function2<? super java.lang.String, ? super java.lang.String, Unit> flItemClick_AdapterCallback_StringStringUnit = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // Checked after the model has been added; for example, a model given only realPos(2) throws
    // here, naming the missing book.
    if (!flags.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public app.framework.common.ui.search.result.SearchResultItem buildView(ViewGroup parent) {
    app.framework.common.ui.search.result.SearchResultItem v = new app.framework.common.ui.search.result.SearchResultItem(parent.getContext());
    // Full width with content height, since the view is built in code and gets no layout params
    // from a resource.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(app.framework.common.ui.search.result.SearchResultItem object, int index) {
    // Fails if a setter changed the model after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    // Runs after bind, so the view already holds the book, callbacks and state flag when bindBook
    // is called.
    object.bindBook();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, app.framework.common.ui.search.result.SearchResultItem object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public EpoxyModel<SearchResultItem> reset() {
    // Returns every attribute to its default and clears the book flag, so a reused model must get
    // a book again before addTo.
    flags.clear();
    book_SearchBook = null;
    realPos_Int = 0;
    listener_AdapterCallback_BookSearchIntegerUnit = null;
    flItemClick_AdapterCallback_StringStringUnit = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // buildView creates the view, so there is no layout resource and asking for one throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    // Every instance reports view type 0.
    return 0;
  }

  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole span count, so in a grid of 3 spans the row spans all 3 and stands alone.
    return totalSpanCount;
  }

  @Override
  public EpoxyModel<SearchResultItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * Sets a string id and returns the builder type so setter calls can continue.
   */
  public app.framework.common.ui.search.result.SearchResultItemModelBuilder withId(CharSequence key) {
    super.id(key);

    return this;
  }

  public app.framework.common.ui.search.result.SearchResultItemModelBuilder book(
      SearchBook book) {
    flags.set(0);
    // onMutation runs before the write so Epoxy can reject a change to a model it has already
    // added.
    onMutation();
    this.book_SearchBook = book;
    return this;
  }

  public app.framework.common.ui.search.result.SearchResultItemModelBuilder realPos(int realPos) {
    onMutation();
    this.realPos_Int = realPos;
    return this;
  }

  public app.framework.common.ui.search.result.SearchResultItemModelBuilder listener(
      Function2<? super SearchBook, ? super Integer, Unit> listener
      ) {
    onMutation();
    this.listener_AdapterCallback_BookSearchIntegerUnit = listener;
    return this;
  }

  public app.framework.common.ui.search.result.SearchResultItemModelBuilder flItemClick(
      Function2<? super String, ? super String, Unit> flItemClick
      ) {
    onMutation();
    this.flItemClick_AdapterCallback_StringStringUnit = flItemClick;
    return this;
  }

  @Override
  public void unbind(app.framework.common.ui.search.result.SearchResultItem object) {
    super.unbind(object);
    // Clearing the callbacks and recycled views keeps a recycled view from calling into an old
    // row's listeners.
    object.setListener(null);
    object.setFlItemClick(null);
    object.setVisibleChangeListener(null);
    object.recycledViews.clear();
  }

  @Override
  public String toString() {
    return "SearchResultItemModel_{"
        + "book_SearchBook=" + book_SearchBook
        + ", realPos_Int=" + realPos_Int
        + "}"
        + super.toString();
  }

  @Override
  public void bind(app.framework.common.ui.search.result.SearchResultItem object) {
    super.bind(object);
    // The visible change listener is always cleared on a full bind and never taken from the model.
    object.setVisibleChangeListener(null);
    object.setFlItemClick(flItemClick_AdapterCallback_StringStringUnit);
    object.book = book_SearchBook;
    object.setListener(listener_AdapterCallback_BookSearchIntegerUnit);
    object.setStateFlag(realPos_Int);
  }

  @Override
  public void bind(app.framework.common.ui.search.result.SearchResultItem object, EpoxyModel<?> previouslyBoundModel) {
    // A previous model of another class gives nothing to diff against, so all values are bound in
    // full.
    if (!(previouslyBoundModel instanceof app.framework.common.ui.search.result.SearchResultItemModel)) {
      bind(object);
      return;
    }
    app.framework.common.ui.search.result.SearchResultItemModel that = (app.framework.common.ui.search.result.SearchResultItemModel) previouslyBoundModel;
    super.bind(object);
    // Reapplied only when one side is null and the other is not; a new non-null lambda replacing
    // an old non-null one leaves the old one on the view.
    if ((flItemClick_AdapterCallback_StringStringUnit == null) != (that.flItemClick_AdapterCallback_StringStringUnit == null)) {
      object.setFlItemClick(flItemClick_AdapterCallback_StringStringUnit);
    }
    // Null-safe equals check, so an equal book is not assigned again.
    if (book_SearchBook != null ? !book_SearchBook.equals(that.book_SearchBook) : that.book_SearchBook != null) {
      object.book = book_SearchBook;
    }
    if ((listener_AdapterCallback_BookSearchIntegerUnit == null) != (that.listener_AdapterCallback_BookSearchIntegerUnit == null)) {
      object.setListener(listener_AdapterCallback_BookSearchIntegerUnit);
    }
    // For example, moving from realPos 2 to 5 calls setStateFlag(5), while an unchanged 2 skips
    // it.
    if (realPos_Int != that.realPos_Int) {
      object.setStateFlag(realPos_Int);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof app.framework.common.ui.search.result.SearchResultItemModel)) {
      return false;
    }
    // The base model's check runs first, so models that differ there are unequal whatever their
    // fields hold.
    if (!super.equals(o)) {
      return false;
    }
    app.framework.common.ui.search.result.SearchResultItemModel that = (app.framework.common.ui.search.result.SearchResultItemModel) o;
    if (book_SearchBook != null ? !book_SearchBook.equals(that.book_SearchBook) : that.book_SearchBook != null) {
      return false;
    }
    if (realPos_Int != that.realPos_Int) {
      return false;
    }
    // Callbacks count only by presence, which matches hashCode adding 1 or 0 for each.
    if ((listener_AdapterCallback_BookSearchIntegerUnit == null) != (that.listener_AdapterCallback_BookSearchIntegerUnit == null)) {
      return false;
    }
    return (flItemClick_AdapterCallback_StringStringUnit == null) == (that.flItemClick_AdapterCallback_StringStringUnit == null);
  }

  @Override
  public int hashCode() {
    int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // A null book adds 0 to the value carried over from the base hash.
    result = result + ((book_SearchBook != null) ? book_SearchBook.hashCode() : 0);
    // Each later field multiplies the running value by 31 first; for example, a running value of
    // 10 and realPos 4 give 314.
    result = 31 * result + realPos_Int;
    result = 31 * result + ((listener_AdapterCallback_BookSearchIntegerUnit != null) ? 1 : 0);
    result = 31 * result + ((flItemClick_AdapterCallback_StringStringUnit != null) ? 1 : 0);
    result = 31 * result + 0;
    return result;
  }

  /**
   * The id, show, hide and span overrides only call the base method and return this typed as the
   * model for chaining.
   */
  @Override
  public EpoxyModel<SearchResultItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<SearchResultItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<SearchResultItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<SearchResultItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<SearchResultItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<SearchResultItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<SearchResultItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel<SearchResultItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<SearchResultItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<SearchResultItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      app.framework.common.ui.search.result.SearchResultItem object) {
    // The view handles the new visibility state before Epoxy's base handler runs.
    object.handleAction(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      app.framework.common.ui.search.result.SearchResultItem object) {
    // logBinding runs on every visibility change, whatever the percentages or pixel sizes are.
    object.logBinding();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
