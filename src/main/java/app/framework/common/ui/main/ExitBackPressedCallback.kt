/*
 * Handles the back gesture for MainActivity by first letting the activity consume it and otherwise
 * asking the user whether to exit. The callback is enabled from construction, and the nested
 * listener closes the activity only when the exit dialog is confirmed.
 */
package app.framework.common.ui.main

import androidx.activity.OnBackPressedCallback
import app.dialog.ExitDialogFragment

internal class ExitBackPressedCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // The second call with backKeyPressed set runs only when the first returns false, and the
        // dialog appears only when both return false.
        if (!activity.handleBackPress() && !activity.handleBackPress(backKeyPressed = true)) {
            val fragment = ExitDialogFragment()
            fragment.listener = ExitDialogResultListener(activity)
            fragment.show(activity.supportFragmentManager, "ExitDialog")
        }
    }

    class ExitDialogResultListener(private val activity: MainActivity) : ExitDialogFragment.ExitListener {

        override fun onResult(isConfirmed: Boolean) {
            if (isConfirmed) {
                activity.finish()
            }
        }
    }
}
