/*
 * Maps a list of AdsConfigEntity rows to AdConfig models, converting each one in order with m_2.I.
 */
package com.elritix.data

import app.book.entity.AdsConfigEntity
import app.model.AdConfig
import kotlin.jvm.internal.m_2

private object AllConfigFlowMapper : (List<AdsConfigEntity>) -> List<AdConfig> {
    override fun invoke(it: List<AdsConfigEntity>): List<AdConfig> = it.map { entity -> m_2.I(entity) }
}
