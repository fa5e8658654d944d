/*
 * Wraps a string-keyed map of AdConfig; as a plain class, its equality is by identity.
 */
package app.model

class BookEntries(val entries: Map<String, AdConfig>)
