/*
 * Describes one full-width list row that shows a book's introduction through a DetailBookIntroItem
 * view built in code rather than from a layout. The controller fills the model with setBook,
 * setListener and an id, and then addTo registers it and requires that setBook was called. Epoxy
 * calls buildView once per view, then handlePreBind, bind and handlePostBind on every bind, so
 * book and listener are copied onto the view before bindDescription runs. equals and hashCode
 * drive Epoxy's diffing and its debug check that the model was not altered after being added.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.Book;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.BitSet;

/**
 * A [com.airbnb.epoxy.EpoxyModel] representing a [DetailBookIntroItem].
 */
public final class DetailBookIntroItemModel extends EpoxyModel<DetailBookIntroItem>
        implements GeneratedModel<DetailBookIntroItem>, DetailBookIntroItemModelBuilder {

    /**
     * Only bit 0 is read or set here, and it records whether setBook was called; reset clears it.
     */
    public final BitSet requiredFlags = new BitSet(3);
    public Book book;
    /**
     * Null by default; bind hands it to the view as it is, and unbind sets the view's listener
     * back to null.
     */
    public Function1<? super Boolean, Unit> listener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        // The check reads the flag, not the field, so setBook(null) still passes, while a model
        // never given a book, or reset since, throws here.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    /**
     * Every model built this way gets the same fixed string id, so Epoxy treats the intro row as
     * the same item across rebuilds.
     */
    public DetailBookIntroItemModelBuilder withDetailBookIntroId() {
        super.id("detailBookIntroItem");
        return this;
    }

    public DetailBookIntroItemModelBuilder setBook(Book book) {
        this.requiredFlags.set(0);
        // onMutation lets Epoxy reject a change made after the model has been added to a
        // controller.
        onMutation();
        this.book = book;
        return this;
    }

    public DetailBookIntroItemModelBuilder setListener(Function1<? super Boolean, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> id(Number... _ids) {
        super.id(_ids);
        return this;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> spanSizeOverride(SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public DetailBookIntroItemModelBuilder setSpanSizeOverride(
            SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Always throws, because the view comes from buildView and no layout resource backs this
     * model; layout(int) refuses one for the same reason.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the full count makes the row span the whole width; in a 2-span grid it takes both
     * spans.
     */
    @Override
    public int getSpanSize(int _totalSpanCount, int _position, int _itemCount) {
        return _totalSpanCount;
    }

    /**
     * 0 gives no explicit view type, so Epoxy assigns one from the model class.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View buildView(ViewGroup parent) {
        DetailBookIntroItem view = new DetailBookIntroItem(parent.getContext());
        // The width matches the parent and the height wraps the content; margin-capable params
        // allow margins on the view.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> layout(int arg0) {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, final DetailBookIntroItem object, final int position) {
        // Compares the current hashCode with the one recorded by addWithDebugValidation, so a
        // setter called after addTo is caught before any view state is written.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
                        + "controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final DetailBookIntroItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);

        // This runs after bind has copied book and listener onto the view, so bindDescription
        // reads this position's values, even on a partial rebind that skipped both fields.
        object.bindDescription();

    }

    @Override
    public void bind(DetailBookIntroItem object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so every field is
        // copied as in bind(object).
        if (!(previousModel instanceof DetailBookIntroItemModel)) {
            super.bind(object);
            object.book = book;
            object.setListener(listener);
            return;
        }

        DetailBookIntroItemModel that = (DetailBookIntroItemModel) previousModel;

        super.bind(object);

        // Only fields that differ from the previous model are pushed; book uses Book.equals, and
        // two nulls count as equal.
        if (book != null ? !book.equals(that.book) : that.book != null) {
            object.book = book;
        }
        // Listeners are compared only by whether they are null, matching equals, so a change from
        // one non-null listener to another does not call setListener here.
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
    }

    @Override
    public void bind(DetailBookIntroItem object) {
        super.bind(object);
        object.book = book;
        object.setListener(listener);
    }

    @Override
    public void unbind(DetailBookIntroItem object) {
        super.unbind(object);
        // Clears the view's listener so a recycled view keeps no reference to this model's
        // callback.
        object.setListener(null);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, DetailBookIntroItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DetailBookIntroItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "DetailBookIntroItemModel_{" +
                "book_Book=" + book +
                ", showMoreIntro_Boolean=" + false +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DetailBookIntroItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        DetailBookIntroItemModel that = (DetailBookIntroItemModel) o;


        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds a term, and the zero terms only shift the value.
        // With superclass hash h, book hash b and listener flag l, the result is 31^7·h + 31^2·b +
        // l, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> reset() {
        // Returns the model to its unset state, so addTo throws again until setBook is called.
        requiredFlags.clear();
        book = null;
        listener = null;

        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<DetailBookIntroItem> show(boolean show) {
        super.show(show);
        return this;
    }


}
