/*
 * Callbacks through which inner queued subscribers report items, errors and completion, plus a
 * drain trigger.
 */
package app.fenvolio;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

public interface InnerQueueDrainer<T> {
  void drain();

  void innerNext(InnerQueuedSubscriber<T> inner, T value);

  void innerError(InnerQueuedSubscriber<T> inner, Throwable t);

  void innerComplete(InnerQueuedSubscriber<T> inner);
}
