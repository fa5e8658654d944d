/*
 * Describes a full-width list row that shows a title string through a DetailTitleItem view built
 * in code. The controller must call setTitle with a non-null string before addTo, which throws
 * otherwise. Epoxy creates the view in buildView and, on each bind, checks that the model's hash
 * has not changed since it was added. It then pushes the title with setTitle, skipping the call on
 * a rebind where the text is unchanged. equals and hashCode depend only on the title and the
 * superclass, so a different title marks the row as changed.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * A [com.airbnb.epoxy.EpoxyModel] representing a [DetailTitleItem].
 */
public final class DetailTitleItemModel extends EpoxyModel<DetailTitleItem>
        implements GeneratedModel<DetailTitleItem>, DetailTitleItemModelBuilder {

    /**
     * Bit 0 is set only by a successful setTitle and cleared by reset.
     */
    public final BitSet requiredFlags = new BitSet(1);
    /**
     * Never null once setTitle has succeeded; reset sets it back to null.
     */
    public String title;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        // A model that was reset or never given a title throws here after it has been registered.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for title");
        }
    }

    public DetailTitleItemModelBuilder withDetailTitleId() {
        // A fixed string key shared by every model built through this method.
        super.id("detailTitleItem 2");
        return this;
    }

    public DetailTitleItemModelBuilder setTitle(String title) {
        // Null is rejected before the flag is set, so a failed call leaves the model still without
        // a title.
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        this.requiredFlags.set(0);
        // onMutation lets Epoxy reject a title change on a model already added to a controller.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public EpoxyModel<DetailTitleItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<DetailTitleItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<DetailTitleItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<DetailTitleItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<DetailTitleItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<DetailTitleItem> id(Number... _ids) {
        super.id(_ids);
        return this;
    }

    @Override
    public EpoxyModel<DetailTitleItem> spanSizeOverride(SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public DetailTitleItemModelBuilder setSpanSizeOverride(
            SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The view is built in buildView, so no layout resource exists and this always throws.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int _totalSpanCount, int _position, int _itemCount) {
        // Takes every span, for example 4 of 4, so the title sits alone on its row.
        return _totalSpanCount;
    }

    @Override
    public int getViewType() {
        // 0 makes Epoxy derive the view type from the model class.
        return 0;
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Each view fills the parent's width and wraps its height.
        DetailTitleItem view = new DetailTitleItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public EpoxyModel<DetailTitleItem> layout(int arg0) {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, final DetailTitleItem object, final int position) {
        // Compares hashCode with the value recorded at addTo, so a setTitle after adding fails
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
                        + "controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final DetailTitleItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public void bind(DetailTitleItem object, EpoxyModel previousModel) {
        // Without a previous model of this class, the title is always pushed.
        if (!(previousModel instanceof DetailTitleItemModel)) {
            super.bind(object);
            object.setTitle(title);
            return;
        }

        DetailTitleItemModel that = (DetailTitleItemModel) previousModel;

        super.bind(object);

        // setTitle runs only when the text differs by String.equals: "A" then "A" skips it, while
        // "A" then "B" calls it.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title);
        }
    }

    @Override
    public void bind(DetailTitleItem object) {
        super.bind(object);
        object.setTitle(title);
    }

    @Override
    public void unbind(DetailTitleItem object) {
        // No listener or other view state to release, so unbinding only delegates.
        super.unbind(object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, DetailTitleItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DetailTitleItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "DetailTitleItemModel_{"
                + "title_String=" + title
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DetailTitleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        DetailTitleItemModel that = (DetailTitleItemModel) o;


        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With superclass hash h and title hash t, the result is 31^5·h + t, wrapping on int
        // overflow.
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public EpoxyModel<DetailTitleItem> reset() {
        // Clears the flag and title, so addTo throws until setTitle is called again.
        requiredFlags.clear();
        title = null;

        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<DetailTitleItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<DetailTitleItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<DetailTitleItem> show(boolean show) {
        super.show(show);
        return this;
    }


}
