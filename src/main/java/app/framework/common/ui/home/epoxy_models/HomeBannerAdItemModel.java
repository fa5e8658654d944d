/*
 * Holds a list of banner ad views and an optional no-argument callback for one HomeBannerAdItem in
 * an Epoxy list. addTo rejects the model unless the list was set through ads or its alias
 * bannerView. Binding puts the list into the view's adView field and sets the callback. The diff
 * bind writes only what changed, handlePostBind then calls refreshAds, and unbind clears the
 * callback. The last three methods set the same values under other names.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import group.deny.ad.maxad.MaxAdCustomView;

import java.util.BitSet;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HomeBannerAdItemModel extends EpoxyModel<HomeBannerAdItem> implements GeneratedModel<HomeBannerAdItem>, HomeBannerAdItemModelBuilder {
    /**
     * Only bit 0, which records that ads was set, is set or read here.
     */
    public final BitSet requiredFields = new BitSet(2);
    public List<MaxAdCustomView> ads;
    public Function0<Unit> listener = null;


    /**
     * Every model that calls this gets the same fixed text id.
     */
    public final HomeBannerAdItemModelBuilder useDefaultId() {
        super.id("homeBannerAdItem");
        return this;
    }

    public final HomeBannerAdItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Registers and validates first, then requires ads; the message names adView, the view field
     * the list is copied into.
     */
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for adView");
        }
    }

    /**
     * Falls back to the full bind when the previous model is of another class. Otherwise the lists
     * are compared with List.equals, element by element, so a new list holding equal ads in the
     * same order leaves the view's adView untouched.
     */
    public void bind(HomeBannerAdItem view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof HomeBannerAdItemModel)) {
            this.bind(view);
        } else {
            HomeBannerAdItemModel that = (HomeBannerAdItemModel) previousModel;
            super.bind(view);
            if (this.ads != null ? !this.ads.equals(that.ads) : that.ads != null) {
                view.adView = this.ads;
            }

            // The callback is replaced only when its null-ness changed.
            if ((this.listener == null) != (that.listener == null)) {
                view.setListener(this.listener);
            }

        }
    }

    /**
     * Only the callback is cleared; adView keeps the list until the next bind.
     */
    public void unbind(HomeBannerAdItem view) {
        super.unbind(view);
        view.setListener(null);
    }

    /**
     * refreshAds runs after bind has assigned adView.
     */
    public final void handlePostBind(HomeBannerAdItem object, int position) {
        HomeBannerAdItem tmpView = object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        tmpView.refreshAds();
    }

    // Checks that the model was not changed between being added to the controller and being bound.
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, HomeBannerAdItem object, int position) {
        HomeBannerAdItem tmpView = object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Both visibility hooks forward to the superclass without adding behaviour.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, HomeBannerAdItem object) {
        HomeBannerAdItem tmpview = object;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, tmpview);
    }

    public void onVisibilityStateChanged(int visibilityState, HomeBannerAdItem object) {
        HomeBannerAdItem tmpview = object;
        super.onVisibilityStateChanged(visibilityState, tmpview);
    }


    public HomeBannerAdItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the banner spans the parent's width and wraps
     * its content in height.
     */
    public View buildView(ViewGroup parent) {
        HomeBannerAdItem view = new HomeBannerAdItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Copies both values, nulls included, onto the view.
     */
    public void bind(HomeBannerAdItem view) {
        super.bind(view);
        view.adView = this.ads;
        view.setListener(this.listener);
    }

    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getViewType() {
        return 0;
    }

    /**
     * Takes every span in the row, so the banner is never laid out next to another item.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Clears bit 0 with the values, so ads must be set again before the next addTo.
     */
    public EpoxyModel reset() {
        this.requiredFields.clear();
        this.ads = null;
        this.listener = null;
        super.reset();
        return this;
    }

    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public EpoxyModel id(CharSequence charSequence, long suffixLong) {
        super.id(charSequence, suffixLong);
        return this;
    }

    public EpoxyModel id(CharSequence charSequence, CharSequence[] otherKeys) {
        super.id(charSequence, otherKeys);
        return this;
    }

    public EpoxyModel id(long idTwo, long idOne) {
        super.id(idTwo, idOne);
        return this;
    }

    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public EpoxyModel show() {
        super.show();
        return this;
    }

    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * The only setter that marks bit 0; bannerView reaches it by delegation.
     */
    public HomeBannerAdItemModelBuilder ads(List<MaxAdCustomView> ads) {
        this.requiredFields.set(0);
        this.onMutation();
        this.ads = ads;
        return this;
    }

    /**
     * Optional: it does not touch requiredFields.
     */
    public HomeBannerAdItemModelBuilder listener(Function0<Unit> listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Lists are compared element by element, while the callback counts only as present or absent.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeBannerAdItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeBannerAdItemModel that = (HomeBannerAdItemModel) o;
        if (this.ads != null ? !this.ads.equals(that.ads) : that.ads != null) {
            return false;
        }
        return (this.listener == null) == (that.listener == null);
    }

    /**
     * Follows equals: the list's hash code is added, and the callback adds 1 or 0.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (this.ads != null ? this.ads.hashCode() : 0);
        result = 31 * result + (this.listener != null ? 1 : 0);
        return result;
    }

    public String toString() {
        return "HomeBannerAdItemModel_{adView_List=" + this.ads + "}" + super.toString();
    }

    // The setters under the names the store controllers call them by.
    public HomeBannerAdItemModel withDefaultId() {
        useDefaultId();
        return this;
    }

    /**
     * Delegates to ads, so it also marks the required bit.
     */
    public HomeBannerAdItemModel bannerView(List<MaxAdCustomView> ads) {
        ads(ads);
        return this;
    }

    /**
     * Delegates to listener, so the callback stays optional.
     */
    public HomeBannerAdItemModel onItemClicked(Function0<Unit> listener) {
        listener(listener);
        return this;
    }
}
