package app.resource

/**
 * Page texts (HTML) read back from a web view, kept by the name of their [Key].
 */
class EmailRepository {

    val map: MutableMap<String, String> = HashMap()

    class Key(val name: String)
}
