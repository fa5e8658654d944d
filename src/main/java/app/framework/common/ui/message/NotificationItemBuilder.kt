package app.framework.common.ui.message

/** What NotificationItem_'s setters hand back, so the calls can be chained. */
interface NotificationItemBuilder
