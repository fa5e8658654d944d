/*
 * Passes a pair's Long and String, in that order, to the view model's loginWithUUID.
 */
package app.framework.common.ui.profile

class ProfileLoginWithUuidConsumer(private val fragment: ProfileFragment) : (Pair<Long, String>) -> Unit {

    override fun invoke(pair: Pair<Long, String>) {
        fragment.mViewModel.loginWithUUID(pair.first, pair.second)
    }
}
