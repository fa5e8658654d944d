/*
 * Reduces a CheckerModel response to just its exists flag.
 */
package com.elritix.data.network

import com.elritix.data.network.model.CheckerModel

internal object CheckUserMobileExistsMapper : (CheckerModel) -> Boolean {
    override fun invoke(it: CheckerModel): Boolean {
        return it.exists
    }
}
