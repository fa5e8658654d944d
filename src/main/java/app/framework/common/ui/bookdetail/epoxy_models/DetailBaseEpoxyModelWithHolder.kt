package app.framework.common.ui.bookdetail.epoxy_models

import com.airbnb.epoxy.r_2

/**
 * Shared base for detail-page holder models; adds no members.
 */
abstract class DetailBaseEpoxyModelWithHolder : r_2()
