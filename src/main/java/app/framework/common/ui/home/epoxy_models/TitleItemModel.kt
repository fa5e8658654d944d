/*
 * Describes one full-width title row for an Epoxy list: it builds a TitleItem view in code, holds
 * a StoreRecommend, a top margin and a string callback, and pushes them onto the view when Epoxy
 * binds it. Setters call onMutation before changing state so Epoxy can catch edits made after the
 * model was added. setRecommend also marks a required bit that addTo checks, so recommend must be
 * set before the model is added. On rebind against a previous TitleItemModel only properties that
 * differ are reapplied. equals and hashCode compare recommend, margin and only whether a listener
 * is present.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import app.model.StoreRecommend
import java.util.BitSet

class TitleItemModel : EpoxyModel<TitleItem>(),
    GeneratedModel<TitleItem>,
    BookListModelBuilder {
    /**
     * Only bit 0 is read here; setRecommend sets it and reset clears it, so it records that
     * recommend was supplied.
     */
    private val requiredFields: BitSet = BitSet(4)

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views " + "created programmatically.")
    }

    /**
     * Returning the whole span count makes the row fill its line in a grid, e.g. 2 of 2 columns.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    var recommend: StoreRecommend? = null
    var margin: Int = 0
    var listener: Function1<String, Unit>? = null

    /**
     * Diff bind: a previous model of another class gets a full bind; otherwise each property is
     * reapplied only when it differs from the previous model's value.
     */
    override fun bind(`object`: TitleItem, previousModel: EpoxyModel<*>) {
        if (previousModel !is TitleItemModel) {
            bind(`object`)
            return
        }

        super.bind(`object`)
        if (margin != previousModel.margin) {
            val layoutParams = `object`.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = margin
            `object`.layoutParams = layoutParams
        }
        // Only a change in nullness is compared, matching equals and hashCode, which treat any two
        // non-null listeners as equal.
        if (listener == null != (previousModel.listener == null)) {
            `object`.listener = listener
        }
        if (recommend == null && previousModel.recommend != null || recommend != null && !recommend!!.equals(
                previousModel.recommend
            )
        ) {
            `object`.recommend = recommend!!
        }
    }

    /**
     * Runs the framework's add and debug validation first, then throws if setRecommend was not
     * called since creation or the last reset.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for recommend")
        }
    }

    override fun bind(`object`: TitleItem) {
        super.bind(`object`)
        val margin = margin
        // The cast relies on buildView having given the view MarginLayoutParams.
        val layoutParams = `object`.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = margin
        `object`.layoutParams = layoutParams
        `object`.setBackgroundColor(0)
        `object`.listener = listener
        // Throws if recommend is still null; addTo's required-field check stops a model without
        // recommend from being added.
        `object`.recommend = recommend!!
    }

    override fun buildView(parent: ViewGroup): View {
        val v = TitleItem(parent.context)
        v.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        return v
    }

    override fun setStringCallback(listener: Function1<String, Unit>?): BookListModelBuilder {
        onMutation()
        this.listener = listener
        return this
    }

    /**
     * Two models match when the base class fields, recommend (by equals), margin and the presence
     * of a listener all match; the listener's identity is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TitleItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other as TitleItemModel?

        if (if (recommend != null) recommend != that!!.recommend else that!!.recommend != null) {
            return false
        }
        if (margin != that.margin) {
            return false
        }
        return (listener == null) == (that.listener == null)
    }

    /**
     * After Epoxy has bound the view, checks that the model was not changed during the bind, then
     * asks the view to apply its recommend.
     */
    override fun handlePostBind(`object`: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        `object`.bindRecommend()
    }

    /**
     * Mixes the base hash with recommend, margin and a 0 or 1 for listener presence, which keeps
     * it consistent with equals; the fixed zero slots add nothing to the result.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + (if (recommend != null) recommend.hashCode() else 0)
        result = 31 * result + 0
        result = 31 * result + margin
        result = 31 * result + if (listener == null) 0 else 1
        return result
    }

    override fun id(id: Long): EpoxyModel<TitleItem> {
        super.id(id)
        return this
    }

    /**
     * Stores the value in margin, which bind applies as the view's top margin.
     */
    override fun setRealPos(realPos: Int): BookListModelBuilder {
        onMutation()
        this.margin = realPos
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: TitleItem
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            view
        )
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TitleItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, `object`: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller " + "and being bound.", position
        )
    }

    override fun layout(layoutRes: Int): EpoxyModel<TitleItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Clearing requiredFields means addTo will throw again until recommend is set anew.
     */
    override fun reset(): EpoxyModel<TitleItem> {
        requiredFields.clear()
        recommend = null
        margin = 0
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<TitleItem> {
        super.show()
        return this
    }

    override fun hide(): EpoxyModel<TitleItem> {
        super.hide()
        return this
    }

    /**
     * Null is rejected up front; the required bit is set before onMutation and the assignment.
     */
    override fun setRecommend(recommend: StoreRecommend?): BookListModelBuilder {
        if (recommend == null) {
            throw IllegalArgumentException("recommend cannot be null")
        }
        requiredFields.set(0);
        onMutation()
        this.recommend = recommend
        return this
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<TitleItem> {
        super.spanSizeOverride(callback)
        return this
    }

    override fun toString(): String {
        return ("TitleItemModel_{" +
                "recommend_StoreRecommend=" + recommend +
                ", color_Int=" + 0 +
                ", margin_Int=" + margin +
                "}") + super.toString()
    }

    /**
     * Drops the callback so a recycled view does not keep invoking this model's listener.
     */
    override fun unbind(`object`: TitleItem) {
        super.unbind(`object`)
        `object`.listener = null
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun show(show: Boolean): EpoxyModel<TitleItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<TitleItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): TitleItemModel {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<TitleItem> {
        super.id(key, id)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<TitleItem> {
        super.id(*ids)
        return this
    }

    override fun setIdText(key: CharSequence?): BookListModelBuilder {
        super.id(key)
        return this
    }

    override fun setSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): BookListModelBuilder {
        super.spanSizeOverride(callback)
        return this
    }

    // The setters under the names the store controllers call them by.
    fun recommend(recommend: StoreRecommend) = also { setRecommend(recommend) }

    /**
     * Writes margin directly, like setRealPos, and does not touch requiredFields.
     */
    fun leftMargin(margin: Int) = also { onMutation(); this.margin = margin }

    fun onItemClicked(listener: ((String) -> Unit)?) = also { setStringCallback(listener) }
}
