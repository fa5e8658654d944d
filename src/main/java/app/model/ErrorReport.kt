package app.model

/**
 * Plain class, not a data class, built from desc, msg and page strings.
 */
class ErrorReport(desc: String, msg: String, page: String)
