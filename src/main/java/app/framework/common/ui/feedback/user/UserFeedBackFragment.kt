/*
 * Shows the user's feedback list with paging, pull-to-refresh and image preview. Each LoadState
 * from the view model's feedSubject updates the state helper and the adapter. Whether the swipe
 * spinner is showing decides if a successful page replaces the list or is appended to it. Refresh,
 * retry and a sent feedback request offset 0, and load-more requests from the current item count.
 */
package app.framework.common.ui.feedback.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.widgets.DefaultStateHelper
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.UserFeedBinding
import event.LoadState
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach as e_2
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import org.json.JSONObject
import ui.swiperefresh.SwipeRefreshObservable
import app.scheduler.AppSchedulers

/**
 * 反馈列表页面
 */
class UserFeedBackFragment : BaseFragment<UserFeedBinding>() , ScreenAutoTracker{

    val viewModel by lazy {
        ViewModelProvider(this, UserFeedBackViewModel.Factory())[UserFeedBackViewModel::class.java]
    }
    private lateinit var stateHelper: DefaultStateHelper
    @JvmField val adapter = UserFeedBackAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UserFeedBinding.bind(inflater.inflate(R.layout.user_feed_back_frag, container, false))

    override fun onIntentResult(intent: Intent?, resultCode: Int, requestCode: Int) {
        // Turning the spinner on here matters: the next Success sees it and replaces the list
        // instead of appending to it.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.requestFeedList(0)//刷新重新请求
            mBinding.userFeedRefresh.isRefreshing = true//显示刷新提示
        }
    }

    fun isEnabled(): Boolean = true

    override fun onDestroyView() {
        mBinding.userFeedRefresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //当 feedSubject 更新时就会收到最新的内容
        viewModel.feedSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .subscribe({ result ->
                when (result.state) {
                    LoadState.Success -> {
                        stateHelper.showContent()
                        result.data?.let {
                            // A showing spinner means offset 0 was requested, so the page replaces
                            // the list; otherwise it is a further page and is appended.
                            if (mBinding.userFeedRefresh.isRefreshing) {
                                mBinding.userFeedRefresh.isRefreshing = false
                                adapter.setNewData(it)
                            } else {
                                adapter.addData(it)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        // Runs even when data is null, so the load-more footer is released after
                        // every success.
                        adapter.loadMoreComplete()
                    }

                    LoadState.Loading -> {}

                    LoadState.Empty -> {
                        mBinding.userFeedRefresh.isRefreshing = false
                        // Empty on a blank list means there is no feedback at all; on a filled
                        // list it means the last page was reached, so load-more stops.
                        if (adapter.data.isEmpty()) {
                            stateHelper.showEmpty()
                        } else {
                            stateHelper.showContent()
                            adapter.loadMoreEnd()
                        }
                    }

                    is LoadState.Error -> {
                        mBinding.userFeedRefresh.isRefreshing = false
                        // The full error view appears only when nothing is listed; otherwise the
                        // rows stay and only the load-more footer shows the failure.
                        if (adapter.data.size == 0) stateHelper.showError()
                        adapter.loadMoreFail()
                    }

                    else -> {
                        mBinding.userFeedRefresh.isRefreshing = false
                    }
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .also { disposables.add(it) }

        with(mBinding) {
            toolbar.title = getString(R.string.use_feed_toolbar_title)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            toolbar.setNavigationOnClickListener { requireActivity().finish() }
            userFeedList.layoutManager = LinearLayoutManager(requireContext())
            userFeedList.adapter = adapter

            feedHeaderText.setOnClickListener {
                startFeedBackForResult()
            }

            // 下拉刷新时重新请求第一页
            e_2<Unit>(SwipeRefreshObservable(userFeedRefresh), {
                viewModel.requestFeedList(0)
            }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
            userFeedRefresh.setScollUpChild(userFeedList)

            stateHelper = DefaultStateHelper(userFeedStatus).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                setErrorView(getString(R.string.something_went_wrong)) {
                    viewModel.requestFeedList(0)
                }
            }
        }

        adapter.setOnLoadMoreListener({
            // The offset is the number of items already shown, so with 20 rows loaded the next
            // request starts at 20.
            viewModel.requestFeedList(adapter.data.size)
        }, mBinding.userFeedList)

        adapter.setOnItemClickListener { adapter, view, position ->

        }

        //点击图片预览
        adapter.setOnItemChildClickListener { _, view, position ->
            val images = adapter.getItem(position)?.feedImages ?: return@setOnItemChildClickListener
            // Each image view maps to its index in feedImages, with img_one falling to the default
            // 0; a post without images ends the handler before this point.
            val index = when (view.id) {
                R.id.user_feed_img_two -> 1
                R.id.user_feed_img_three -> 2
                R.id.user_feed_img_four -> 3
                else -> 0
            }
            PreviewActivity.start(requireContext(), images.toStringArray(), index)
        }

    }

    fun List<String>.toStringArray(): Array<String> {
        // Copies the list element by element into an array of the same size for
        // PreviewActivity.start.
        return Array(size) { get(it) }
    }

    override fun needsResultLauncher(): Boolean = true

    /** Opens the feedback form; a sent feedback (request 100) reloads the list. */
    fun startFeedBackForResult() {
        launchForResult(100, Intent(requireContext(), SubmitFeedBackActivity::class.java))
    }

    override fun getScreenUrl(): String? {
        return "feedback_list"
    }

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("\$title", "feedback_list")
        return properties
    }

    companion object
}
