/*
 * Epoxy model with no fields of its own for a spacer row inflated from the home_item_space layout.
 * Identity, equality and hashing depend only on the base model, and the bind hooks only validate
 * or delegate to the superclass.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import app.framework.common.ui.bookdetail.epoxy_models.DetailBaseEpoxyModel;

/**
 * A EpoxyModel for HomeSpaceItem.
 */
public final class HomeSpaceItemModel extends DetailBaseEpoxyModel
		implements GeneratedModel, HomeSpaceItemModelBuilder {

	/**
	 * Only checks that the model was not changed during binding; the spacer view has nothing to
	 * bind.
	 */
	@Override
	public void handlePostBind(final Object dataBindingModel_, final int position) {
		View dataBindingModel = (View) dataBindingModel_;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	/**
	 * Gives every instance the same fixed id, so two spacers added in one controller build would
	 * share an id.
	 */
	public HomeSpaceItemModelBuilder withHomeSpaceId() {
		super.id("homeSpaceItem");
		return this;
	}

	/**
	 * Unlike the book grid model, this one inflates its view from a layout resource.
	 */
	@Override
	public int getDefaultLayout() {
		return R.layout.home_item_space;
	}

	@Override
	public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	public HomeSpaceItemModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback item) {
		super.spanSizeOverride(item);
		return this;
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
		View dataBindingViewHolder = (View) object;
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingViewHolder);
	}

	@Override
	public void unbind(Object object) {
		super.unbind((View) object);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, Object object) {
		View dataBindingViewHolder = (View) object;
		super.onVisibilityStateChanged(visibilityState, dataBindingViewHolder);
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public EpoxyModel id(@Nullable Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public EpoxyModel id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	@Override
	public EpoxyModel id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public EpoxyModel id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	/**
	 * Layout changes are passed to the base model instead of rejected.
	 */
	@Override
	public EpoxyModel layout(@LayoutRes int layoutRes) {
		super.layout(layoutRes);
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

	/**
	 * No fields to clear, so only the base model is reset.
	 */
	@Override
	public EpoxyModel reset() {
		super.reset();
		return this;
	}

	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final Object dataBindingModel_, final int position) {
		View dataBindingModel = (View) dataBindingModel_;
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	/**
	 * There are no required fields, so adding never throws here for missing values.
	 */
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	/**
	 * Two instances are equal exactly when super.equals holds.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof HomeSpaceItemModel)) return false;
		if (!super.equals(o)) return false;
		HomeSpaceItemModel that = (HomeSpaceItemModel) o;
		return true;
	}

	/**
	 * The four zero terms multiply the base hash by 31 to the fourth power; a base hash of 1 gives
	 * 923521, and larger values overflow int.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		return result;
	}

	@Override
	public String toString() {
		return "HomeSpaceItem_{" +
				"}" + super.toString();
	}
}
