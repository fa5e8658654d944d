/*
 * Epoxy model subclass for the exchange screen header, using the exchang_fragment_header layout
 * with user and VIP details set by the caller. Setters record a mutation before changing state,
 * and addTo registers the model with the controller and then enables debug validation. The pre-
 * and post-bind hooks check that neither field changed since then. Equality and hashing cover both
 * fields on top of the base model's, which is what lets those checks and Epoxy's diffing notice a
 * changed header.
 */
package app.framework.common.ui.exchange.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.novanovel.app.R;

import app.model.User;
import app.model.UserVIPInfoDetail;

public class ExchangeHeaderItem_ extends ExchangeHeaderItem implements GeneratedModel<ViewBindingHolder>, ExchangeModelMarker {
    @Override
    public final int getDefaultLayout() {
        return R.layout.exchang_fragment_header;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder object, int position) {
        // Fails when the model's state differs from what it was when added, so edits must happen
        // before adding, not between add and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ViewBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Called after super.addTo so the model is already registered when its hash is recorded
        // for later validation.
        addWithDebugValidation(epoxyController);
    }

    /**
     * Each id and layout override only narrows the return to this model, keeping builder-style
     * chaining on the generated type.
     */
    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int i, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    public final ExchangeModelMarker setUserInfo(User user) {
        // onMutation runs before the write so Epoxy can reject changes to a model that is already
        // added to a controller.
        onMutation();
        this.userInfo = user;
        return this;
    }

    public final ExchangeModelMarker setUserVipInfo(UserVIPInfoDetail userVipInfoDetail) {
        onMutation();
        this.userVipInfo = userVipInfoDetail;
        return this;
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears both header fields before the base reset so a reused model carries no previous
        // user data.
        this.userInfo = null;
        this.userVipInfo = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ExchangeHeaderItem_{userInfo=").append(this.userInfo)
                .append(", userVipInfo=").append(this.userVipInfo).append("}").append(super.toString()).toString();
    }




    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExchangeHeaderItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Fields are compared null-safely: two nulls match, a null and a value do not.
        ExchangeHeaderItem item = (ExchangeHeaderItem_) obj;
        User user = this.userInfo;
        if (user != null ? !user.equals(item.userInfo) : item.userInfo != null) {
            return false;
        }
        UserVIPInfoDetail userVipInfoDetail = this.userVipInfo;
        UserVIPInfoDetail otherVipInfo = item.userVipInfo;
        if (userVipInfoDetail != null ? !userVipInfoDetail.equals(otherVipInfo) : otherVipInfo != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The base hash and fixed arguments are passed through d_2.a; the two fields then fold in
        // with multiplier 31, so with hashes r, u and v the result is (r + u) * 31 + v, and r * 31
        // when both are null.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        User user = this.userInfo;
        int i = (result + (user != null ? user.hashCode() : 0)) * 31;
        UserVIPInfoDetail userVipInfoDetail = this.userVipInfo;
        return i + (userVipInfoDetail != null ? userVipInfoDetail.hashCode() : 0);
    }

    public final ExchangeModelMarker withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public final ExchangeModelMarker withExchangeHeaderId() {
        // Uses one fixed string id for every header, so Epoxy treats the header from each rebuild
        // as the same item.
        super.id((CharSequence) "exchangeHeaderItem");
        return this;
    }
}
