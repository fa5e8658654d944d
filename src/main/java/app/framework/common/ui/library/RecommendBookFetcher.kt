package app.framework.common.ui.library

private class RecommendBookFetcher(private val model: LibraryViewModel) :
    (List<Int>) -> ya.w_2<out List<Int>> {
    /**
     * The ids are passed to requestBooks as an IntArray.
     */
    override fun invoke(p1: List<Int>): ya.w_2<out List<Int>> =
        model.recommendRepository.requestBooks(
            p1.toIntArray()
        )
}
