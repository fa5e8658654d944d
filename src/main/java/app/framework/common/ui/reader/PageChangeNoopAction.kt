/*
 * Page-change counterpart of NoopAction; invoking it has no effect.
 */
package app.framework.common.ui.reader

import action.NoArgAction

object PageChangeNoopAction : NoArgAction {
    override fun invoke() {
    }
}
