package app.model

/**
 * The parameters are vals, so each is kept and readable after construction.
 */
class UpdateInfo(
    val content: String,
    val versionName: String,
    val title: String
)
