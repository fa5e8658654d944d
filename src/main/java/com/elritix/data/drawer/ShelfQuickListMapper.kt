/*
 * Turns a ShelfQuickListModel into a list with one ShelfQuick per data entry, each made by m_2.H,
 * in the same order.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel
import entity.ShelfQuick
import kotlin.jvm.internal.m_2

internal object ShelfQuickListMapper : (ShelfQuickListModel) -> List<ShelfQuick> {
    override fun invoke(it: ShelfQuickListModel): List<ShelfQuick> = it.data.map { book ->
        m_2.H(book)
    }
}
