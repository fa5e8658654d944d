/*
 * An Epoxy model for a heading row that shows a title string, inflated from a fixed layout
 * resource and held in a ViewBindingHolder. Callers set the title through title(), which rejects
 * null, and usually the "MoreBooks" id, then add the model to a controller. equals and hashCode
 * include the title, so the checks before and after bind fail if the title is changed once the
 * model has been added. reset() sets the title back to null directly, without passing through the
 * null check.
 */
package app.framework.common.ui.home.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;
import kotlin.jvm.internal.Intrinsics;

public class TitleLikeItem_ extends TitleLikeItem implements GeneratedModel<ViewBindingHolder>, TitleLikeItemBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Debug validation runs after the model has been handed to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        // The layout inflated by default; layout() below may replace it.
        return R.layout.item_home_recommend_title_like;
    }

    public TitleLikeItemBuilder withMoreBooksId() {
        // Fixed id string, so at most one such row per controller can be told apart by id.
        super.id("MoreBooks");
        return this;
    }

    public TitleLikeItemBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public TitleLikeItem_ title(String title) {
        // The mutation check runs before the null check, so a null argument is rejected only after
        // that check has run.
        onMutation();
        // Throws on a null title through Kotlin's parameter check, so title() never stores null.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TitleLikeItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TitleLikeItem_ that = (TitleLikeItem_) o;
        // The title is compared by value, and a null title equals only a null title.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The zero terms leave super.hashCode() times 31 to the fourth; the title's hash is then
        // folded in, with 0 used for a null title.
        int result = (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TitleLikeItem_{" +
                "title=" + title +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, ViewBindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int position) {
        // Fails if the title or other state changed between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // Fails if binding changed the model's state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TitleLikeItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key1, CharSequence[] keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> layout(int layoutRes) {
        // An explicit layout is accepted and passed to the superclass.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> reset() {
        // Cleared directly rather than through title(), which would reject null.
        title = null;
        super.reset();
        return this;
    }
}
