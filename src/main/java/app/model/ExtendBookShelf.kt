/*
 * Mutable shelf entry around a BookShelf; list can nest further entries of the same type.
 */
package app.model

data class ExtendBookShelf(
    var bookShelf: BookShelf,
    var chapterId: Int,
    var chapterPosition: Int,
    var indexPosition: Int,
    var chapterTitle: String?,
    var readTime: Long,
    var favorite: Boolean,
    var autoSubscribe: Boolean,
    var favTime: Long,
    var list: List<ExtendBookShelf> = ArrayList()
){
    /**
     * Body properties are left out of equals, hashCode, copy and toString.
     */
    var shelfIndex = 0
    var sortOrder = 0
}
