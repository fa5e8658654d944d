package group.deny.app.util

import android.view.View

object ViewUtils {

    // Shows or hides the soft keyboard for the view.
    @JvmStatic
    fun setSoftInputVisible(view: View, visible: Boolean) = AppInstallUtil.setKeyboardVisible(view, visible)
}
