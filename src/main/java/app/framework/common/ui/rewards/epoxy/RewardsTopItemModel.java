/*
 * Builds a RewardsTopItem view in code and feeds it user data, an in-ad flag and four click
 * callbacks, as an Epoxy model. The builder setters call onMutation before each write so Epoxy can
 * catch changes after the model is added. The userData setter also marks a BitSet, and addTo
 * throws if that mark is missing. On rebind against an earlier model of this class, only
 * properties that differ are pushed to the view. equals, hashCode and that partial rebind compare
 * callbacks only by whether they are null, and handlePostBind then calls bindData on the view.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Triple;
import kotlin.Unit;

import app.model.UserBadge;
import app.model.User;
import app.model.WelfareSign;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements the builder interface, so the setters below return the builder type while the
 * inherited Epoxy setters return EpoxyModel.
 */
public final class RewardsTopItemModel extends EpoxyModel<RewardsTopItem> implements GeneratedModel, RewardsTopItemModelBuilder {
    /**
     * This is the only required attribute. It is compared with Triple.equals, so a change inside
     * User, UserBadge or WelfareSign counts only if their own equals sees it.
     */
    public Triple<User, UserBadge, WelfareSign> userData_Triple;
    public boolean hasInAd_Boolean;
    /**
     * Receives a Boolean from the view. Passing null clears it on the view, and unbind also sets
     * it to null.
     */
    public Function1<? super Boolean, Unit> checkListener_Function1 = null;
    public Function0<Unit> taskListener_NoArgAction = null;
    public Function0<Unit> coinListener_NoArgAction = null;
    public Function0<Unit> vouchersListener_NoArgAction = null;
    /**
     * Only bit 0, for userData, is ever set in this class. hasInAd and the listeners are optional
     * and are not tracked here.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

    public RewardsTopItemModel() {
        // Matches the value that reset restores, so a new model and a reset model start the same.
        this.hasInAd_Boolean = false;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, final Object data, final int position) {
        final RewardsTopItem object = (RewardsTopItem)data;
        // Epoxy checks the model's state against what it recorded at addTo. A setter called after
        // the model was added makes this throw with the message given.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final Object data, final int position) {
        final RewardsTopItem object = (RewardsTopItem)data;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindData runs after bind has written the fields. This matters for userData, which bind
        // assigns directly rather than through a setter, so the view only acts on it here.
        object.bindData();
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView instead of a layout resource, and layout(int) below
        // refuses a resource for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View buildView(ViewGroup parent) {
        RewardsTopItem v = new RewardsTopItem(parent.getContext());

        // Full parent width and wrap-content height. The layout params are margin-aware so a
        // parent can apply margins.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void bind(RewardsTopItem object) {
        super.bind(object);
        object.setCoinListener(this.coinListener_NoArgAction);
        // This is a plain field write with no setter logic. The view picks up the value later,
        // when handlePostBind calls bindData.
        object.userData = this.userData_Triple;
        object.setHasInAd(this.hasInAd_Boolean);
        object.setCheckListener(this.checkListener_Function1);
        object.setVouchersListener(this.vouchersListener_NoArgAction);
        object.setTaskListener(this.taskListener_NoArgAction);
    }

    @Override
    public void bind(final RewardsTopItem object, EpoxyModel previousModel) {
        // A null or different-class previous model fails instanceof, so all properties are bound
        // in full.
        if (!(previousModel instanceof RewardsTopItemModel)) {
            bind(object);
            return;
        }
        RewardsTopItemModel that = (RewardsTopItemModel) previousModel;
        super.bind(object);
        // Only a switch between null and non-null reaches the view. If the old model held lambda A
        // and the new one holds lambda B, both non-null, the view keeps A.
        if ((coinListener_NoArgAction == null) != (that.coinListener_NoArgAction == null)) {
            object.setCoinListener(coinListener_NoArgAction);
        }
        // Null-safe comparison. If both values are null nothing is written; if only one is null,
        // or equals is false, the new triple is written.
        if (userData_Triple != null ? !userData_Triple.equals(that.userData_Triple) : that.userData_Triple != null) {
            object.userData = this.userData_Triple;
        }
        if (hasInAd_Boolean != that.hasInAd_Boolean) {
            object.setHasInAd(hasInAd_Boolean);
        }
        if ((checkListener_Function1 == null) != (that.checkListener_Function1 == null)) {
            object.setCheckListener(checkListener_Function1);
        }
        if ((vouchersListener_NoArgAction == null) != (that.vouchersListener_NoArgAction == null)) {
            object.setVouchersListener(vouchersListener_NoArgAction);
        }
        if ((taskListener_NoArgAction == null) != (that.taskListener_NoArgAction == null)) {
            object.setTaskListener(taskListener_NoArgAction);
        }
    }

    @Override
    public void unbind(RewardsTopItem object) {
        super.unbind(object);
        // Callbacks are cleared so a recycled view holds none of this model's lambdas. userData
        // and hasInAd are left as they are until the next bind.
        object.setCheckListener(null);
        object.setTaskListener(null);
        object.setCoinListener(null);
        object.setVouchersListener(null);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, RewardsTopItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RewardsTopItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The model always takes the full span count, so it fills a whole grid row.
        return totalSpanCount;
    }

    /**
     * Bit 0 is set even when null is passed, so userData(null) still satisfies the required check
     * in addTo.
     */
    public RewardsTopItemModelBuilder userData(Triple<User, UserBadge, WelfareSign> userData) {
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        // onMutation runs before the field changes, so Epoxy can reject an edit to an
        // already-added model before any state moves.
        onMutation();
        this.userData_Triple = userData;
        return this;
    }

