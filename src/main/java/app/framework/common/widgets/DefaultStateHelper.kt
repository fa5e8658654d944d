/*
 * Wraps a StatusLayout so that a screen can switch between content, loading, empty,
 * empty-with-recommendations and error states and fill in those state views. Every call goes
 * through the nullable statusLayout, so once it is cleared the calls do nothing instead of
 * failing. bindLifecycle registers the helper as a lifecycle observer, and ON_DESTROY unregisters
 * it and drops the layout reference. The setters return the helper for chaining. They look up
 * child views of each state by id and cast them, so each state's layout must contain those ids
 * with matching view types.
 */
package app.framework.common.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.widgets.StatusLayout.State
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.novanovel.app.R

class DefaultStateHelper(var statusLayout: StatusLayout? = null) :
    LifecycleEventObserver {

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Only ON_DESTROY is handled. Nulling the layout stops the helper from holding on to the
     * destroyed screen's views.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }

    //展示内容
    fun showContent() {
        statusLayout?.showState(StatusLayout.State.CONTENT, false)
    }

    fun showLoading() {
        statusLayout?.showState(StatusLayout.State.LOADING, false)
    }

    //展示空页面
    fun showEmpty() {
        statusLayout?.showState(StatusLayout.State.EMPTY, false)
    }

    fun showEmptyRecommend() {
        statusLayout?.showState(StatusLayout.State.EMPTY_RECOMMEND, false)
    }

    //展示错误页面
    fun showError() {
        statusLayout?.showState(StatusLayout.State.ERROR, false)
    }

    /**
     * Only the owner from the latest call is stored, and only that owner is unregistered on
     * ON_DESTROY.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner): DefaultStateHelper {
        this.lifecycleOwner = lifecycleOwner
        this.lifecycleOwner!!.lifecycle.addObserver(this)
        return this
    }

    /**
     * 设置空页面显示信息
     */
    fun setEmpty(resId: Int, desc: String?): DefaultStateHelper {
        // With no layout this does nothing but still returns the helper, so chains keep working.
        statusLayout?.let {
            (it.getStateView(State.EMPTY, R.id.state_empty_desc) as TextView).text = desc
            (it.getStateView(State.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(resId)
        }
        return this
    }

    /**
     * Each call adds another item decoration and item touch listener to the same recommendation
     * RecyclerView, so repeated calls stack them. The image is always the fixed list-empty
     * drawable; resId is not a parameter here.
     */
    fun setEmptyRecommend(desc: String?, recommendTitle: String, layoutManager: RecyclerView.LayoutManager?, adapter: RecyclerView.Adapter<*>, listener: OnItemClickListener, decoration: RecyclerView.ItemDecoration): DefaultStateHelper {
        statusLayout?.let { layout ->
            (layout.getStateView(State.EMPTY_RECOMMEND, R.id.state_empty_desc) as TextView).text = desc
            (layout.getStateView(State.EMPTY_RECOMMEND, R.id.state_empty_recommend_title) as TextView).text = recommendTitle
            (layout.getStateView(State.EMPTY_RECOMMEND, R.id.state_empty_recommend) as RecyclerView).apply {
                isNestedScrollingEnabled = false
                this.layoutManager = layoutManager
                this.adapter = adapter
                addItemDecoration(decoration)
            }.also {
                (layout.getStateView(State.EMPTY_RECOMMEND, R.id.state_empty_image) as ImageView).setImageResource(R.drawable.img_list_empty_state)
                it.addOnItemTouchListener(listener)
            }
        }
        return this
    }

    /**
     * 设置出错页面显示信息
     */
    fun setErrorView(
        desc: String?,
        listener: View.OnClickListener?
    ): DefaultStateHelper {
        // The error image is always the fixed error drawable. The listener goes on the retry text
        // view, and passing null clears any listener set earlier.
        statusLayout?.let {
            (it.getStateView(State.ERROR, R.id.state_error_desc) as TextView).text = desc
            (it.getStateView(State.ERROR, R.id.state_error_image) as ImageView).setImageResource(R.drawable.img_error_state)
            (it.getStateView(
                State.ERROR,
                R.id.state_error_retry
            ) as TextView).setOnClickListener(listener)
        }
        return this
    }

    /**
     * 设置出错页面描述
     */
    fun setErrorDesc(desc: String?) {
        // Changes only the description text; the image and retry listener set earlier stay as they
        // were.
        statusLayout?.let {
            it.getStateView(
                State.ERROR,
                R.id.state_error_desc
            ).let { (it as TextView).text = desc }
        }

    }

    /**
     * 重置状态管理
     */
    fun reset(){
        statusLayout?.reset()
    }

    fun setErrorWithRetry(
        desc: String?,
        listener: View.OnClickListener?
    ): DefaultStateHelper {
        // Same effect as setErrorView.
        setErrorView(desc, listener)
        return this
    }


}
