/*
 * A callback over a ThemeConfigModel list whose invoke always throws NullPointerException,
 * whatever list it is given.
 */
package com.elritix.data

import com.elritix.data.network.model.ThemeConfigModel

class ThemeDataRepositoryFetchThemeConfig(
    repository: ThemeDataRepository,
    private val cacheKey: String
) :
    (List<ThemeConfigModel>) -> Unit {
    override fun invoke(model: List<ThemeConfigModel>) {
        throw NullPointerException()
    }
}
