package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.Book;

public final class DetailCopyRightItemModel extends EpoxyModel<DetailCopyRightItem>
    implements GeneratedModel<DetailCopyRightItem>, DetailCopyRightItemModelBuilder {
  /**
   * Only bit 0 is used here: setBook sets it, addTo checks it and reset clears it.
   */
  public final BitSet assignedFlags_ = new BitSet(4);
  public Book book;
  /**
   * Part of equals, hashCode and toString, so changing it makes the row count as changed.
   */
  public boolean showMore;
  /**
   * Both callbacks are compared in equals, hashCode and the partial bind only by whether they are
   * null.
   */
  public Function1<? super Boolean, Unit> listener;
  public Function0<Unit> listenerReport;

  // Pre-bind check.
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailCopyRightItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DetailCopyRightItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind has assigned the book and both callbacks, so bindCopyRight sees this model's
    // values.
    object.bindCopyRight();
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public DetailCopyRightItemModel() {
    super();
  }

  @Override
  public void bind(DetailCopyRightItem object, EpoxyModel<?> previousModel) {
    // A different or null previous model cannot be diffed, so every value is pushed, just as in
    // the one-argument bind.
    if (!(previousModel instanceof DetailCopyRightItemModel)) {
      super.bind(object);
      object.setListenerReport(listenerReport);
      object.book = book;
      object.setListener(listener);
      return;
    }
    DetailCopyRightItemModel that = (DetailCopyRightItemModel) previousModel;
    super.bind(object);
    // Only null-ness is compared, so replacing one non-null function with another does not push
    // the new one here; a callback is pushed only when exactly one side is null.
    if ((listenerReport == null) != (that.listenerReport == null)) {
      object.setListenerReport(listenerReport);
    }
    // Null-safe comparison: null against null counts as unchanged, null against a book counts as
    // changed, and otherwise Book.equals decides.
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      object.book = book;
    }
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailCopyRightItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DetailCopyRightItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void unbind(DetailCopyRightItem object) {
    super.unbind(object);
    // Clearing both callbacks leaves a recycled view holding no reference to this model's
    // callbacks.
    object.setListener(null);
    object.setListenerReport(null);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
    // This check runs after the base add; setBook(null) still sets the bit, so a null book passes
    // it.
    if (!assignedFlags_.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  public DetailCopyRightItemModelBuilder setBook(Book book) {
    // onMutation runs before the field changes, so a change to a model that is already added is
    // reported before any state is altered.
    assignedFlags_.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public DetailCopyRightItemModelBuilder setShowMore(boolean showMore) {
    onMutation();
    this.showMore = showMore;
    return this;
  }

  public DetailCopyRightItemModelBuilder setListener(Function1<? super Boolean, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public DetailCopyRightItemModelBuilder setListenerReport(Function0<Unit> listenerReport) {
    onMutation();
    this.listenerReport = listenerReport;
    return this;
  }

  public DetailCopyRightItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public DetailCopyRightItemModelBuilder withDetailCopyRightItemId() {
    super.id("detailCopyRightItem");
    return this;
  }

  @Override
  public String toString() {
    return "DetailCopyRightItemModel_{book_Book=" + book + ", showMore_Boolean=" + showMore + "}" + super.toString();
  }

  @Override
  public View buildView(ViewGroup parent) {
    DetailCopyRightItem v = new DetailCopyRightItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(DetailCopyRightItem object) {
    super.bind(object);
    object.setListenerReport(listenerReport);
    object.book = book;
    object.setListener(listener);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailCopyRightItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailCopyRightItemModel that = (DetailCopyRightItemModel) o;
    // Mirrors the partial bind: book and showMore are compared by value, and the callbacks only by
    // presence.
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      return false;
    }
    if (showMore != that.showMore) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((listenerReport == null) != (that.listenerReport == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always hash to 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Example: a null book, showMore true, listener set and listenerReport null add the terms 0,
    // 1, 1 and 0 in that order.
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (showMore ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (listenerReport != null ? 1 : 0);
    return result;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public EpoxyModel<DetailCopyRightItem> reset() {
    // The required flag is cleared too, so a reset model needs setBook again before addTo
    // succeeds.
    assignedFlags_.clear();
    book = null;
    showMore = false;
    listener = null;
    listenerReport = null;
    super.reset();
    return this;
  }
}
