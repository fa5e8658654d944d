/*
 * Marks objects as shielded after a crash, and when Facebook SDK auto logging is on, analyzes the
 * throwable and saves a CrashShield report. handleCrash does nothing until enabled is set.
 */
package app.branerio

import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import java.util.Collections
import java.util.WeakHashMap

object FensaTixHelper {
    var enabled = false
    /**
     * Backed by a WeakHashMap, so an entry disappears once its object is garbage collected.
     */
    private val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
    fun handleCrash(throwable: Throwable?, obj: Any) {
        if (!enabled) return
        shieldedObjects.add(obj)
        if (throwable != null && FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
    }

    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }
}
