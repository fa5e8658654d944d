/*
 * Pushes RxStore's shared invalidation token into the wrapped emitter on every call, ignoring the
 * key.
 */
package com.elritix.common.transform

import io.reactivex.FlowableEmitter as f_2

internal class DisposableCallback(private val emitter: f_2<Any>) : Function1<String, Unit> {
   public override fun invoke(key: String) {
      this.emitter.onNext(RxStore.invalidationToken)
   }
}
