/*
 * Epoxy model for the top-fans header block, which holds a list of BookReward entries and renders
 * it with the item_top_fans_top_layout layout. Setters forward to the parent and return this for
 * chaining. The topList setter first calls onMutation so that Epoxy can detect edits made after
 * the model was added. Equality and hash code cover the parent's state plus the list, so Epoxy
 * diffing rebinds the block only when the list contents change.
 */
package app.framework.common.ui.bookdetail.topfans;

import androidx.emoji2.text.flatbuffer.d_2;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.List;

import app.model.BookReward;

public class TopFansTopItemModel_ extends TopFansTopItemModel
    implements GeneratedModel, TopFansTopItemModelBuilder {



  @Override
  public final void addTo(EpoxyController controllerEpoxyModels) {
    super.addTo(controllerEpoxyModels);
    // The debug check is done only after the parent has added the model.
    addWithDebugValidation(controllerEpoxyModels);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TopFansTopItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TopFansTopItemModel_ that = (TopFansTopItemModel_) o;

    // List equality is element by element. Two separate lists holding the same rewards in the same
    // order compare equal, so no rebind is triggered.
    if (topList != null ? !topList.equals(that.topList) : that.topList != null) {
      return false;
    }

    return true;
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    // Catches a setter that is called while the model is being bound.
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
    int result = d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // A null list adds 0, consistent with equals treating two null lists as equal.
    result = result + (topList != null ? topList.hashCode() : 0);
    return result;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_top_fans_top_layout;
  }

  /**
   * These id overloads simply delegate and return this. Only the single text-key form is declared
   * to return this class; the others return EpoxyModel.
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
  public final TopFansTopItemModel_ id(CharSequence key) {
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
  public final TopFansTopItemModelBuilder id3(CharSequence id3) {
    super.id(id3);
    return this;
  }

  @Override
  public final TopFansTopItemModel_ topList(List<BookReward> topList) {
    // onMutation is called before the assignment so that a change after adding is caught. The list
    // reference is stored as given.
    onMutation();
    this.topList = topList;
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
    // The list is dropped before the parent reset, leaving no rewards set.
    topList = null;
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
    // A null list prints as "null", and the parent's description follows.
    return "TopFansTopItemModel_{"
        + "topList=" + topList
        + "}"
        + super.toString();
  }
}
