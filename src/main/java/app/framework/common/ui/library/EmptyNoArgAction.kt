/*
 * A no-argument function that does nothing, for places that require a task.
 */
package app.framework.common.ui.library

object EmptyNoArgAction : () -> Unit {
    override fun invoke() {
        // dummy
    }
}
