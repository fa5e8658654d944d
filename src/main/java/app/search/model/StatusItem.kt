/*
 * Holds one status entry's numeric id and name, both read-only.
 */
package app.search.model

data class StatusItem(val statusId: Int,
                 val statusName: String)
