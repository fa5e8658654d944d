/*
 * Empty abstract EpoxyModel subclass; subclasses choose the bound type T.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import com.airbnb.epoxy.EpoxyModel

abstract class DetailBaseEpoxyModel<T> : EpoxyModel<T>()
