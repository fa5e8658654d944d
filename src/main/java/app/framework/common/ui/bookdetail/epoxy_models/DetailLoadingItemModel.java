/*
 * Models a loading row in the book detail list. Unlike the code-built rows, its view is inflated
 * from R.layout.book_detail_item_loading, and it extends DetailLoadingItem. It carries no fields
 * of its own, so equality and hashing rest only on the base state, and handlePostBind does nothing
 * beyond the change check. The layout setter passes through to the base instead of throwing. The
 * id, visibility and span setters return this so calls can chain.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

/**
 * A {@link DetailLoadingItem} model inflated from {@code R.layout.book_detail_item_loading}.
 */
public final class DetailLoadingItemModel extends DetailLoadingItem
    implements GeneratedModel<View>, DetailLoadingItemBuilder {

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // After the base adds the model, this lets the base record its state for the bind-time change
    // checks.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailLoadingItemModel)) {
      return false;
    }
    // There are no fields of its own to compare, so the base comparison decides.
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(View object, int position) {
    // Only the change check runs after bind; no view method is called.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EpoxyModel<View> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, View object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  // Pre-bind check.
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EpoxyModel<View> show() {
    super.show();
    return this;
  }

  @Override
  public String toString() {
    return "DetailLoadingItem_{}" + super.toString();
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }

  @Override
  public EpoxyModel<View> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<View> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<View> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<View> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<View> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<View> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // This resource is used unless layout(int) has set another one.
    return R.layout.book_detail_item_loading;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always hash to 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public EpoxyModel<View> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<View> layout(int layoutRes) {
    // The setter is accepted because this row is inflated from a resource; the given value
    // replaces the default layout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpoxyModel<View> reset() {
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel<View> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public DetailLoadingItemBuilder withDetailLoadingItemId() {
    // Uses a fixed string id, so every loading model given this id shares it.
    super.id("detailLoadingItem");
    return this;
  }

  public DetailLoadingItemBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
