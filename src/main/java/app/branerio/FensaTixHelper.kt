package app.branerio

import com.facebook.internal.instrument.InstrumentData
import errors.ApiErrors
import sdk.SdkUtils
import java.util.Collections
import java.util.WeakHashMap

object FensaTixHelper {
    var enabled = false
    /**
     * Weak keys let recorded objects be garbage collected instead of kept alive here.
     */
    private val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
    fun handleCrash(throwable: Throwable?, obj: Any) {
        // While disabled, nothing is recorded, so isShielded returns false.
        if (!enabled) return
        shieldedObjects.add(obj)
        if (SdkUtils.isEnabled()) {
            ApiErrors.process(throwable)
            InstrumentData(throwable, InstrumentData.Type.FensaTix).d()
        }
    }

    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }
}
