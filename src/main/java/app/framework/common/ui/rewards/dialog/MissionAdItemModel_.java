/*
 * Epoxy model for a MissionAdItem view that is created in code rather than from a layout. The
 * builder methods record the ad and the click listener, addTo checks that an ad was given, and
 * bind copies both values onto the view. When Epoxy rebinds with the previous model, only the
 * fields that changed are pushed. equals and hashCode compare the ad by value but the listener
 * only by whether it is set. Any change to the model after it is added is caught by the checks
 * that run before and after bind.
 */
package app.framework.common.ui.rewards.dialog;

import android.view.View;
import android.view.ViewGroup;

import app.model.AdConfig;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Model that builds and binds a {@link MissionAdItem}.
 */
public final class MissionAdItemModel_ extends EpoxyModel implements GeneratedModel, MissionAdItemModelBuilder {

    /**
     * Bit 0 records that ad() was called, even with null. addTo throws when this bit is clear, and
     * reset clears it.
     */
    public final BitSet requiredFlags = new BitSet(2);

    public AdConfig ad;
    /**
     * This field is compared only as null or non-null. Replacing one listener with another
     * therefore does not count as a change for diffing or rebinding.
     */
    public Function1<? super AdConfig, Unit> adClickedListener_kotlinFunction = null;

    /**
     * The id, span and visibility overrides only return this model so calls can chain; EpoxyModel
     * keeps the stored values.
     */
    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, CharSequence[] keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Layout resources are rejected because buildView creates the view directly. Calling either
     * this method or getDefaultLayout throws UnsupportedOperationException.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Does the same as id(CharSequence), but under the builder's name and return type.
     */
    @Override
    public MissionAdItemModelBuilder withId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MissionAdItemModelBuilder ad(AdConfig ad_) {
        // The flag is set before the value is stored and even when the value is null, so a null ad
        // still passes the check in addTo.
        this.requiredFlags.set(0);
        // onMutation runs before the field changes, which lets Epoxy check that the model may
        // still be modified.
        onMutation();
        this.ad = ad_;
        return this;
    }

    @Override
    public MissionAdItemModelBuilder withAdClickListener(Function1<? super AdConfig, Unit> listener) {
        // The listener is optional; unlike ad, setting it raises no flag.
        onMutation();
        this.adClickedListener_kotlinFunction = listener;
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // Clears the flag and both fields before the base reset runs. A reused model must
        // therefore receive ad() again before addTo.
        requiredFlags.clear();
        ad = null;
        adClickedListener_kotlinFunction = null;
        super.reset();
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This check runs after super.addTo and the debug validation, so the model has already
        // been handed to the controller when it throws.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for ad");
        }
    }

    @Override
    public void handlePostBind(Object object, int position) {
        MissionAdItem item = (MissionAdItem) object;
        // Throws if any field changed while bind ran, comparing against the state saved when the
        // model was added. After that, the view's refreshViews runs once binding is complete.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.refreshViews();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // Runs the same check for changes made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(Object object) {
        MissionAdItem item = (MissionAdItem) object;
        super.unbind(item);
        // Clears the listener on unbind, so the recycled view no longer holds the old callback.
        // The ad field is left as it is.
        item.setAdClickedListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (MissionAdItem) object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionAdItem) object);
    }

    /**
     * Creates the item view programmatically, filling the parent's width.
     */
    @Override
    public View buildView(ViewGroup parent) {
        View v = new MissionAdItem(parent.getContext());
        // -2 is WRAP_CONTENT, so the view's height follows its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void bind(Object object) {
        MissionAdItem item = (MissionAdItem) object;
        super.bind(item);
        // The ad is written straight to the view's field, while the listener goes through the
        // view's setter.
        item.ad = this.ad;
        item.setAdClickedListener(adClickedListener_kotlinFunction);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        MissionAdItem item = (MissionAdItem) object;
        // Without a previous model of this class there is nothing to compare, so every field is
        // bound.
        if (!(previousModel instanceof MissionAdItemModel_)) {
            bind(item);
            return;
        }
        MissionAdItemModel_ that = (MissionAdItemModel_) previousModel;
        super.bind(item);
        // The ad is rewritten only when the two differ by equals or by null. For example, null
        // against an AdConfig counts as a change, and so do two unequal configs.
        if ((ad != null ? !ad.equals(that.ad) : that.ad != null)) {
            item.ad = this.ad;
        }
        // The listener is pushed only when its presence changes, from null to set or back. This
        // matches how equals compares it.
        if ((adClickedListener_kotlinFunction == null) != (that.adClickedListener_kotlinFunction == null)) {
            item.setAdClickedListener(adClickedListener_kotlinFunction);
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning totalSpanCount makes each ad row fill a whole line of the grid.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MissionAdItemModel_)) return false;
        if (!super.equals(o)) return false;
        MissionAdItemModel_ that = (MissionAdItemModel_) o;
        if (ad != null ? !ad.equals(that.ad) : that.ad != null) return false;
        if ((adClickedListener_kotlinFunction == null) != (that.adClickedListener_kotlinFunction == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from a helper value computed from the superclass hash and adds the ad's hash (0
        // if null). It then multiplies by 31 and adds 1 if a listener is set. For example, a start
        // of 0, an ad hash of 5 and a set listener give 31*5+1 = 156.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (ad != null ? ad.hashCode() : 0);
        result = 31 * result + (adClickedListener_kotlinFunction != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only the ad; the listener is left out.
        return "MissionAdItemModel_{"
                + "ad_AdConfig=" + ad
                + "}"
                + super.toString();
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
