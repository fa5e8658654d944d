/*
 * Epoxy model subclass of EndBookTitleItem that shows the end_book_title_layout resource and holds
 * no props of its own. Equality and hashing add nothing beyond the superclass, and every id, show,
 * hide, layout and spanSizeOverride override delegates to EpoxyModel and returns this for
 * chaining. Debug validation runs when the model is added and around each bind so that changes
 * after adding are caught.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

/**
 * @see EndBookTitleItem
 */
public class EndBookTitleItem_ extends EndBookTitleItem
        implements GeneratedModel, EndBookTitleItemBuilder {

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // No required props exist here, so unlike the status model nothing is checked after adding.
    addWithDebugValidation(epoxyController);

  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    // Runs before binding to catch a change made while the bind call is in progress.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void unbind(ViewBindingHolder object) {
    super.unbind(object);

  }

  @Override
  public final int hashCode() {
    // The four zero terms only scale the superclass hash by 31 each time; this class adds no field
    // to the result.
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EndBookTitleItem_)) return false;
    // With no fields of its own, equality reduces to the type check plus the superclass
    // comparison.
    if (!super.equals(o)) return false;

    return true;
  }

  @Override
  public final String toString() {
    return "EndBookTitleItem_{}"+
        super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    // Default layout when layout(int) has not been called; unlike the status model, this model
    // accepts other layouts.
    return R.layout.end_book_title_layout;
  }

  @Override
  public final EpoxyModel id(long id) {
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
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public final EpoxyModel reset() {

    // No own state to clear, so reset only defers to the superclass.
    super.reset();
    return this;
  }

  public final EndBookTitleItemBuilder titleItem() {
    // Fixed string id shared by every model created through this shortcut.
    super.id("titleItem");
    return this;
  }
}
