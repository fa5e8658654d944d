package app.framework.common.ui.bookdetail.epoxy_models

import com.airbnb.epoxy.r_2

/**
 * Shared base for detail-page models; adds no members.
 */
abstract class DetailBaseEpoxyModel : r_2()
