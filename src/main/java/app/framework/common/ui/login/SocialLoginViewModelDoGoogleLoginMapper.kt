/*
 * Tags a Google sign-in flag, so that false becomes Resource(Pair(false, "google")).
 */
package app.framework.common.ui.login

import event.Resource

import kotlin.Pair

internal object DoGoogleLoginMapper : (Boolean) -> Resource<Pair<Boolean, String>> {
    override fun invoke(loginSuccess: Boolean) = Resource(Pair<Boolean, String>(loginSuccess, "google"))
}
