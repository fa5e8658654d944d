package app.framework.common.widgets

import android.view.View
import android.widget.TextView
import com.novanovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * How a list screen shows its load state through the helper: a failed load shows the error page
 * with its text and a retry that reloads; an empty result shows the empty page; loaded content
 * hides the state layout so the list under it shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultStateHelperTest {
    private val layout = StatusLayout(RuntimeEnvironment.getApplication())
    private val helper = DefaultStateHelper(layout)

    @Test
    fun errorPageShowsTextAndRetries() {
        var retried = 0
        helper.setErrorView("No network") { retried++ }
        helper.showError()

        assertEquals(View.VISIBLE, layout.visibility)
        assertEquals(StatusLayout.State.ERROR, layout.state)
        val desc = layout.getStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView
        assertEquals("No network", desc.text.toString())
        layout.getStateView(StatusLayout.State.ERROR, R.id.state_error_retry).performClick()
        assertEquals(1, retried)
    }

    @Test
    fun emptyThenContent() {
        helper.setEmpty(R.drawable.img_list_empty_state, "Nothing here yet")
        helper.showEmpty()
        val empty = layout.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView
        assertEquals("Nothing here yet", empty.text.toString())
        assertEquals(View.VISIBLE, layout.visibility)

        helper.showContent()
        assertEquals(View.GONE, layout.visibility)
        assertTrue(layout.state == StatusLayout.State.CONTENT)
    }
}
