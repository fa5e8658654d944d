/*
 * Sends a tap on the end page back through the hosting EndActivity's back handling.
 */
package app.framework.common.ui.reader.end

import android.view.View

class BackClickListener(private val fragment: EndFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment.requireActivity() as EndActivity).onBackPressed()
    }
}
