/*
 * Describes a list row whose view is inflated from the book_detail_item_tags_title layout and
 * carries no data of its own. It extends DetailBaseEpoxyModelWithHolder, and any view handling and
 * field comparison come from that superclass. Here it adds a fixed id, the layout choice, and
 * Epoxy's debug checks that the model's hash does not change between addTo and the end of binding.
 * With no fields, equals, hashCode and reset only delegate to the superclass after their own fixed
 * steps.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

public final class DetailTagsTitleItemModel extends DetailBaseEpoxyModelWithHolder<View>
        implements GeneratedModel<View>, DetailTagsTitleItemModelBuilder {



    @Override
    public void addTo(EpoxyController controller) {
        // There are no required fields to check, so adding only registers the model and records
        // its hash for the bind-time checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public DetailTagsTitleItemModelBuilder withDetailTagsTitleId() {
        // The fixed string id gives this title row one stable identity across rebuilds.
        super.id("detailTagsTitleItem");
        return this;
    }

    @Override
    public EpoxyModel<View> id(long id) {
        super.id(id);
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
    public EpoxyModel<View> id(Number... _ids) {
        super.id(_ids);
        return this;
    }

    @Override
    public EpoxyModel<View> spanSizeOverride(SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Used when no layout was set through layout(int); unlike the programmatic models, this
        // model is backed by a layout resource.
        return R.layout.book_detail_item_tags_title;
    }

    @Override
    public EpoxyModel<View> layout(int arg0) {
        // Sets the layout on the superclass, so a caller can replace the default resource.
        super.layout(arg0);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, final View object, final int position) {
        // Throws if the hashCode differs from the one recorded at addTo, which can only come from
        // superclass state changing.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
                + "controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final View object, int position) {
        // The same hash check, repeated after binding, catches changes made during the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public void unbind(View object) {
        super.unbind(object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, View object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "DetailTagsTitleItem_{"
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DetailTagsTitleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The four zero terms only shift the value, so the result is 31^4·h for superclass hash h.
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        return result;
    }

    @Override
    public EpoxyModel<View> reset() {

        // No fields of its own to clear, so reset only delegates.
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<View> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<View> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<View> show(boolean show) {
        super.show(show);
        return this;
    }
}
