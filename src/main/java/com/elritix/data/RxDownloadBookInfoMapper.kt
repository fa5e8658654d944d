/*
 * Function object that hands one DownloadEntity to m_2.G and returns its Download.
 */
package com.elritix.data

import app.book.entity.DownloadEntity
import kotlin.jvm.internal.m_2
import app.model.Download

internal object RxDownloadBookInfoMapper : Function1<DownloadEntity, Download> {
    override fun invoke(it: DownloadEntity): Download = m_2.G(it)
}
