/*
 * Adapts stored callbacks to RxJava's Predicate, Function and Consumer interfaces and to
 * BannerView's listener, so one class can be passed wherever any of them is expected. For the Rx
 * interfaces target must be a one-argument function, and test also needs it to return a Boolean or
 * the cast fails at run time. The banner path needs target to be a LibraryFragment, and unknown
 * kinds in accept need a SettingsFragment, so kind and target must be chosen together.
 */
package app.framework.common.ui.library

import android.content.Intent
import android.view.View
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.settings.SettingsFragment
import androidx.core.os.bundleOf
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import app.model.ActOperation
import app.navigation.UrlRouter
import elritix.io.component.widget.BannerView

// kind selects which wrapped callback this instance serves.
class LibraryListener(
    val target: Any,
    val kind: Int
) : io.reactivex.functions.Predicate<Any>,
    io.reactivex.functions.Function<Any, Any>,
    BannerView.BannerListener,
    io.reactivex.functions.Consumer<Any?> {
    override fun accept(p1: Any?) {
        // Kinds 0 through 18 all behave the same, handing p1 to target; every other kind treats
        // target as a SettingsFragment.
        when (kind) {
            0 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            1 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            2 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            3 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            4 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            5 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            6 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            7 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            8 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            9 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            10 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            11 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            12 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            13 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            14 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            15 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            16 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            17 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            18 -> {
                (target as (Any?) -> Unit).invoke(p1)
            }
            else -> {
                (target as SettingsFragment).also {
                    // The host activity gets a back press first, skipped if the fragment has no
                    // activity, and then LoginActivity is started from the fragment's context.
                    it.activity?.onBackPressed()
                    LoginActivity.start(it.requireContext())
                }
            }
        }
    }

    override fun apply(p1: Any): Any {
        // Both branches invoke target the same way, so kind does not change what apply returns.
        return when (kind) {
            1 -> {
                (target as (Any?) -> Any).invoke(p1)
            }
            else -> {
                (target as (Any?) -> Any).invoke(p1)
            }
        }
    }

    fun onBannerClick(view: View?, position: Int, data: Any?) {
        val fragment = target as LibraryFragment
        // openUrl's Boolean result picks the branch below: true records the click in both
        // analytics calls, false starts LoginActivity instead.
        val result = UrlRouter().openUrl(
            fragment.requireContext(),
            (data as ActOperation).url,
            sourcePage = "library"
        )
        if (result) {
            val actId = data.actId.toString()
            // The Facebook event records a fixed position of "18" rather than the position
            // argument.
            FacebookAnalytics.mFbLogger.logEvent(
                "event_banner_click",
                bundleOf(Pair("position", "18"), Pair("event_id", actId))
            )
            SensorsAnalytics.trackBannerClick(
                bannerId = data.actId.toString(),
                bannerPosition = data.popPosition.toString(),
                eventId = data.eventId,
                groupId = data.groupId.toString()
            )
        }
        if (!result) {
            val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
            intent.putExtra("source_page", "library")
            fragment.startActivity(intent)
        }
    }

    override fun test(p1: Any): Boolean {
        // Example: a target returning true passes the item through a filter; a non-Boolean result
        // throws ClassCastException.
        return target.let { it as (Any?) -> Any }.invoke(p1) as Boolean
    }
}
