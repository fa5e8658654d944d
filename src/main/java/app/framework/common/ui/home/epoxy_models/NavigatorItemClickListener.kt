/*
 * Turns a tapped grid position into the matching StoreNavigation and passes it to the owning
 * NavigatorItem's listener, doing nothing when none is set.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class NavigatorItemClickListener(
    private val navigatorItem: NavigatorItem
) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        navigatorItem.listener?.invoke(navigatorItem.storeNavigation[position])
    }
}
