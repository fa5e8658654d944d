package app.model

/**
 * Groups books, free books and acts with two Int page values and a list of class ids.
 */
data class PreferenceBookList(
    val list: List<Book>,
    val freeList: List<FreeBook>,
    val acts: List<ActAll>,
    val likeBookPage: Int,
    val otherBookPage: Int,
    val currentClass: List<Int>,
)
