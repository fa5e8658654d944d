/*
 * Applies m_2.G to each DownloadEntity in order, so an empty list yields an empty list.
 */
package com.elritix.data

import app.book.entity.DownloadEntity
import kotlin.jvm.internal.m_2
import app.model.Download

internal object RxDownloadListMapper : Function1<List<DownloadEntity>, List<Download>> {
    override fun invoke(list: List<DownloadEntity>) = list.map { m_2.G(it) }
}
