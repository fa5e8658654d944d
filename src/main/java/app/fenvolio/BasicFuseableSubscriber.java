/*
 * Base for a subscriber placed between an upstream kc.d_2 and an eb.a_2 downstream, which it
 * presents with itself as an f_2 queue. onSubscribe must come first. It records the upstream,
 * keeps it as queueSubscription when it implements f_2, and then passes this object on. request
 * and cancel reach upstream; clear, isEmpty and fusion reach queueSubscription.
 */
package app.fenvolio;

import eb.e_2;
import eb.f_2;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class BasicFuseableSubscriber<T, R> implements eb.a_2<T>, f_2<R> {

  public final eb.a_2<? super R> downstream;

  public kc.d_2 upstream;

  public f_2<T> queueSubscription;

  public boolean done;

  public int sourceMode;

  public BasicFuseableSubscriber(eb.a_2<? super R> actual) {
    this.downstream = actual;
  }

  public final void fail(Throwable t) {
    io.reactivex.exceptions.Exceptions.throwIfFatal(t);
    upstream.cancel();
    onError(t);
  }

  public final int transitiveFusion(int mode) {
    e_2<T> qs = queueSubscription;
    // Fusion is forwarded only if an upstream queue exists and bit (1 << 2) of mode is clear. Mode
    // 3 is asked upstream, with a nonzero answer kept in sourceMode; mode 7 gets 0 at once.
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
    // After done is set, further errors are routed to hb.a_2.b, not downstream.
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
