/*
 * Tags a Facebook sign-in flag, so that true becomes Resource(Pair(true, "facebook")).
 */
package app.framework.common.ui.login

import event.Resource

import kotlin.Pair

internal object DoFacebookLoginMapper : (Boolean) -> Resource<Pair<Boolean, String>> {
    override fun invoke(loginSuccess: Boolean) = Resource(Pair<Boolean, String>(loginSuccess, "facebook"))
}
