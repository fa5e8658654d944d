package app.framework.common.ui.message

import app.model.NewMessage

/** The notification screen reads a message's id as messageId. */
internal val NewMessage.messageId: Int
    get() = id
