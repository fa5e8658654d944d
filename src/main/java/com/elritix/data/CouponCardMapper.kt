/*
 * Turns a MessageModel into Message by passing it to f_2.u.
 */
package com.elritix.data

import app.model.Message as Message2
import com.facebook.internal.f_2
import com.elritix.common.network.model.MessageModel

object CouponCardMapper : (MessageModel) -> Message2 by { f_2.u(it) }
