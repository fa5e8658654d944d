/*
 * Holds a category entry keyed by an Int groupId, with cover and appLink strings.
 */
package app.model

data class StoreCategoryNew(val groupId: Int, val name: String, val cover: String, val appLink: String)
