/*
 * Applies m_2.K to a single BookLibraryEntity, the same per-row conversion BookExtensionListMapper
 * uses for a non-empty list.
 */
package com.elritix.data

import app.book.entity.BookLibraryEntity
import app.model.BookExtension
import kotlin.jvm.internal.m_2

internal object BookExtensionMapper : (BookLibraryEntity) -> BookExtension {
    override fun invoke(it: BookLibraryEntity): BookExtension = m_2.K(it)
}
