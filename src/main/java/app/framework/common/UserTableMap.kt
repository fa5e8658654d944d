/*
 * Maps language codes to user table names, keeping the order in which they were inserted.
 */
package app.framework.common

class UserTableMap {
    companion object {
        /**
         * User Table
         */
        @JvmField
        val languageToTable = linkedMapOf(
            "en" to "user_en", "zh" to "user_zh"
        )
    }
}
