/*
 * Adapts a callback on Message values to take MessageModel items, passing each model through f_2.u
 * and then to the wrapped action.
 */
package com.elritix.common.transform

import com.facebook.internal.f_2
import com.elritix.common.network.model.MessageModel
import app.model.Message as Message2

internal class RegisterExpiredCallbackLambda(
   private val action: Function1<Message2, Unit>
) : Function1<MessageModel, Unit> {
   public override fun invoke(model: MessageModel) {
      this.action(f_2.u(model))
   }
}
