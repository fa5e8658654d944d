package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * A book cell of a four-column grid in the detail list; BookDetailSpacingDecoration spaces it by
 * its [index].
 */
abstract class GridBookItem : EpoxyModel<View>() {
    var index: Int = 0
}
