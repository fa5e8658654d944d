/*
 * Holds strings for a title, url, icon, appLink and action, plus one integer section.
 */
package app.model

data class StoreNavigation(
    val title: String,
    val url: String,
    val icon: String,
    val appLink: String,
    val section: Int,
    val action: String
)
