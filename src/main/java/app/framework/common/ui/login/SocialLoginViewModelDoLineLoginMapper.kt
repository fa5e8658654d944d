/*
 * Tags a Line sign-in flag, so that true becomes Resource(Pair(true, "line")).
 */
package app.framework.common.ui.login

import event.Resource

import kotlin.Pair

internal object DoLineLoginMapper : (Boolean) -> Resource<Pair<Boolean, String>> {
    override fun invoke(loginSuccess: Boolean) = Resource(Pair<Boolean, String>(loginSuccess, "line"))
}
