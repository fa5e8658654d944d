/*
 * Pairs an event id with its dialog show time; both are mutable.
 */
package app.popup.model

data class UserActionDialogTime(var id: Int, var showTime: Int)
