/*
 * A supplier whose invoke always throws NullPointerException instead of returning a list.
 */
package com.elritix.data

private class ThemeDataRepositoryRxThemeConfig(repository: ThemeDataRepository) : () -> List<Any> {
    override fun invoke(): List<Any> {
        throw NullPointerException()
    }
}
