/*
 * Epoxy model that inflates book_detail_item_top_content_tips and is bound through a
 * ViewBindingHolder; its constructor hands a boolean straight to DetailTopTips. On top of the
 * usual Epoxy overrides it adds setters for a click listener, a fixed id and a span size, and the
 * overrides call the superclass and return this for chaining. equals and hashCode include the
 * listener, so changing it makes the model compare as changed. Around each bind, Epoxy's state
 * check throws if the model was altered after addTo.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.annotation.SuppressLint;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.novanovel.app.R;

import java.util.Objects;

/**
 * Suppresses Android lint's NonConstantResourceId check for this class.
 */
@SuppressLint({"NonConstantResourceId"})
public class DetailTopTips_ extends DetailTopTips implements com.airbnb.epoxy.GeneratedModel, DetailTopTipsModelBuilder {

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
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
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    // The flag is forwarded unchanged, and this class never reads it.
    public DetailTopTips_(boolean flag) {
        super(flag);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.book_detail_item_top_content_tips;
    }

    // onMutation comes first so Epoxy can refuse edits to a model it already holds. The listener
    // then counts in equals and hashCode.
    public final DetailTopTipsModelBuilder setClickListener(kotlin.jvm.functions.Function0 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final DetailTopTipsModelBuilder withTopTipsId() {
        // Every model given this id shares the string "detailTopTips", so the diff treats them as
        // the same item.
        super.id("detailTopTips");
        return this;
    }

    public final DetailTopTipsModelBuilder withSpanSize(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        // This has the same effect as the spanSizeOverride override below, but returns the builder
        // type.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailTopTips_) || !super.equals(obj)) {
            return false;
        }
        DetailTopTips detailTopTips = (DetailTopTips_) obj;
        Objects.requireNonNull(detailTopTips);
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.listener;
        kotlin.jvm.functions.Function0<kotlin.Unit> otherListener = detailTopTips.listener;
        // A null listener matches only null. Otherwise the listener's own equals decides.
        if (listener != null ? !listener.equals(otherListener) : otherListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds the listener's hash, or 0 when it is null, which keeps hashCode in line with
        // equals.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.listener;
        return result + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DetailTopTips_{}").append(super.toString()).toString();
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Epoxy records the model's state here for the checks in handlePreBind and handlePostBind.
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
        // Throws if the model changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel reset() {
        // The listener is cleared before super.reset so a reused model starts without a click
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

    @Override
    public final com.airbnb.epoxy.EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }


    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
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
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

}
