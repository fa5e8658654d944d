/*
 * Success callback for getUserCenterMotionMenu that pushes each received menu list unchanged into
 * motionMenuSubject.
 */
package app.framework.common.ui.mine

import app.model.MotionMenu

internal class MotionMenuSuccess(private val model: AccountCenterViewModel) : (List<MotionMenu>) -> Unit {
	override fun invoke(it: List<MotionMenu>) {
		model.motionMenuSubject.onNext(it)
	}
}
