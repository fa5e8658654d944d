/*
 * Epoxy model that builds an EndBookStatusItem view in code and copies a book, its last-page info
 * and an optional listener into it. Each setter calls onMutation and returns this; the two
 * required setters also mark a bit in assignedFields, and addTo throws if either bit is still
 * clear. A full bind writes every prop, while the diffing bind writes only the props that differ
 * from the previous model. After binding, handlePostBind calls bindStatus so the view renders from
 * complete data, and unbind clears the listener.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;

import app.model.Book;
import app.model.LastPageBookInfo;

import kotlin.jvm.functions.Function0;

/**
 * 图书完结后状态显示
 */
public final class EndBookStatusItemModel extends EpoxyModel<EndBookStatusItem>
    implements GeneratedModel, EndBookStatusItemBuilder {

  // bit 0: lastPageBookInfo set, bit 1: book set
  public final BitSet assignedFields = new BitSet(3);
  public LastPageBookInfo lastPageBookInfo;
  public Book book;
  /**
   * Optional callback: it has no bit in assignedFields, so addTo accepts a model without it.
   */
  public Function0<Unit> listener;

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // Book is checked first, so when both required values are missing the exception names book.
    if (!assignedFields.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for lastPageBookInfo");
    }
  }

  @Override
  public final void bind(EndBookStatusItem endBookStatusItem) {
    super.bind(endBookStatusItem);
    endBookStatusItem.book = book;
    endBookStatusItem.setListener(listener);
    endBookStatusItem.lastPageBookInfo = lastPageBookInfo;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
    // Epoxy calls this after bind, so bindStatus runs only after every prop has been written.
    ((EndBookStatusItem) object).bindStatus();
  }

  @Override
  public final void bind(EndBookStatusItem endBookStatusItem, EpoxyModel previousModel) {
    // A model of another type gives nothing to diff against, so every prop is written to the view.
    if (!(previousModel instanceof EndBookStatusItemModel)) {
      super.bind(endBookStatusItem);
      endBookStatusItem.book = this.book;
      endBookStatusItem.setListener(this.listener);
      endBookStatusItem.lastPageBookInfo = this.lastPageBookInfo;
      return;
    }
    EndBookStatusItemModel that = (EndBookStatusItemModel) previousModel;
    super.bind(endBookStatusItem);
    // Null-safe comparison: two nulls count as equal, so the view's book is rewritten only when
    // the value really changed.
    if (book != null ? !book.equals(that.book) : that.book != null) {
      endBookStatusItem.book = this.book;
    }
    // Listeners are compared only by nullness, as in equals and hashCode, so the view's listener
    // is reset only when one side is null and the other is not.
    if ((listener == null) != (that.listener == null)) {
      endBookStatusItem.setListener(this.listener);
    }
    if (lastPageBookInfo != null ? !lastPageBookInfo.equals(that.lastPageBookInfo)
        : that.lastPageBookInfo != null) {
      endBookStatusItem.lastPageBookInfo = this.lastPageBookInfo;
    }
  }

  @Override
  public final void unbind(EndBookStatusItem endBookStatusItem) {
    super.unbind(endBookStatusItem);
    // Dropping the listener keeps a recycled view from calling back into a model that no longer
    // owns it.
    endBookStatusItem.setListener(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes this item fill a whole row in a grid layout.
    return totalSpanCount;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // The zero terms only multiply the running value by 31; only the three fields below change the
    // result.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (lastPageBookInfo != null ? lastPageBookInfo.hashCode() : 0);
    result = 31 * result + (book != null ? book.hashCode() : 0);
    // A listener adds just 1 or 0, so two models whose listeners are different non-null lambdas
    // hash the same.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EndBookStatusItemModel)) return false;
    if (!super.equals(o)) return false;

    EndBookStatusItemModel that = (EndBookStatusItemModel) o;

    if (lastPageBookInfo != null ? !lastPageBookInfo.equals(that.lastPageBookInfo)
        : that.lastPageBookInfo != null) {
      return false;
    }
    if (book != null ? !book.equals(that.book) : that.book != null) return false;
    // Matches hashCode: listeners count as equal when both are null or both are non-null.
    return (listener == null) == (that.listener == null);
  }

  @Override
  public final String toString() {
    return "EndBookStatusItemModel_{"+
        "lastPageBookInfo_LastPageBookInfo=" + lastPageBookInfo +
        ", book_Book=" + book +
        "}"
        + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Views are built in code with full width and content height, which is why no layout resource
    // is used.
    EndBookStatusItem v=new EndBookStatusItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    // With a programmatic view there is no layout id; layout(int) throws for the same reason.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel id(long id) {
    // Each id overload delegates to EpoxyModel and returns this so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel id(Number... otherIds) {
    super.id(otherIds);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, EndBookStatusItem holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EndBookStatusItem holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public final EpoxyModel reset() {
    // Clearing the bits means a reset model fails in addTo again until both setBook and
    // setLastPageBookInfo are called.
    assignedFields.clear();
    lastPageBookInfo = null;
    book = null;
    listener = null;
    super.reset();
    return this;
  }

  public final EndBookStatusItemBuilder setLastPageBookInfo(LastPageBookInfo lastPageBookInfo) {
    // Marks lastPageBookInfo as assigned even when the value passed is null, so addTo only checks
    // that the setter was called.
    assignedFields.set(0);
    onMutation();
    this.lastPageBookInfo = lastPageBookInfo;
    return this;
  }

  public final EndBookStatusItemBuilder endBookStatusItem() {
    // Every model using this shortcut gets the same fixed string id.
    super.id("endBookStatusItem");
    return this;
  }

  public final EndBookStatusItemBuilder setListener(Function0<Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public final EndBookStatusItemBuilder setBook(Book book) {
    // Marks book as assigned, so a null book still passes the check in addTo.
    assignedFields.set(1);
    onMutation();
    this.book = book;
    return this;
  }

}
