/*
 * Adds one Epoxy item model per book in a recommend group to the controller, in list order. Each
 * model carries its book, sensor data using the list index as both group and page index with
 * recommend index 0, and click, visibility and full-visibility callbacks tied to the fragment.
 */
package app.framework.common.ui.library

import app.framework.common.ui.home.ItemSensorData
import app.model.Recommend
import com.airbnb.epoxy.EpoxyController

internal class RecommendModelsBuilder(
    private val recommend: Recommend,
    private val fragment: LibraryFragment
) : (EpoxyController) -> Unit {

    override fun invoke(withModels: EpoxyController) {
        recommend.dataList.forEachIndexed { index, data ->
            LibraryRecommendItemModel().apply {
                // Ids follow the list index, so the third book is libraryRecommendItem 2.
                withTextId("libraryRecommendItem $index")
                book(data)
                sensorData(
                    ItemSensorData(
                        bookId = data.id.toString(),
                        indexInGroup = index,
                        indexInPage = index,
                        recommendIndex = 0,
                        recommendId = recommend.recommendId.toString()
                    )
                )
                recommend(recommend)
                listener(RecommendItemClickCallback(fragment, index))
                visibleChangeListener(RecommendVisibilityCallback(fragment))
                fullVisibleChangeListener(RecommendBannerVisibilityCallback(fragment))
            }
                .also(withModels::add)
        }
    }
}
