package group.deny.app.reader

/**
 * What the page view asks its host at chapter edges: whether a neighbour chapter exists, and to
 * load or preload one. The view calls the forms below the line; a host implements the first five.
 */
interface ReaderCallback {
    fun isLastChapter(): Boolean

    fun isFirstChapter(): Boolean

    fun loadNextChapter()

    fun loadPrevChapter()

    fun preloadNextChapter()

    // The page view's names for the same questions.
    fun interceptNext(): Boolean = isLastChapter()

    fun interceptPrevious(): Boolean = isFirstChapter()

    fun onNoNextChapter() = loadNextChapter()

    fun onNoPreviousChapter() = loadPrevChapter()

    fun onChapterEntered() = preloadNextChapter()

    // A chapter was put on the page: its next one is fetched ahead.
    fun onReady() = preloadNextChapter()
}
