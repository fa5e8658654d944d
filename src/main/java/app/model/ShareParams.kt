/*
 * Plain class constructed from title, description, cover and url strings.
 */
package app.model

class ShareParams(
        title: String,
        description: String,
        cover: String,
        url: String
)
