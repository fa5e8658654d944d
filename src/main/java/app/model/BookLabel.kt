/*
 * Data class pairing a title with its list of Item values.
 */
package app.model

data class BookLabel(val item : List<Item>,val title : String)
