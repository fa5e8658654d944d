/*
 * Describes the full-width block at the top of a book detail list. It builds a
 * DetailTopViewPagerItem view in code and hands it a BookDetailViewPagerInfo and an Integer
 * callback, selectListener. The pager info has to be set through setBookDetailViewPagerInfo before
 * addTo, which otherwise throws. A bind method copies the values into the view, and handlePostBind
 * then calls bindViewPagerInfo, so the view renders only after its data is stored. unbind clears
 * both of the view's listeners, and reset wipes the model for reuse. handlePreBind and
 * handlePostBind both reject a model whose hash changed after it was added.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.BookDetailViewPagerInfo;

import java.util.BitSet;
import java.util.Objects;

public final class DetailTopViewPagerItemModel extends EpoxyModel implements GeneratedModel, DetailTopViewPagerItemModelBuilder {
    /**
     * Bit 0 stands for viewPagerInfo and is the one bit this class sets, reads or clears, so
     * selectListener is optional.
     */
    public final BitSet assignedProps = new BitSet(3);
    /**
     * Required even when null is passed: setBookDetailViewPagerInfo marks it as set whatever the
     * value.
     */
    public BookDetailViewPagerInfo viewPagerInfo;
    /**
     * In equals, hashCode and the diff bind this counts only as null or non-null.
     */
    public Function1<? super Integer, Unit> selectListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after super.addTo, so a missing pager info fails while the controller is
        // building its models, before any bind.
        if (!this.assignedProps.get(0)) {
            throw new IllegalStateException("A value is required for bookDetailViewPagerInfo");
        }
    }

    @Override
    public final void bind(Object obj) {
        // Full bind: assigns the info field directly, always clears the view's other listener and
        // then installs selectListener.
        DetailTopViewPagerItem detailTopViewPagerItem = (DetailTopViewPagerItem) obj;
        super.bind(detailTopViewPagerItem);
        detailTopViewPagerItem.bookDetailViewPagerInfo = this.viewPagerInfo;
        // setListener never receives a non-null value from this model: each full bind and each
        // unbind sets it to null.
        detailTopViewPagerItem.setListener(null);
        detailTopViewPagerItem.setListenerSelect((Function1<? super Integer, Unit>) this.selectListener);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        DetailTopViewPagerItem detailTopViewPagerItem = new DetailTopViewPagerItem(viewGroup.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height, so the block spans the list and sizes to its
        // content.
        detailTopViewPagerItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return detailTopViewPagerItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailTopViewPagerItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailTopViewPagerItemModel detailTopViewPagerItemModel = (DetailTopViewPagerItemModel) obj;
        Objects.requireNonNull(detailTopViewPagerItemModel);
        BookDetailViewPagerInfo bookDetailViewPagerInfo = this.viewPagerInfo;
        // Null-aware comparison that relies on BookDetailViewPagerInfo.equals to decide whether
        // two models show the same pager.
        if (bookDetailViewPagerInfo == null ? detailTopViewPagerItemModel.viewPagerInfo != null : !bookDetailViewPagerInfo.equals(detailTopViewPagerItemModel.viewPagerInfo)) {
            return false;
        }
        if ((this.selectListener == null) != (detailTopViewPagerItemModel.selectListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        DetailTopViewPagerItem detailTopViewPagerItem = (DetailTopViewPagerItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs only after a bind method has stored the info, so the pager is built from the
        // current value.
        detailTopViewPagerItem.bindViewPagerInfo();
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full span count, so in a grid the block fills its own line.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        BookDetailViewPagerInfo bookDetailViewPagerInfo = this.viewPagerInfo;
        // Folds in the pager info's hash and whether selectListener is present, with
        // multiply-by-31 steps; the final step adds 0. If the info object's hashCode changes after
        // addTo, the state validation fails.
        return ((result + (bookDetailViewPagerInfo != null ? bookDetailViewPagerInfo.hashCode() : 0)) * 31 + (this.selectListener != null ? 1 : 0)) * 31 + 0;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (DetailTopViewPagerItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (DetailTopViewPagerItem) obj);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        // The message names this stage, so a failure points at a change made between addTo and
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the bit means a reused model needs setBookDetailViewPagerInfo again before
        // addTo.
        this.assignedProps.clear();
        this.viewPagerInfo = null;
        this.selectListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // Only the pager info appears; selectListener is left out.
        StringBuilder builder = new StringBuilder("DetailTopViewPagerItemModel_{bookDetailViewPagerInfo_BookDetailViewPagerInfo=");
        builder.append(this.viewPagerInfo);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final void unbind(Object obj) {
        DetailTopViewPagerItem detailTopViewPagerItem = (DetailTopViewPagerItem) obj;
        super.unbind(detailTopViewPagerItem);
        // Both listeners are cleared, so a recycled view keeps no callback from its previous row.
        detailTopViewPagerItem.setListenerSelect((Function1<? super Integer, Unit>) null);
        detailTopViewPagerItem.setListener(null);
    }

    public final DetailTopViewPagerItemModelBuilder setBookDetailViewPagerInfo(BookDetailViewPagerInfo bookDetailViewPagerInfo) {
        this.assignedProps.set(0);
        onMutation();
        this.viewPagerInfo = bookDetailViewPagerInfo;
        return this;
    }

    public final DetailTopViewPagerItemModelBuilder setSelectListener(Function1 function1) {
        // Does not touch assignedProps, so leaving the callback unset is allowed and the view then
        // gets null.
        onMutation();
        this.selectListener = function1;
        return this;
    }

    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        // Diff bind: without a previous DetailTopViewPagerItemModel it repeats the full bind,
        // including clearing setListener.
        if (!(previouslyBoundModel instanceof DetailTopViewPagerItemModel)) {
            DetailTopViewPagerItem detailTopViewPagerItem = (DetailTopViewPagerItem) obj;
            super.bind(detailTopViewPagerItem);
            detailTopViewPagerItem.bookDetailViewPagerInfo = this.viewPagerInfo;
            detailTopViewPagerItem.setListener(null);
            detailTopViewPagerItem.setListenerSelect((Function1<? super Integer, Unit>) this.selectListener);
            return;
        }
        DetailTopViewPagerItemModel detailTopViewPagerItemModel = (DetailTopViewPagerItemModel) previouslyBoundModel;
        DetailTopViewPagerItem detailTopViewPagerItem = (DetailTopViewPagerItem) obj;
        // Unlike the full path, this branch does not call setListener(null); the view keeps
        // whatever it already had there.
        super.bind(detailTopViewPagerItem);
        BookDetailViewPagerInfo bookDetailViewPagerInfo = this.viewPagerInfo;
        BookDetailViewPagerInfo previousViewPagerInfo = detailTopViewPagerItemModel.viewPagerInfo;
        // Null-aware comparison. Previous A and current null stores null, both null stores
        // nothing, and A followed by an equal A stores nothing.
        if (bookDetailViewPagerInfo != null) {
            if (!bookDetailViewPagerInfo.equals(previousViewPagerInfo)) {
                detailTopViewPagerItem.bookDetailViewPagerInfo = this.viewPagerInfo;
            }
        } else if (previousViewPagerInfo != null) {
            detailTopViewPagerItem.bookDetailViewPagerInfo = this.viewPagerInfo;
        }
        // selectListener is pushed only when it switches between null and non-null.
        if ((this.selectListener == null) != (detailTopViewPagerItemModel.selectListener == null)) {
            detailTopViewPagerItem.setListenerSelect((Function1<? super Integer, Unit>) this.selectListener);
        }
    }

    public final DetailTopViewPagerItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public final DetailTopViewPagerItemModelBuilder setDefaultId() {
        // A fixed key gives the block the same id on every build, so successive builds match it as
        // the same item.
        super.id("detailTopViewPagerItem");
        return this;
    }
}
