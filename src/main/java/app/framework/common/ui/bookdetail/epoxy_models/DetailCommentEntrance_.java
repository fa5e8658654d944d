/*
 * Epoxy model that inflates book_detail_item_comment_entrance and is bound through a
 * ViewBindingHolder. Its builder setters record a click listener and an id, and setClickListener
 * calls onMutation before writing so Epoxy can detect changes to a model it already holds. equals
 * and hashCode include the listener, so replacing it makes Epoxy see a changed model. The bind
 * hooks only check, before and after binding, that the model has not changed since addTo.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.novanovel.app.R;

import java.util.Objects;

public class DetailCommentEntrance_ extends DetailCommentEntrance implements com.airbnb.epoxy.GeneratedModel, DetailCommentEntranceModelBuilder {



    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * onMutation runs before the write so Epoxy can reject changes to a model it already holds.
     * The new listener then counts in equals and hashCode.
     */
    public final DetailCommentEntranceModelBuilder setClickListener(kotlin.jvm.functions.Function0 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final DetailCommentEntranceModelBuilder withTagsId() {
        // This uses a fixed string id, so every model built through this method has the same id
        // and Epoxy's diffing treats them as one item.
        super.id("detailCommentEntrance tags");
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.book_detail_item_comment_entrance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The exact generated type and superclass equality are required before listeners are
        // compared.
        if (!(obj instanceof DetailCommentEntrance_) || !super.equals(obj)) {
            return false;
        }
        DetailCommentEntrance detailCommentEntrance = (DetailCommentEntrance_) obj;
        Objects.requireNonNull(detailCommentEntrance);
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.listener;
        kotlin.jvm.functions.Function0<kotlin.Unit> otherListener = detailCommentEntrance.listener;
        // A null listener matches only null. Otherwise this listener's own equals decides whether
        // the two match.
        if (listener != null ? !listener.equals(otherListener) : otherListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The listener's hash, or 0 when it is null, is added last so that two models equal under
        // equals also hash alike.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.listener;
        return result + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DetailCommentEntrance_{}").append(super.toString()).toString();
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Epoxy records the model's state here. The pre-bind and post-bind checks below compare
        // against that recorded state.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        ViewBindingHolder holder = (ViewBindingHolder) object;
        // Throws if the model changed while it was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // Throws if the model changed between addTo and binding; position identifies the item.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel reset() {
        // The listener is cleared before super.reset so a reused model does not keep the old click
        // handler.
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public final DetailCommentEntranceModelBuilder withSpanSize(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }


    @Override
    public final com.airbnb.epoxy.EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }
}
