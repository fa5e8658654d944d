package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/** The detail page's loading row (book_detail_item_loading): a plain view with nothing to bind. */
abstract class DetailLoadingItem : EpoxyModel<View>()
