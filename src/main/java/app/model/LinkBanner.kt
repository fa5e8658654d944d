/*
 * Holds three strings for a banner: a url, an image and a floatImage.
 */
package app.model

data class LinkBanner(
    val url: String,
    val image: String,
    val floatImage: String
)
