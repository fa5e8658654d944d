package app.framework.common

/**
 * Push topic for each app language (language code as Locale reports it, "in" read as "id").
 * MainActivity subscribes to the current language's topic and drops the others.
 */
object PushTopics {
    val byLanguage: Map<String, String> = mapOf(
        "en" to "lang_en",
        "zh" to "lang_zh",
        "es" to "lang_es",
        "id" to "lang_id"
    )
}