    /**
     * Not recorded in the BitSet, so leaving it out is allowed and keeps false.
     */
    public RewardsTopItemModelBuilder hasInAd(boolean hasInAd) {
        onMutation();
        this.hasInAd_Boolean = hasInAd;
        return this;
    }

    public RewardsTopItemModelBuilder checkListener(Function1<? super Boolean, Unit> checkListener) {
        onMutation();
        this.checkListener_Function1 = checkListener;
        return this;
    }

    public RewardsTopItemModelBuilder taskListener(Function0<Unit> taskListener) {
        onMutation();
        this.taskListener_NoArgAction = taskListener;
        return this;
    }

    public RewardsTopItemModelBuilder coinListener(Function0<Unit> coinListener) {
        onMutation();
        this.coinListener_NoArgAction = coinListener;
        return this;
    }

    public RewardsTopItemModelBuilder vouchersListener(Function0<Unit> vouchersListener) {
        onMutation();
        this.vouchersListener_NoArgAction = vouchersListener;
        return this;
    }

    /**
     * Uses a fixed string id, so every instance gets the same id when Epoxy matches models across
     * rebuilds.
     */
    public RewardsTopItemModelBuilder withRewardsId() {
        super.id("rewardsTopItem");
        return this;
    }

    public RewardsTopItemModelBuilder withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCollector) {
        // The model is added to the controller first and the required-attribute check runs
        // afterwards, so a missing userData throws after the add.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        if (!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for userData");
        }
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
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

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence[] keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // Clearing the bits means userData must be set again before the next addTo.
        this.assignedAttributes_epoxyGeneratedModel.clear();
        userData_Triple = null;
        hasInAd_Boolean = false;
        checkListener_Function1 = null;
        taskListener_NoArgAction = null;
        coinListener_NoArgAction = null;
        vouchersListener_NoArgAction = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RewardsTopItemModel)) return false;
        // The base class compares its own state, such as the id, before the fields of this class
        // are checked.
        if (!super.equals(o)) return false;
        RewardsTopItemModel that = (RewardsTopItemModel) o;
        if (userData_Triple != null ? !userData_Triple.equals(that.userData_Triple) : that.userData_Triple != null) {
            return false;
        }
        if (hasInAd_Boolean != that.hasInAd_Boolean) return false;
        // Listeners count as equal when both are set or both are null, the same rule bind(object,
        // previousModel) uses.
        if ((checkListener_Function1 == null) != (that.checkListener_Function1 == null)) return false;
        if ((taskListener_NoArgAction == null) != (that.taskListener_NoArgAction == null)) return false;
        if ((coinListener_NoArgAction == null) != (that.coinListener_NoArgAction == null)) return false;
        if ((vouchersListener_NoArgAction == null) != (that.vouchersListener_NoArgAction == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // userData is added without a multiplier. Each following field multiplies the running
        // value by 31 first.
        result = result + (userData_Triple != null ? userData_Triple.hashCode() : 0);
        result = 31 * result + (hasInAd_Boolean ? 1 : 0);
        // Each listener adds 1 or 0 by presence, so two models that equals treats as equal also
        // hash the same.
        result = 31 * result + (checkListener_Function1 != null ? 1 : 0);
        result = 31 * result + (taskListener_NoArgAction != null ? 1 : 0);
        result = 31 * result + (coinListener_NoArgAction != null ? 1 : 0);
        result = 31 * result + (vouchersListener_NoArgAction != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only userData and hasInAd, then appends the base model's toString.
        return new StringBuilder("RewardsTopItemModel_{userData_Triple=").append(userData_Triple)
                .append(", hasInAd_Boolean=").append(hasInAd_Boolean).append("}").append(super.toString()).toString();
    }
}
