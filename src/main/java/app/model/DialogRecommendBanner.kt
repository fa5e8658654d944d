/*
 * Holds a dialog banner's target url, title and image url strings.
 */
package app.model

data class DialogRecommendBanner(
    val url:String,
    val title:String,
    val imageUrl:String,
)
