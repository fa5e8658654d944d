/*
 * Base for a subscriber that sits between an upstream kc.d_2 and a kc.c_2 downstream, and offers
 * itself to the downstream as an f_2 queue. onSubscribe must run first. It stores the upstream,
 * keeps it as queueSubscription if it also implements f_2, and only then passes this object on.
 * request and cancel go to upstream, while clear, isEmpty and fusion requests go to
 * queueSubscription.
 */
package app.fenvolio;

import eb.e_2;
import eb.f_2;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import ya.h_2;

public abstract class BasicFuseableFlowSubscriber<T, R> implements h_2<T>, f_2<R> {

  public final kc.c_2<? super R> downstream;

  public kc.d_2 upstream;

  public f_2<T> queueSubscription;

  public boolean done;

  public int sourceMode;

  public BasicFuseableFlowSubscriber(kc.c_2<? super R> downstream) {
    this.downstream = downstream;
  }

  public final void fail(Throwable t) {
    io.reactivex.exceptions.Exceptions.throwIfFatal(t);
    upstream.cancel();
    onError(t);
  }

  /**
   * Asks upstream to fuse only when it is an f_2 and bit (1 << 2) of mode is clear. For example,
   * mode 3 is forwarded and a nonzero reply is stored in sourceMode, while mode 7 returns 0
   * without asking.
   */
  public final int transitiveFusion(int mode) {
    e_2<T> qs = queueSubscription;
    if (qs != null && (mode & (1 << 2)) == 0) {
      int fusionMode = qs.requestFusion(mode);
      if (fusionMode != 0) {
        sourceMode = fusionMode;
      }
      return fusionMode;
    }
    return 0;
  }

  @Override
  public void onComplete() {
    if (done) {
      return;
    }
    done = true;
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable e) {
    // Once a terminal signal has been sent, later errors go to hb.a_2.b instead of downstream.
    if (done) {
      hb.a_2.b(e);
      return;
    }
    done = true;
    downstream.onError(e);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void onSubscribe(kc.d_2 subscription) {

    if (SubscriptionHelper.validate(this.upstream, subscription)) {
      this.upstream = subscription;
      if (subscription instanceof f_2) {
        this.queueSubscription = (f_2<T>) subscription;
      }

      downstream.onSubscribe(this);
    }
  }

  @Override
  public final void cancel() {
    upstream.cancel();
  }

  @Override
  public final void clear() {
    queueSubscription.clear();
  }

  @Override
  public final boolean isEmpty() {
    return queueSubscription.isEmpty();
  }

  @Override
  public final boolean offer(R value) {
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public final void request(long n) {
    upstream.request(n);
  }
}
