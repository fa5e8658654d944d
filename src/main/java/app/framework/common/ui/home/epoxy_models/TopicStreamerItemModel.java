/*
 * Describes one banner row backed by a TopicStreamerItem view for an Epoxy controller. Setters
 * store a banner, a position id, a position and two callbacks, with bits 0 and 1 of assignedFlags
 * marking the two required values that addTo checks. bind copies them onto the view, the
 * two-argument bind copies only those that differ from the previous model, and handlePostBind then
 * calls applyProps once the values are in place. Visibility events from Epoxy reach the view
 * before the base class, and unbind drops both callbacks.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import app.model.StoreRecommendBanner;

public final class TopicStreamerItemModel
  extends EpoxyModel
  implements TopicStreamerItemModelBuilder, GeneratedModel
{
  // Bit 0 marks recommendBanner as set, bit 1 marks posId as set
  public final BitSet assignedFlags = new BitSet(5);
  /**
   * Required and non-null: its setter rejects null and sets bit 0.
   */
  public StoreRecommendBanner recommendBanner;
  /**
   * Required and non-null: its setter rejects null and sets bit 1.
   */
  public String posId;
  /**
   * Compared in equals and hashCode but never written to the view by either bind.
   */
  public int realPosition = 0;
  /**
   * equals, hashCode and the diffing bind see only whether it is null, so replacing one lambda
   * with another is not treated as a change.
   */
  public Function2<? super String, ? super StoreRecommendBanner, kotlin.Unit> listener = null;
  public Function2<? super Boolean, ? super StoreRecommendBanner, kotlin.Unit> visibleChangeListener = null;

  /**
   * Sets no flag bit; any int is accepted.
   */
  public TopicStreamerItemModelBuilder realPosition(int realPosition) {
    onMutation();
    this.realPosition = realPosition;
    return this;
  }

  public TopicStreamerItemModelBuilder recommendBanner(StoreRecommendBanner recommendBanner) {
    // Throws before touching any state, so a failed call leaves the model as it was.
    if (recommendBanner == null) {
      throw new IllegalArgumentException("recommendBanner cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.recommendBanner = recommendBanner;
    return this;
  }

  public TopicStreamerItemModelBuilder visibleChangeListener(Function2 visibleChangeListener) {
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // posId is checked before recommendBanner, so when both are missing the error names posId.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for posId");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for recommendBanner");
    }
  }

  @Override
  public void bind(Object object) {
    bind((TopicStreamerItem) object);
  }

  @Override
  public View buildView(ViewGroup parent) {
    // Built in code with match-parent width and wrap-content height (-1 and -2).
    View view = new TopicStreamerItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof TopicStreamerItemModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    TopicStreamerItemModel other = (TopicStreamerItemModel) object;
    if (recommendBanner != null ? !recommendBanner.equals(other.recommendBanner) : other.recommendBanner != null) {
      return false;
    }
    if (posId != null ? !posId.equals(other.posId) : other.posId != null) {
      return false;
    }
    if (realPosition != other.realPosition) {
      return false;
    }
    // Callbacks are compared only by presence, as in hashCode and the diffing bind.
    if ((listener == null) != (other.listener == null)) {
      return false;
    }
    return (visibleChangeListener == null) == (other.visibleChangeListener == null);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    TopicStreamerItem item = (TopicStreamerItem) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after either bind path, so applyProps sees every field already assigned.
    item.applyProps();
  }

  @Override
  public int hashCode() {
    int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    int withBanner = (result + (recommendBanner != null ? recommendBanner.hashCode() : 0)) * 31;
    // Each callback adds only 1 or 0 for presence, which keeps hashCode consistent with equals.
    return (((withBanner + (posId != null ? posId.hashCode() : 0)) * 31 + realPosition) * 31 + (listener != null ? 1 : 0)) * 31
        + (visibleChangeListener != null ? 1 : 0);
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    TopicStreamerItem item = (TopicStreamerItem) object;
    // The view handles the change before the base class is called.
    item.visibilityChanged();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    TopicStreamerItem item = (TopicStreamerItem) object;
    item.visibilityStateChanged(visibilityState);
    super.onVisibilityStateChanged(visibilityState, item);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
    TopicStreamerItem item = (TopicStreamerItem) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public EpoxyModel reset() {
    // Clears both required bits, so posId and recommendBanner must be set again before the next
    // addTo.
    assignedFlags.clear();
    recommendBanner = null;
    posId = null;
    realPosition = 0;
    listener = null;
    visibleChangeListener = null;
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
    return new StringBuilder("TopicStreamerItemModel_{recommendBanner_StoreRecommendBanner=").append(recommendBanner)
        .append(", posId_String=").append(posId).append(", realPos_Int=").append(realPosition).append("}")
        .append(super.toString()).toString();
  }

  @Override
  public void unbind(Object object) {
    TopicStreamerItem item = (TopicStreamerItem) object;
    super.unbind(item);
    // Only the callbacks are cleared; posId and recommendBanner stay on the view until the next
    // bind overwrites them.
    item.setListener(null);
    item.setVisibleChangeListener(null);
  }

  public void bind(TopicStreamerItem item) {
    super.bind(item);
    // posId and the banner are assigned to view fields directly, while the callbacks go through
    // setters.
    item.posId = posId;
    item.setVisibleChangeListener(visibleChangeListener);
    item.setListener(listener);
    item.recommendBanner = recommendBanner;
  }

  public TopicStreamerItemModelBuilder listener(Function2 listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public TopicStreamerItemModelBuilder posId(String posId) {
    if (posId == null) {
      throw new IllegalArgumentException("posId cannot be null");
    }
    assignedFlags.set(1);
    onMutation();
    this.posId = posId;
    return this;
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    TopicStreamerItem item = (TopicStreamerItem) object;
    // A previous model of another type gives no values to compare, so the full bind runs.
    if (!(previousModel instanceof TopicStreamerItemModel)) {
      bind(item);
    } else {
      TopicStreamerItemModel other = (TopicStreamerItemModel) previousModel;
      super.bind(item);
      if (posId != null ? !posId.equals(other.posId) : other.posId != null) {
        item.posId = posId;
      }

      // The view keeps its current callback unless exactly one of the two models has one.
      if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) {
        item.setVisibleChangeListener(visibleChangeListener);
      }

      if ((listener == null) != (other.listener == null)) {
        item.setListener(listener);
      }

      // The banner is compared with equals, so an equal but distinct banner object is not pushed
      // to the view.
      if (recommendBanner != null ? !recommendBanner.equals(other.recommendBanner) : other.recommendBanner != null) {
        item.recommendBanner = recommendBanner;
      }

      // realPosition is not passed on to the view
      if (realPosition != other.realPosition) {
        Objects.requireNonNull(item);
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
  public TopicStreamerItemModel id(CharSequence key) {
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

  public TopicStreamerItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the whole row of a grid, for example 3 of 3 spans.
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
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public TopicStreamerItemModelBuilder withId(CharSequence key) {
    super.id(key);
    return this;
  }

  // The setters under the names the store controllers call them by.
  public TopicStreamerItemModel streamerType(String posId) {
    // Forwards to posId, so null throws and bit 1 is set.
    posId(posId);
    return this;
  }

  public TopicStreamerItemModel streamer(int position) {
    // Stores the position in realPosition, which only equals and hashCode read.
    realPosition(position);
    return this;
  }

  public TopicStreamerItemModel books(StoreRecommendBanner banner) {
    // Forwards to recommendBanner, so null throws and bit 0 is set.
    recommendBanner(banner);
    return this;
  }

  public TopicStreamerItemModel onItemClicked(Function2<? super String, ? super StoreRecommendBanner, kotlin.Unit> listener) {
    // Stores the click callback through listener.
    listener(listener);
    return this;
  }

  public TopicStreamerItemModel onItemVisibleChangeListener(Function2<? super Boolean, ? super StoreRecommendBanner, kotlin.Unit> listener) {
    // Stores the visibility callback through visibleChangeListener.
    visibleChangeListener(listener);
    return this;
  }

  public TopicStreamerItemModel spanSizeLookup(EpoxyModel.SpanSizeOverrideCallback callback) {
    // Same as withSpanSizeOverride but returns the model type for chaining.
    super.spanSizeOverride(callback);
    return this;
  }
}
