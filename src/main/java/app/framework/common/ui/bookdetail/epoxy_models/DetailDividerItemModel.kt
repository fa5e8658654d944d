package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.statusbar.DensityUtils
import com.airbnb.epoxy.EpoxyModel
import com.novanovel.app.R

/** The gray gap between the detail page's header rows and its intro, a view built in code. */
class DetailDividerItemModel : EpoxyModel<View>(), DetailModelMarker {

    fun withDetailDividerId() = apply { id("detailDividerItem") }

    fun withSpanSizeOverride(callback: SpanSizeOverrideCallback?) = apply { spanSizeOverride(callback) }

    override fun buildView(parent: ViewGroup): View = View(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(8))
        setBackgroundColor(ContextCompat.getColor(parent.context, R.color.color_F2F2F2))
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // 0 lets Epoxy give each model class built in code its own view type.
    override fun getViewType(): Int = 0
}
