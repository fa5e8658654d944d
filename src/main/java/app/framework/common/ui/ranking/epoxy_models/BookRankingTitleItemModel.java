/*
 * Epoxy model for the header row above a ranking list. It builds a BookRankingTitleItem in code
 * and pushes a RankingTitle and an optional click callback onto it. Callers set the title, which
 * is required, may set the callback, and give the model a fixed string id; addTo rejects the model
 * if no title was set. After binding, handlePostBind checks the model is unchanged and has the
 * view apply the title through bindRankingTitle, and unbind removes the callback.
 */
package app.framework.common.ui.ranking.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.flatbuffer.d_2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import kotlin.Unit;

import app.model.RankingTitle;

import kotlin.jvm.functions.Function1;

public final class BookRankingTitleItemModel extends EpoxyModel implements GeneratedModel, BookRankingTitleItemModelBuilder {
    /**
     * This is optional and is compared only by null-ness in equals, hashCode and the diffing bind.
     */
    public Function1<? super View, Unit> listener = null;
    /**
     * This is required: setRankingTitle marks bit 0, and addTo checks that bit.
     */
    public RankingTitle rankingTitle;
    // tracks which required attributes have been set
    public final BitSet assignedAttributes = new BitSet(2);

    @Override
    public final void bind(Object obj) {
        BookRankingTitleItem bookRankingTitleItem = (BookRankingTitleItem) obj;
        super.bind(bookRankingTitleItem);
        bookRankingTitleItem.setListener(this.listener);
        bookRankingTitleItem.rankingTitle = this.rankingTitle;
    }

    /**
     * With a previous title model, only a changed title (by equals) or a null-versus-set change of
     * listener is pushed. With any other model type both fields are set, as in the single-argument
     * bind.
     */
    @Override
    public final void bind(Object obj, EpoxyModel model) {
        BookRankingTitleItem bookRankingTitleItem = (BookRankingTitleItem) obj;
        if (!(model instanceof BookRankingTitleItemModel)) {
            super.bind(bookRankingTitleItem);
            bookRankingTitleItem.setListener(this.listener);
            bookRankingTitleItem.rankingTitle = this.rankingTitle;
        } else {
            BookRankingTitleItemModel bookRankingTitleItemModel = (BookRankingTitleItemModel) model;
            super.bind(bookRankingTitleItem);
            if ((this.listener == null) != (bookRankingTitleItemModel.listener == null)) {
                bookRankingTitleItem.setListener(this.listener);
            }
            RankingTitle rankingTitle2 = this.rankingTitle;
            if (rankingTitle2 != null ? !rankingTitle2.equals(bookRankingTitleItemModel.rankingTitle) : bookRankingTitleItemModel.rankingTitle != null) {
                bookRankingTitleItem.rankingTitle = this.rankingTitle;
            }
        }
    }

    /**
     * This runs Epoxy's debug validation after registering, then throws IllegalStateException if
     * no title was ever set.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for rankingTitle");
        }
    }

    /**
     * It throws if a setter changed the model during bind; otherwise the view applies the title it
     * was just given.
     */
    @Override
    public final void handlePostBind(Object obj, int i) {
        BookRankingTitleItem bookRankingTitleItem = (BookRankingTitleItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        bookRankingTitleItem.bindRankingTitle();
    }

    /**
     * There is no visibility handling of its own; both callbacks pass straight to the base model.
     */
    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (BookRankingTitleItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (BookRankingTitleItem) obj);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Clearing the bits means addTo fails again until a title is set.
     */
    @Override
    public final EpoxyModel reset() {
        this.assignedAttributes.clear();
        this.rankingTitle = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BookRankingTitleItemModel_{rankingTitle_RankingTitle=");
        sb.append(this.rankingTitle);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Only the listener is removed; the title stays on the view until the next bind overwrites it.
     */
    @Override
    public final void unbind(Object obj) {
        BookRankingTitleItem bookRankingTitleItem = (BookRankingTitleItem) obj;
        super.unbind((Object) bookRankingTitleItem);
        bookRankingTitleItem.setListener(null);
    }

    /**
     * Returning 0 lets Epoxy derive the view type from the model class instead of a layout id.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    /**
     * The header is created at full parent width and wrapping height, which is why the
     * layout-based methods throw.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        View bookRankingTitleItem = new BookRankingTitleItem(viewGroup.getContext());
        bookRankingTitleItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookRankingTitleItem;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * The header takes the full span count, so in a grid it spans the whole line.
     */
    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * Equality is the base model, the title by equals, and whether a listener is set. Two models
     * with different non-null listeners compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookRankingTitleItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookRankingTitleItemModel bookRankingTitleItemModel = (BookRankingTitleItemModel) obj;
        Objects.requireNonNull(bookRankingTitleItemModel);
        RankingTitle rankingTitle = this.rankingTitle;
        if (rankingTitle != null ? !rankingTitle.equals(bookRankingTitleItemModel.rankingTitle) : bookRankingTitleItemModel.rankingTitle != null) {
            return false;
        }
        return (this.listener == null) == (bookRankingTitleItemModel.listener == null);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * The title's hash (0 if null) is added to the combined base value, multiplied by 31, and then
     * 1 is added if a listener is set. For example, a null title with a listener set adds 0 then
     * 1.
     */
    @Override
    public final int hashCode() {
        int a = d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        RankingTitle rankingTitle = this.rankingTitle;
        return ((a + (rankingTitle != null ? rankingTitle.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * onMutation runs before the write so Epoxy's validation can catch a change to an added model.
     */
    public final BookRankingTitleItemModelBuilder setListener(Function1 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * The bit is set here before storing, and addTo checks it.
     */
    public final BookRankingTitleItemModelBuilder setRankingTitle(RankingTitle rankingTitle) {
        this.assignedAttributes.set(0);
        onMutation();
        this.rankingTitle = rankingTitle;
        return this;
    }

    /**
     * Every title model gets this same string id, so Epoxy treats any two of them as the same item
     * across updates.
     */
    public final BookRankingTitleItemModelBuilder bookRankingTitleItemId() {
        super.id("bookRankingTitleItem");
        return this;
    }

    // The setters under the names RankingController calls them by.
    public final BookRankingTitleItemModel assignId() {
        bookRankingTitleItemId();
        return this;
    }

    /**
     * The title is stored through setRankingTitle, so the required bit is marked.
     */
    public final BookRankingTitleItemModel rankTitle(RankingTitle rankingTitle) {
        setRankingTitle(rankingTitle);
        return this;
    }

    /**
     * The callback is installed on the view at bind and cleared at unbind.
     */
    public final BookRankingTitleItemModel clickListener(kotlin.jvm.functions.Function1<? super View, Unit> listener) {
        setListener(listener);
        return this;
    }
}
