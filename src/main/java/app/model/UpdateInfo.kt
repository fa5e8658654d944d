package app.model

/**
 * The parameters lack val, so none is kept or readable after construction.
 */
class UpdateInfo(
    content: String,
    versionName: String,
    title: String
)
