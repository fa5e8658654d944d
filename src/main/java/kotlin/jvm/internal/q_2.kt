/*
 * Groups unrelated helpers: exception dispatch for a coroutine context, a feature-check callback,
 * card view elevation and padding, a TreeMap factory, and a factory returning o1_2(null). The card
 * helpers reach the background through c, and g always ends with h, so the padding follows each
 * elevation update.
 */
package kotlin.jvm.internal

import androidx.cardview.widget.CardView
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.j0_2
import com.google.gson.internal.ObjectConstructor
import java.util.TreeMap
import kotlinx.coroutines.o1_2
import kotlinx.coroutines.y_2
import kotlinx.coroutines.z_2

object q_2 : FeatureManager.Callback, ObjectConstructor<Map<Any, Any>> {
  @JvmStatic
  fun f(context: kotlin.coroutines.e_2, exception: Throwable) {
    // Reassigned when handling fails, so the final fallback gets the wrapped error.
    var error = exception
    try {
      // read for the handler type's class initialization
      y_2.e0
      // A handler found in the context consumes the exception, and no fallback runs then.
      val handler = context.get(y_2.a_2.c)
      if (handler != null) {
        handler.handleException(context, error)
        return
      }
    } catch (t: Throwable) {
      // If the handler rethrew the same exception, it is passed on as is rather than wrapped.
      if (error !== t) {
        val runtimeException = RuntimeException("Exception while trying to handle coroutine exception", t)
        com.facebook.internal.f_2.a(runtimeException, error)
        error = runtimeException
      }
      z_2.a(context, error)
      return
    }
    z_2.a(context, error)
  }

  override fun onCompleted(enabled: Boolean) {
    if (enabled) {
      // read for ModelManager's class initialization
      ModelManager.a
      // The call runs only when w3.a_2.b is false; any throwable goes to w3.a_2.a instead of
      // propagating.
      if (!w3.a_2.b(ModelManager::class.java)) {
        try {
          j0_2.X(n3.e_2.c)
        } catch (e: Throwable) {
          w3.a_2.a(e, ModelManager::class.java)
        }
      }
    }
  }

  // the card background drawable held by the view's delegate
  fun c(cardView: n.a_2): n.b_2 = (cardView as CardView.a).a as n.b_2

  fun d(cardView: n.a_2): Float = c(cardView).e

  fun e(cardView: n.a_2): Float = c(cardView).a

  fun g(cardView: n.a_2, elevation: Float) {
    val background = c(cardView)
    val delegate = cardView as CardView.a
    val useCompatPadding = delegate.`this$0`.useCompatPadding
    val preventCornerOverlap = delegate.a()
    // Only a change in elevation or in either padding flag rebuilds and redraws the background.
    if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
      background.e = elevation
      background.f = useCompatPadding
      background.g = preventCornerOverlap
      background.c(null)
      background.invalidateSelf()
    }
    h(cardView)
  }

  fun h(cardView: n.a_2) {
    val delegate = cardView as CardView.a
    if (!delegate.`this$0`.useCompatPadding) {
      // Without compat padding, all four paddings are zero.
      delegate.b(0, 0, 0, 0)
      return
    }
    val maxCardElevation = d(cardView)
    val radius = e(cardView)
    // Fractional sizes round up, e.g. 3.2 becomes 4, so the padding is never below the computed
    // value.
    val hp1 = Math.ceil(n.c_2.a(maxCardElevation, radius, delegate.a()).toDouble()).toInt()
    val vp1 = Math.ceil(n.c_2.b(maxCardElevation, radius, delegate.a()).toDouble()).toInt()
    delegate.b(hp1, vp1, hp1, vp1)
  }

  /**
   * A new, empty TreeMap per call, so its keys need a natural order that compares them with each
   * other.
   */
  override fun construct(): Map<Any, Any> {
    return TreeMap<Any, Any>()
  }

  @JvmStatic
  fun a(): kotlinx.coroutines.r_2 {
    return o1_2(null)
  }
}
