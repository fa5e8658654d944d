/*
 * Consumer of a ShelfQuickListModel that holds a DispatchingClickListener and a user id; each
 * invoke throws NullPointerException without reading the model.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel

internal class ShelfQuickConsumer(
    private val outer: DispatchingClickListener,
    private val userId: Int
) : (ShelfQuickListModel) -> Unit {
    override fun invoke(it: ShelfQuickListModel) {
        throw NullPointerException()
    }
}
