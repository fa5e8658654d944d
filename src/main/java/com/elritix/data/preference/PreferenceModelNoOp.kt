/*
 * Provides a function object that accepts a PreferenceModel and ignores it.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel

/**
 * No Operation
 */
internal object PreferenceModelNoOp : (PreferenceModel) -> Unit {
    override fun invoke(model: PreferenceModel) {
    }
}
