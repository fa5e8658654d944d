/*
 * Handles rewards item clicks by id: 12 opens the close-ad dialog and 13 opens an ActAll
 * activity's url through UrlRouter with the "lottery" tag. When eventStatus is 2, the
 * activity_is_over text is passed to x0_2.D instead. When the router reports the url was not
 * opened, LoginActivity starts for result with request code 111.
 */
package app.framework.common.ui.rewards

import android.content.Intent
import app.framework.common.ui.home.ItemSensorData as ItemClickExtra
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.login.LoginActivity
import app.navigation.UrlRouter
import app.model.ActAll
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R

class RewardsItemClickListener(private val fragment: RewardsFragment) :
    EpoxyOnItemClickListener {
    override fun onClick(id: Int, data: Any?, name: String?, resultCode: ItemClickExtra?) {
        with(fragment) {
            when (id) {
                12 -> showCloseAdDialog()
                // Ids other than 12 and 13, and data that is not an ActAll, do nothing.
                13 -> if (data != null && data is ActAll) {
                    if (data.eventStatus != 2) {
                        // Ask the user to log in when the link was not opened.
                        if (!UrlRouter()
                                .openUrl(requireActivity(), data.url, "lottery")
                        ) {
                            startActivityForResult(
                                Intent(
                                    requireContext(),
                                    LoginActivity::class.java
                                ), 111
                            )
                        }
                    } else x0_2.D(requireActivity(), getString(R.string.activity_is_over))
                }
            }
        }
    }
}
