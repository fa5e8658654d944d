/*
 * Describes a full-width list row whose view is built in code rather than inflated from a layout
 * resource, for use with the Epoxy list library. The model carries no data of its own. Its id,
 * visibility and span override all come from the base model, so equality and hashing rest only on
 * that base state. A controller adds it through addTo, and buildView creates the view. After each
 * bind, handlePostBind calls ensureBindingInflated on the view once the change check has passed.
 * Any request for a layout resource throws, because the view never comes from one.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class DetailCommentTitleItemModel extends EpoxyModel<DetailCommentTitleItem>
    implements GeneratedModel<DetailCommentTitleItem>, DetailCommentTitleItemModelBuilder {

  // Pre-bind check.
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailCommentTitleItem object, int position) {
    // Runs before bind and fails if the model was mutated after addTo, by comparing its current
    // state with the state recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DetailCommentTitleItem object, int position) {
    // Runs after bind, so this second check also catches changes made during binding, and only
    // then is the view asked to prepare its content.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.ensureBindingInflated();
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> id(long id) {
    // Each id, show and hide overload delegates to the base and returns this so calls can chain;
    // the builder-typed helpers further down do the same with the builder return type.
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> layout(int layoutRes) {
    // There is no layout resource to set, because buildView creates the view, so any attempt fails
    // at once.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel<DetailCommentTitleItem> reset() {
    super.reset();
    return this;
  }

  public DetailCommentTitleItemModel() {
    super();
  }

  @Override
  public void bind(DetailCommentTitleItem object, EpoxyModel<?> previousModel) {
    // A previous model of another type, or null, gives nothing to diff against, so this falls back
    // to the full one-argument bind.
    if (!(previousModel instanceof DetailCommentTitleItemModel)) {
      bind(object);
      return;
    }
    DetailCommentTitleItemModel that = (DetailCommentTitleItemModel) previousModel;
    // With a matching previous model there are no fields to compare, so only the base bind runs.
    super.bind(object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailCommentTitleItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DetailCommentTitleItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void unbind(DetailCommentTitleItem object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // After the base adds the model, this lets the base record its state for the pre-bind and
    // post-bind checks.
    addWithDebugValidation(modelCollector);
  }

  public DetailCommentTitleItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public DetailCommentTitleItemModelBuilder withDetailCommentTitleItemId() {
    // Uses a fixed string id, so every model given this id shares it.
    super.id("detailCommentTitleItem");
    return this;
  }

  @Override
  public String toString() {
    return "DetailCommentTitleItemModel_{}" + super.toString();
  }

  @Override
  public View buildView(ViewGroup parent) {
    DetailCommentTitleItem v = new DetailCommentTitleItem(parent.getContext());
    // Width fills the parent and height wraps the content; MarginLayoutParams lets margins be set
    // on the row later.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(DetailCommentTitleItem object) {
    super.bind(object);
  }

  @Override
  public boolean equals(Object o) {
    // Two instances are equal when their base state matches, since there are no fields of its own
    // to compare.
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailCommentTitleItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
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
    // Returning the total span count makes the row fill the width; in a 3-span grid it takes all 3
    // spans.
    return totalSpanCount;
  }
}
