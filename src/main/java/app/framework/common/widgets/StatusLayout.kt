package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.novanovel.app.R

/**
 * Lies over a screen's content and shows its loading, empty, empty-with-recommendations or error
 * page (layouts status_layout_*). In the CONTENT state it hides itself, so the content under it
 * shows and takes the touches. Each page is inflated the first time it is needed.
 */
class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State(val layout: Int) {
        CONTENT(0),
        LOADING(R.layout.status_layout_loading),
        EMPTY(R.layout.status_layout_empty),
        EMPTY_RECOMMEND(R.layout.status_layout_empty_recommend),
        ERROR(R.layout.status_layout_error)
    }

    private val pages = HashMap<State, View>()

    var state: State = State.CONTENT
        private set

    init {
        visibility = GONE
    }

    /** Shows the page of [state] and hides the others; [animate] fades the page in. */
    fun showState(state: State, animate: Boolean) {
        this.state = state
        if (state == State.CONTENT) {
            visibility = GONE
            return
        }
        val page = page(state)
        pages.forEach { (key, view) -> view.visibility = if (key == state) VISIBLE else GONE }
        visibility = VISIBLE
        if (animate) {
            page.alpha = 0f
            page.animate().alpha(1f).start()
        }
    }

    /** The view with [id] in the page of [state], inflating that page if it isn't yet. */
    fun getStateView(state: State, id: Int): View = page(state).findViewById<View>(id)!!

    fun showLoading() = showState(State.LOADING, false)

    fun loading() = showLoading()

    /** The loading page's view. */
    fun getLottie(): View = page(State.LOADING)

    val emptyRecommendView: View
        get() = page(State.EMPTY_RECOMMEND)

    /** Back to the content, dropping the pages so they are inflated afresh. */
    fun reset() {
        removeAllViews()
        pages.clear()
        state = State.CONTENT
        visibility = GONE
    }

    private fun page(state: State): View = pages.getOrPut(state) {
        LayoutInflater.from(context).inflate(state.layout, this, false).also {
            it.visibility = GONE
            addView(it)
        }
    }
}
