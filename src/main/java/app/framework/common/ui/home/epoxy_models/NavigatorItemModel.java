/*
 * Builds and binds a full-width NavigatorItem row from a required list of store navigations and an
 * optional click callback. The list setter rejects null and marks bit 0, which addTo requires.
 * Binding copies the list and listener to the view, only where changed when a previous model of
 * this class is given, and handlePostBind calls refresh afterwards. unbind clears the listener and
 * detaches the item touch listener, and the model asks for its view state to be saved across
 * recycling.
 */
package app.framework.common.ui.home.epoxy_models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model.StoreNavigation;
import kotlin.jvm.internal.Intrinsics;

public final class NavigatorItemModel extends EpoxyModel<NavigatorItem>
        implements GeneratedModel<NavigatorItem>, NavigatorItemModelBuilder {
    /**
     * Only bit 0, for storeNavigation, is ever set or read.
     */
    public final BitSet assignedAttributes = new BitSet(2);

    public List<StoreNavigation> storeNavigation;

    /**
     * Only whether this is null counts in equals, hashCode and the diffing bind.
     */
    public Function1<? super StoreNavigation, Unit> listener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Throws during the controller's build when storeNavigation was never set.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for storeNavigation");
        }
    }

    public final NavigatorItemModelBuilder navigationItemId() {
        // Fixed key, so every model given this id shares it; two navigator rows in one build would
        // get the same id.
        super.id("navigationItem");
        return this;
    }

    public final NavigatorItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final EpoxyModel<NavigatorItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<NavigatorItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final NavigatorItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<NavigatorItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<NavigatorItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<NavigatorItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<NavigatorItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel<NavigatorItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<NavigatorItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<NavigatorItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, NavigatorItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void bind(NavigatorItem object, EpoxyModel<?> previousModel) {
        // With any other previous model both fields are bound in full, as bind(object) does.
        if (!(previousModel instanceof NavigatorItemModel)) {
            super.bind(object);
            object.storeNavigation = storeNavigation;
            object.setListener(listener);
            return;
        }
        NavigatorItemModel that = (NavigatorItemModel) previousModel;
        super.bind(object);

        // List equality compares elements, so a new list with equal items leaves the view's list
        // untouched.
        if ((storeNavigation != null ? !storeNavigation.equals(that.storeNavigation) : that.storeNavigation != null)) {
            object.storeNavigation = storeNavigation;
        }
        // A swap between two non-null listeners is not pushed to the view here.
        if ((this.listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
    }

    @Override
    public final void bind(NavigatorItem object) {
        super.bind(object);
        object.storeNavigation = storeNavigation;
        object.setListener(listener);
    }

    @Override
    public final void handlePostBind(NavigatorItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // refresh runs once both fields are on the view.
        object.refresh();
    }

    @Override
    public final void unbind(NavigatorItem object) {
        super.unbind(object);
        object.setListener(null);
        // The touch listener is detached on each unbind, along with the click callback.
        object.detachItemTouchListener();
    }

    @Override
    public final EpoxyModel<NavigatorItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int totalSpanCount) {
        return spanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final boolean shouldSaveViewState() {
        // Asks Epoxy to save this view's state when it is recycled and restore it on rebind.
        return true;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // Throws if the parent yields no context, before any view is created.
        Intrinsics.checkNotNullParameter(context, "context");
        NavigatorItem view = new NavigatorItem(context, null);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NavigatorItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NavigatorItemModel that = (NavigatorItemModel) o;
        if ((storeNavigation != null ? !storeNavigation.equals(that.storeNavigation) : that.storeNavigation != null)) {
            return false;
        }
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Folds in the list hash and the listener's null-ness after that call's value, matching
        // what equals compares.
        return (result + (storeNavigation != null ? storeNavigation.hashCode() : 0)) * 31 + (listener != null ? 1 : 0);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NavigatorItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, NavigatorItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final EpoxyModel<NavigatorItem> reset() {
        assignedAttributes.clear();
        storeNavigation = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public final String toString() {
        return "NavigatorItemModel_{" +
                "storeNavigation_List=" + storeNavigation +
                "}" + super.toString();
    }

    public final NavigatorItemModelBuilder storeNavigation(List<StoreNavigation> storeNavigation) {
        // Null is refused before the bit is set, so addTo can only pass with a real list.
        if (storeNavigation == null) {
            throw new IllegalArgumentException("storeNavigation cannot be null");
        }
        assignedAttributes.set(0);
        onMutation();
        this.storeNavigation = storeNavigation;
        return this;
    }

    public final NavigatorItemModelBuilder listener(Function1<? super StoreNavigation, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    // The setters under the names the store controllers call them by.
    public final NavigatorItemModel navigations(List<StoreNavigation> navigations) {
        // Alias that goes through the null check and bit of storeNavigation.
        storeNavigation(navigations);
        return this;
    }

    public final NavigatorItemModel onItemClicked(Function1<? super StoreNavigation, Unit> listener) {
        listener(listener);
        return this;
    }

    /**
     * Alias that applies the fixed navigationItem id.
     */
    public final NavigatorItemModel withDefaultId() {
        navigationItemId();
        return this;
    }
}
