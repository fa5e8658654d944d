package app.framework.common.ui.web

import event.Resource

/** The actions of the web page's bottom menu. */
enum class Action { BACK, REFRESH, FORWARD, REPORT, CLOSE }

// Names the web screens read these by.

val <T> Resource<T>.payload: T? get() = data

val app.model.Message.msg: String get() = desc
