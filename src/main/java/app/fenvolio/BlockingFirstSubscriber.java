/*
 * Captures the first item of an unbounded request using a latch of count one. The first onNext
 * stores the item, cancels upstream and releases waiters, and an error is kept only if no item
 * arrived first.
 */
package app.fenvolio;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.CountDownLatch;

import ya.h_2;

public final class BlockingFirstSubscriber<T> extends CountDownLatch implements h_2<T> {
  public Object value;
  public Throwable error;
  public kc.d_2 upstream;

  public BlockingFirstSubscriber() {
    super(1);
  }

  @Override
  public void onComplete() {
    countDown();
  }

  @Override
  public void onError(Throwable t) {
    if (value == null) {
      this.error = t;
    } else {
      hb.a_2.b(t);
    }
    countDown();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onNext(T t) {
    // Items after the first are ignored once value is set.
    if (value == null) {
      this.value = t;
      upstream.cancel();
      countDown();
    }
  }

  @Override
  public void onSubscribe(kc.d_2 s) {
    if (SubscriptionHelper.validate(this.upstream, s)) {
      this.upstream = s;
      s.request(Long.MAX_VALUE);
    }
  }
}
