package app.framework.common.ui.library

private class RecommendBookFetcher(private val model: LibraryViewModel) :
    (List<Int>) -> io.reactivex.SingleSource<out List<Int>> {
    /**
     * The ids are passed to getBookIdsByIds as an IntArray.
     */
    override fun invoke(p1: List<Int>): io.reactivex.SingleSource<out List<Int>> =
        model.recommendRepository.getBookIdsByIds(
            p1.toIntArray()
        )
}
