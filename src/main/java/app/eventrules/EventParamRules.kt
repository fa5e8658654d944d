/*
 * Keeps per-event parameter rules parsed from the restrictive data setting in the Facebook app
 * settings, and looks up the value mapped to an event parameter. loadRules fills rules and
 * processEventNames, and getParamValue reads a snapshot of rules. Both methods return at once when
 * FensaTixHelper reports this object as shielded. Both swallow exceptions and pass any other
 * throwable to handleCrash.
 */
package app.eventrules

import app.branerio.FensaTixHelper
import com.facebook.FacebookSdk as AppIdSource
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

object EventParamRules {
    @JvmField
    var enabled = false
    @JvmField
    val rules = ArrayList<EventRule>()
    /**
     * Event names whose rule carries a process_event_name entry.
     */
    @JvmField
    val processEventNames = CopyOnWriteArraySet<String>()

    /**
     * Returns the value from the first rule whose eventName matches and whose params contain
     * paramName, or null when nothing matches or anything throws.
     */
    fun getParamValue(eventName: String, paramName: String): String? {
        if (FensaTixHelper.isShielded(this)) {
            return null
        }
        try {
            // Iterates a copy, so later changes to rules do not affect this loop.
            val rulesCopy = ArrayList(rules)
            for (rule in rulesCopy) {
                if (rule != null && eventName == rule.eventName) {
                    val paramKeys = rule.params.keys
                    for (paramKey in paramKeys) {
                        if (paramName == paramKey) {
                            return rule.params[paramKey]
                        }
                    }
                }
            }
            return null
        } catch (e: Exception) {
            return null
        } catch (th: Throwable) {
            FensaTixHelper.handleCrash(th, this)
            return null
        }
    }

    fun loadRules() {
        if (FensaTixHelper.isShielded(this)) {
            return
        }
        try {
            // A null settings result or an empty restrictive setting returns early and leaves the
            // existing rules untouched.
            val fetchAppSettings = FetchedAppSettingsManager.queryAppSettings(AppIdSource.getApplicationId(), false)
            var rulesJson: String
            if (fetchAppSettings != null) {
                var t = fetchAppSettings.restrictiveDataSetting
                if (t != null && !t.isEmpty()) {
                    rulesJson = t
                } else {
                    return
                }
            } else {
                return
            }
            // Parsing happens before clearing, so malformed JSON throws here and keeps the
            // previous rules.
            val rulesObject = JSONObject(rulesJson)
            rules.clear()
            processEventNames.clear()
            val keys = rulesObject.keys()
            while (keys.hasNext()) {
                // Each top-level key is an event name, and rulesJson is reused to hold it.
                rulesJson = keys.next()
                // getJSONObject throws if a value is not an object, which stops the loop and
                // leaves only the rules added so far.
                val ruleObject = rulesObject.getJSONObject(rulesJson)
                if (ruleObject != null) {
                    val rule = ruleObject.optJSONObject("restrictive_param")
                    // An event without restrictive_param gets no rule but can still enter
                    // processEventNames; {"A":{"process_event_name":1}} adds only A there.
                    val eventRule = EventRule(rulesJson, HashMap())
                    if (rule != null) {
                        eventRule.params = Utility.convertJSONObjectToStringMap(rule)
                        rules.add(eventRule)
                    }
                    if (ruleObject.has("process_event_name")) {
                        processEventNames.add(eventRule.eventName)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (th: Throwable) {
            FensaTixHelper.handleCrash(th, this)
        }
    }

    /**
     * Mutable pair of an event name and its parameter-name-to-value map.
     */
    class EventRule(
        var eventName: String,
        var params: Map<String, String>
    )
}
