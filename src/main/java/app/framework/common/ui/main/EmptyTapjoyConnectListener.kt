/*
 * Implements the Tapjoy connect listener with success and failure callbacks that do nothing.
 */
package app.framework.common.ui.main

import com.tapjoy.TJConnectListener

class EmptyTapjoyConnectListener:TJConnectListener {
    override fun onConnectSuccess() {

    }

    override fun onConnectFailure() {

    }
}
