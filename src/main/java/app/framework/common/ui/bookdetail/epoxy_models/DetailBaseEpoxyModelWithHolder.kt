/*
 * A second empty abstract EpoxyModel subclass, adding no members over EpoxyModel.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import com.airbnb.epoxy.EpoxyModel

abstract class DetailBaseEpoxyModelWithHolder<T> : EpoxyModel<T>()
