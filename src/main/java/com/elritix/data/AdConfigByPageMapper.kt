/*
 * Wraps the m_2.I conversion from AdsConfigEntity to AdConfig as a function object.
 */
package com.elritix.data

import app.book.entity.AdsConfigEntity
import app.model.AdConfig
import kotlin.jvm.internal.m_2

private object AdConfigByPageMapper : (AdsConfigEntity) -> AdConfig {
    override fun invoke(it: AdsConfigEntity): AdConfig = m_2.I(it)
}
