/*
 * Gives the same result as ShelfQuickListMapper, one ShelfQuick per data entry via m_2.H in order,
 * but builds it through a named local.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel
import entity.ShelfQuick
import kotlin.jvm.internal.m_2

internal object ShelfQuickListMapperAlt : (ShelfQuickListModel) -> List<ShelfQuick> {

    override fun invoke(it: ShelfQuickListModel): List<ShelfQuick> {
        val shelfQuickList = it.data.map { book -> m_2.H(book) }

        return shelfQuickList
    }
}
