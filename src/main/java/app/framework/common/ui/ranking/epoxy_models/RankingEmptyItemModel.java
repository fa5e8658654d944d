/*
 * Epoxy model for the empty ranking row. It inflates R.layout.empty_ranking, holds no fields of
 * its own, and takes its identity from the fixed id "rankingEmptyItem", which assignId or
 * withRankingEmptyId sets. The id, show, hide, layout, reset and span-size overrides pass the call
 * to the base model and return this, so calls can be chained. The bind hooks check that the model
 * was not changed after it was added or while it was being bound. The Object-typed view callbacks
 * cast to View before they pass the call on.
 */
package app.framework.common.ui.ranking.epoxy_models;

import android.view.View;

import app.framework.common.ui.bookdetail.epoxy_models.DetailBaseEpoxyModelWithHolder;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.novanovel.app.R;

public final class RankingEmptyItemModel extends DetailBaseEpoxyModelWithHolder implements GeneratedModel, RankingEmptyItemModelBuilder {

  @Override
  public void addTo(EpoxyController modelCollector) {
    // super.addTo runs before addWithDebugValidation. The model is therefore already in the
    // controller when the state that handlePreBind and handlePostBind later check against is
    // recorded.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.empty_ranking;
  }

  public RankingEmptyItemModelBuilder withRankingEmptyId() {
    // The id is a constant string, so every instance gets the same id. Two of these models added
    // in one build would share it.
    super.id("rankingEmptyItem");
    return this;
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
        , position);
  }

  @Override
  public void unbind(Object object) {
    // A view object that is not a View fails this cast with ClassCastException, and the base
    // unbind is never reached.
    super.unbind((View) object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object view) {
    super.onVisibilityStateChanged(visibilityState, (View) view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, Object view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (View) view);
  }

  @Override
  public EpoxyModel reset() {
    super.reset();
    return this;
  }

  /**
   * These overrides only narrow the return type to EpoxyModel so calls can be chained.
   */
  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  @Override
  public EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }
  @Override
  public EpoxyModel id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }
  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }
  @Override
  public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }
  @Override
  public EpoxyModel id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
  @Override
  public EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "RankingEmptyItem_{}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Once the type matches, equality is left entirely to the base model's equals, because this
    // class adds no compared state.
    if (!(o instanceof RankingEmptyItemModel)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each of the four steps multiplies by 31 and adds 0, so a base hash h becomes h × 31^4 = h ×
    // 923521, wrapping on int overflow. For example, h = 2 gives 1847042.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  /** The fixed id, under the name RankingController calls it by. */
  public RankingEmptyItemModel assignId() {
    // Delegates to withRankingEmptyId, so both methods set the same fixed id.
    withRankingEmptyId();
    return this;
  }
}
