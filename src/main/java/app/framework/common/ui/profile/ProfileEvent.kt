/*
 * Profile screen outcomes: an update success, or an error with code and message.
 */
package app.framework.common.ui.profile

sealed class ProfileEvent {
    object UpdateSuccess : ProfileEvent()
    class ErrorEvent(val code: Int, val message: String) : ProfileEvent()
}
