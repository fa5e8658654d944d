/*
 * Epoxy model for one top-fans row, which holds a single BookReward and renders it with the
 * item_fan_ranks layout. Each setter calls the parent and returns this, so calls can be chained.
 * The bookReward setter first calls onMutation so that Epoxy can catch changes made after the
 * model was added. Equality and hash code combine the parent's values with the reward, which Epoxy
 * uses when diffing to decide whether a row must be rebound.
 */
package app.framework.common.ui.bookdetail.topfans;

import androidx.emoji2.text.flatbuffer.d_2;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import app.model.BookReward;

public class TopFansItemModel_ extends TopFansItemModel
    implements GeneratedModel, TopFansItemModelBuilder {



  @Override
  public final void addTo(EpoxyController controllerEpoxyModels) {
    super.addTo(controllerEpoxyModels);
    // The debug validation runs after the parent has added the model to the controller.
    addWithDebugValidation(controllerEpoxyModels);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TopFansItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TopFansItemModel_ that = (TopFansItemModel_) o;

    // Two null rewards count as equal; otherwise the reward's own equals decides.
    if (bookReward != null ? !bookReward.equals(that.bookReward) : that.bookReward != null) {
      return false;
    }

    return true;
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    // Runs after binding, so a setter called from inside the bind code is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Checks before binding that the model was not changed after being added.
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public final int hashCode() {
    // The parent hash is mixed with fixed values first. A null reward then adds 0, which matches
    // the null handling in equals.
    int result = d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (bookReward != null ? bookReward.hashCode() : 0);
    return result;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_fan_ranks;
  }

  /**
   * The id overloads only forward to the parent and return this. Only the single text-key form
   * declares this class as its return type; the other forms return EpoxyModel, so chaining this
   * class's setters after them needs a cast.
   */
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final TopFansItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final TopFansItemModelBuilder id2(CharSequence id2) {
    super.id(id2);
    return this;
  }

  @Override
  public final TopFansItemModel_ bookReward(BookReward bookReward) {
    // onMutation must run before the field changes, so a change to a model that is already added
    // is detected.
    onMutation();
    this.bookReward = bookReward;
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
  public final EpoxyModel reset() {
    // The reward is cleared before the parent reset, so the model returns fully to its unset
    // state.
    bookReward = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }


  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, holder);
  }


  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }


  @Override
  public final String toString() {
    // A missing reward prints as "null", followed by the parent's own text.
    return "TopFansItemModel_{"
        + "bookReward=" + bookReward
        + "}"
        + super.toString();
  }
}
