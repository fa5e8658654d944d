/*
 * Builds a TagListController under Robolectric with a bare Application and reads its adapter's
 * models directly, with no activity or views. Only the three footer model classes are kept and
 * compared by class.
 */
package app.framework.common.ui.home.tag

import android.os.Looper
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tag book list's footer: at most one footer shows, "no more books" before "load
 * failed" before "loading".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagListControllerTest {

    @Test
    fun onlyTheEndedFooterShowsWhenAllAreRequested() {
        val controller = TagListController()
        // All three footers are requested in this order, so the ended footer must win over the two
        // asked for before it.
        controller.showLoadMore()
        controller.showLoadMoreFailed()
        controller.showLoadMoreEnded()
        // Runs the work posted to the main looper, so the model build is done before copyOfModels
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val footers = controller.adapter.copyOfModels.filter {
            it is LoadMoreEndedItem_ || it is LoadMoreFailedItem_ || it is LoadMoreItemModel
        }
        assertEquals(listOf(LoadMoreEndedItem_::class.java), footers.map { it.javaClass })
    }
}
