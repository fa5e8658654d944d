/*
 * Wraps a mutable map from String keys to ActQuick values; each instance gets its own new empty
 * map by default, but copy() shares the same map.
 */
package app.model

data class ActQuickMap(
    val collection: MutableMap<String, ActQuick> = mutableMapOf()
)
