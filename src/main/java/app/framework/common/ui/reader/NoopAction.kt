/*
 * Invoking it has no effect; it serves as the second callback for runAfterAd.
 */
package app.framework.common.ui.reader

import action.NoArgAction

object NoopAction : NoArgAction {
    override fun invoke() {
    }
}
