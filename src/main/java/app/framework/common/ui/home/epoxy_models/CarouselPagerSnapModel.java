/*
 * Describes a carousel row backed by a CarouselPagerSnap view for an Epoxy controller.
 * Builder-style setters store values and mark choices in assignedFlags, and addTo rejects the
 * model unless models was called. bind copies the stored values onto the view, and the
 * two-argument bind pushes only values that differ from the model previously bound to that view.
 * handlePostBind then rebuilds the view's item decorations and layout span count from what bind
 * stored. equals and hashCode read the same fields, so Epoxy's diffing treats models with equal
 * values as unchanged.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

public final class CarouselPagerSnapModel
  extends EpoxyModel
  implements CarouselPagerSnapModelBuilder, GeneratedModel
{
  // Bits 3-4 pick the item count setter, bits 5-7 the padding setter; bit 8 marks the models as set
  public final BitSet assignedFlags = new BitSet(9);
  /**
   * Compared only by null-ness in equals, hashCode and the diffing bind, so swapping one non-null
   * decoration for another is not seen as a change.
   */
  public RecyclerView.ItemDecoration itemDecoration = null;
  /**
   * Optional and nullable; handlePostBind skips the layout manager when the view holds null.
   */
  public Integer spanCount = null;
  /**
   * Stays -1 until paddingDp() sets it to 0; bind passes it to setPaddingDp both when bit 6 is set
   * and when no padding bit is set.
   */
  public int paddingDp = -1;
  /**
   * Required: only models() sets bit 8, which addTo checks.
   */
  public List<? extends EpoxyModel<?>> models;

  /**
   * Selects the dp padding option by setting bit 6 and clearing padding bits 5 and 7, so bind
   * takes the setPaddingDp branch with a value of 0.
   */
  public CarouselPagerSnapModelBuilder paddingDp() {
    assignedFlags.set(6);
    assignedFlags.clear(5);
    assignedFlags.clear(7);
    // onMutation comes before each write so Epoxy can reject changes to a model already added to a
    // controller.
    onMutation();
    paddingDp = 0;
    return this;
  }

  /**
   * Sets no flag bit, so the value stays optional and null is accepted.
   */
  public CarouselPagerSnapModelBuilder spanCount(Integer spanCount) {
    onMutation();
    this.spanCount = spanCount;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // super.addTo has already run, so a missing models list throws after the add; only bit 8 is
    // checked.
    if (!assignedFlags.get(8)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public void bind(Object object) {
    bind((CarouselPagerSnap) object);
  }

  @Override
  public View buildView(ViewGroup parent) {
    // Built in code with match-parent width and wrap-content height (-1 and -2).
    EpoxyRecyclerView view = new CarouselPagerSnap(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof CarouselPagerSnapModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    CarouselPagerSnapModel other = (CarouselPagerSnapModel) object;
    // Decorations are compared only by presence, as in hashCode.
    if ((itemDecoration == null) != (other.itemDecoration == null)) {
      return false;
    }
    if (spanCount != null ? !spanCount.equals(other.spanCount) : other.spanCount != null) {
      return false;
    }
    if (Float.compare(0.0F, 0.0F) != 0) {
      return false;
    }
    if (paddingDp != other.paddingDp) {
      return false;
    }
    if (models != null ? !models.equals(other.models) : other.models != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    CarouselPagerSnap snap = (CarouselPagerSnap) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    int itemDecorationCount = snap.getItemDecorationCount();
    // Remove from the end so that each removal leaves the lower indices in place
    for (int i = itemDecorationCount - 1; i >= 0; i--) {
      snap.removeItemDecorationAt(i);
    }
    // Re-adds only the decoration bind stored on the view, so at most one decoration remains after
    // each bind.
    RecyclerView.ItemDecoration snapItemDecoration = snap.getItemDecoration();
    if (snapItemDecoration != null) {
      snap.addItemDecoration(snapItemDecoration);
    }
    // Applied to the view's layout manager after bind; a null count leaves the manager's current
    // count untouched.
    Number snapSpanCount = snap.getSpanCount();
    if (snapSpanCount != null) {
      int intValue = snapSpanCount.intValue();
      snap.getManager().setSpanCount(intValue);
    }
    // View.post queues the task to run later on the view's thread instead of inside the bind pass.
    snap.post(new androidx.room.r_2(snap, 1));
  }

  @Override
  public int hashCode() {
    // The fixed options add 0. itemDecoration adds only 1 or 0 for presence and spanCount adds its
    // value's hash, which matches equals.
    int result = ((((((((androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
        + (itemDecoration != null ? 1 : 0)) * 31 + (spanCount != null ? spanCount.hashCode() : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + paddingDp)
        * 31 + 0) * 31;
    return result + (models != null ? models.hashCode() : 0);
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (CarouselPagerSnap) object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    super.onVisibilityStateChanged(visibilityState, (CarouselPagerSnap) object);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
    CarouselPagerSnap snap = (CarouselPagerSnap) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public EpoxyModel reset() {
    // Returns every field to its declared default and clears all flag bits, so a reused model
    // needs models set again before addTo.
    assignedFlags.clear();
    itemDecoration = null;
    spanCount = null;
    paddingDp = -1;
    models = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public String toString() {
    return new StringBuilder("CarouselPagerSnapModel_{itemDecoration_ItemDecoration=").append(itemDecoration)
        .append(", spanCount_Integer=").append(spanCount).append(", hasFixedSize_Boolean=").append(false)
        .append(", numViewsToShowOnScreen_Float=").append(0.0F).append(", initialPrefetchItemCount_Int=")
        .append(0).append(", paddingRes_Int=").append(0).append(", paddingDp_Int=").append(paddingDp)
        .append(", padding_Padding=").append((Object) null).append(", models_List=").append(models).append("}")
        .append(super.toString()).toString();
  }

  @Override
  public void unbind(Object object) {
    CarouselPagerSnap snap = (CarouselPagerSnap) object;
    super.unbind(snap);
    // Clears the values bind stored on the view and calls clear on it, so a recycled view keeps
    // nothing from this model.
    snap.setItemDecoration(null);
    snap.setSpanCount(null);
    snap.clear();
  }

  public void bind(CarouselPagerSnap snap) {
    super.bind(snap);
    // Padding follows the first set bit in the order 5, 6, 7; with none set, paddingDp is applied
    // anyway. After padding(), bit 6 is set and setPaddingDp(0) runs; with no call it is
    // setPaddingDp(-1).
    if (assignedFlags.get(5)) {
      snap.setPaddingRes(0);
    } else if (assignedFlags.get(6)) {
      snap.setPaddingDp(paddingDp);
    } else if (assignedFlags.get(7)) {
      snap.setPadding(null);
    } else {
      snap.setPaddingDp(paddingDp);
    }

    snap.setHasFixedSize(false);
    // Bits 3 and 4 choose between views-on-screen and prefetch count; with neither set, 0 views on
    // screen is applied.
    if (assignedFlags.get(3)) {
      snap.setNumViewsToShowOnScreen(0.0F);
    } else if (assignedFlags.get(4)) {
      snap.setInitialPrefetchItemCount(0);
    } else {
      snap.setNumViewsToShowOnScreen(0.0F);
    }

    // Stored on the view here; handlePostBind later moves the decoration and span count into the
    // RecyclerView itself.
    snap.setSpanCount(spanCount);
    snap.setModels(models);
    snap.setItemDecoration(itemDecoration);
  }

  public CarouselPagerSnapModel itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
    onMutation();
    this.itemDecoration = itemDecoration;
    return this;
  }

  /**
   * Sets bit 8 even when the list is null, so a null list still satisfies addTo.
   */
  public CarouselPagerSnapModel models(List models) {
    assignedFlags.set(8);
    onMutation();
    this.models = models;
    return this;
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    CarouselPagerSnap snap = (CarouselPagerSnap) object;
    // A previous model of another type gives no values to compare, so the full bind runs.
    if (!(previousModel instanceof CarouselPagerSnapModel)) {
      bind(snap);
    } else {
      CarouselPagerSnapModel other = (CarouselPagerSnapModel) previousModel;
      super.bind(snap);
      if (assignedFlags.get(5)) {
        // paddingRes is always 0, so there is nothing to update
      } else if (assignedFlags.get(6)) {
        if (paddingDp != other.paddingDp) {
          snap.setPaddingDp(paddingDp);
        }
      } else if (assignedFlags.get(7)) {
        if (!other.assignedFlags.get(7)) {
          snap.setPadding(null);
        }
      } else if (other.assignedFlags.get(5) || other.assignedFlags.get(6) || other.assignedFlags.get(7)) {
        // No padding bit is set now but one was on the previous model, so the default paddingDp is
        // applied again to undo that option.
        snap.setPaddingDp(paddingDp);
      }

      if (assignedFlags.get(3)) {
        if (Float.compare(0.0F, 0.0F) != 0) {
          snap.setNumViewsToShowOnScreen(0.0F);
        }
      } else if (!assignedFlags.get(4) && (other.assignedFlags.get(3) || other.assignedFlags.get(4))) {
        // Neither bit 3 nor 4 is set now but one was before, so the default of 0 views on screen
        // is restored.
        snap.setNumViewsToShowOnScreen(0.0F);
      }

      if (spanCount != null ? !spanCount.equals(other.spanCount) : other.spanCount != null) {
        snap.setSpanCount(spanCount);
      }

      if (models != null ? !models.equals(other.models) : other.models != null) {
        snap.setModels(models);
      }

      // Only a change in whether a decoration is present updates the view, matching equals.
      if ((itemDecoration == null) != (other.itemDecoration == null)) {
        snap.setItemDecoration(itemDecoration);
      }
    }
  }

  @Override
  public EpoxyModel id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CarouselPagerSnapModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public CarouselPagerSnapModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Views come from buildView, so no layout resource exists to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the whole row of a grid, for example 4 of 4 spans.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public boolean shouldSaveViewState() {
    // Asks Epoxy to save and restore this view's state when it is recycled.
    return true;
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public CarouselPagerSnapModelBuilder withId(CharSequence key) {
    super.id(key);
    return this;
  }

  // The setters under the names the store controllers call them by.
  public CarouselPagerSnapModel padding() {
    // Same as paddingDp(): selects dp padding of 0.
    paddingDp();
    return this;
  }

  public CarouselPagerSnapModel numViewsToShowOnScreen(int count) {
    // Stores count as spanCount and sets no bit 3 or 4, so bind still applies 0 views on screen.
    spanCount(count);
    return this;
  }
}
