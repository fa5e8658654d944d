/*
 * Binds a Book to a full-width cover header row whose view is built in code, for the Epoxy list
 * library. setBook stores the book and marks bit 0 of assignedFlags_, and addTo requires that bit.
 * Both bind paths give the view the book, the one-argument bind also clears the view's listener,
 * and handlePostBind calls bindCoverHeader after that. Equality and hashing use only the base
 * state and the book, so a different book is what makes the row count as changed. unbind clears
 * the listener, and reset drops both the book and the flag.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.Book;

/**
 * A model which renders {@link DetailCoverHeaderItem}.
 */
public final class DetailCoverHeaderItemModel extends EpoxyModel<DetailCoverHeaderItem>
    implements GeneratedModel<DetailCoverHeaderItem>, DetailCoverHeaderItemModelBuilder {
  public Book book;
  /**
   * Only bit 0 is used: setBook sets it, addTo checks it and reset clears it.
   */
  public final BitSet assignedFlags_ = new BitSet(2);

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
    // Thrown after the base add has already run; a book set to null still counts as assigned.
    if (!assignedFlags_.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void bind(DetailCoverHeaderItem object) {
    super.bind(object);
    object.book = book;
    // The listener is always set to null here, because the model has no listener field to supply.
    object.setListener(null);
  }

  @Override
  public View buildView(ViewGroup parent) {
    DetailCoverHeaderItem v = new DetailCoverHeaderItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailCoverHeaderItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailCoverHeaderItemModel that = (DetailCoverHeaderItemModel) o;
    // The book is the only field compared, using null-safe equals.
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(DetailCoverHeaderItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind has set the book, so bindCoverHeader works from this model's book.
    object.bindCoverHeader();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always hash to 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Adds the book's hash, or 0 when it is null, and then one more fixed 0, so models with equal
    // books and equal base state hash alike.
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + 0;
    return result;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DetailCoverHeaderItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailCoverHeaderItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  // Pre-bind check.
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailCoverHeaderItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> reset() {
    // Clearing the flag means setBook must be called again before the next addTo.
    assignedFlags_.clear();
    book = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> show() {
    super.show();
    return this;
  }

  @Override
  public String toString() {
    return "DetailCoverHeaderItemModel_{book_Book=" + book + "}" + super.toString();
  }

  @Override
  public void unbind(DetailCoverHeaderItem object) {
    super.unbind(object);
    // A recycled view keeps no listener after unbinding.
    object.setListener(null);
  }

  public DetailCoverHeaderItemModelBuilder setBook(Book book) {
    assignedFlags_.set(0);
    // onMutation runs before the book changes, so a change to an already added model is reported
    // before state is altered.
    onMutation();
    this.book = book;
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void bind(DetailCoverHeaderItem object, EpoxyModel<?> previousModel) {
    // Without a matching previous model the full bind runs, which also clears the listener.
    if (!(previousModel instanceof DetailCoverHeaderItemModel)) {
      bind(object);
      return;
    }
    DetailCoverHeaderItemModel that = (DetailCoverHeaderItemModel) previousModel;
    super.bind(object);
    // Only the book is pushed, and only when it differs from the previous model's; this path
    // leaves the listener as it is.
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      object.book = book;
    }
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills the row: in a 2-span grid the header takes both spans.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> layout(int layoutRes) {
    // The view is built in buildView, so no layout resource can be set.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<DetailCoverHeaderItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public DetailCoverHeaderItemModelBuilder withDetailCoverHeaderItemId() {
    super.id("detailCoverHeaderItem");
    return this;
  }

  public DetailCoverHeaderItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
