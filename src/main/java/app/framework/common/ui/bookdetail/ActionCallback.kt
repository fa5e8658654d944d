/*
 * Single-method callback contract; implementers put their action in execute.
 */
package app.framework.common.ui.bookdetail

interface ActionCallback {
    fun execute()
}
