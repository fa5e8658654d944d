package app.framework.common.ui.message

import com.airbnb.epoxy.ModelCollector

/** Adds a notification row built by [block], as NotificationController writes its rows. */
inline fun ModelCollector.notificationItem(block: NotificationItem_.() -> Unit) {
    add(NotificationItem_().apply(block))
}
