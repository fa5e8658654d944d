package app.framework.common.ui.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.DefaultStateHelper
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.contract.StartActivityForResultContract
import event.LoadState
import group.deny.app.util.HtmlTagParser
import app.navigation.UrlRouter
import org.json.JSONException
import org.json.JSONObject
import app.ui.binding.MessageListBinding
import app.scheduler.AppSchedulers

@Suppress("TooManyFunctions")
class NotificationFragment : BaseFragment<MessageListBinding>(), ScreenAutoTracker {

    companion object {

        private const val TYPE_KEY = "type"
        const val REQUEST_CODE = 100

        const val TYPE_SYSTEM = 1

        const val TYPE_OPEN_UNREAD = 2

        const val TYPE_COMMENT = 3

        const val TYPE_FOLLOW = 4

        const val TYPE_WRITER = 5
    }

    lateinit var stateHelper: DefaultStateHelper
    private lateinit var listStateHelper: DefaultStateHelper
    // 是否处于编辑模式
    @JvmField var isEditMode: Boolean = false

    lateinit var controller: NotificationController
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener
    var hasMoreData: Boolean = false
    var messageListLauncher: ActivityResultLauncher<Intent>? = null

    val type: Int by lazy {
        arguments?.getInt(TYPE_KEY, TYPE_OPEN_UNREAD) ?: TYPE_OPEN_UNREAD
    }

    private val pageTitle: String by lazy {
        when (type) {
            2 -> "notification"
            1 -> "notification_system"
            3 -> "notification_comment"
            else -> "notification"
        }
    }

    val viewModel: NotificationViewModel by viewModels {
        NotificationViewModel.ViewModelFactory(type)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): MessageListBinding {
        return MessageListBinding.bind(
            layoutInflater.inflate(R.layout.fragment_notification_layout, parent, false)
        )
    }

    private val totalMsgIds: MutableSet<Int> by lazy { mutableSetOf<Int>() }

    // 退出编辑模式，恢复原来的状态
    fun restoreNormalMode() {
        isEditMode = false

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.menu.getItem(0).isVisible = true
        binding.toolbar.menu.getItem(1).isVisible = false
        binding.messageListRefresh.isEnabled = true
        if (type == TYPE_OPEN_UNREAD) {
            binding.header.clHead.visibility = View.VISIBLE
        }

        controller.exitEditMode()
    }

    private val urlClickListener = object : HtmlTagParser.TagClickListener {
        override fun onTagClick(url: String) {
            if (!UrlRouter().openUrl(requireContext(), url, pageTitle)) {
                launchForResult(REQUEST_CODE, Intent(requireContext(), LoginActivity::class.java))
            }
        }
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().also {
            it.put("\$title", pageTitle)
        }
    }

    override fun getScreenUrl(): String = pageTitle

    fun createIntent(type: Int): Intent {
        return Intent(context, NotificationActivity::class.java).also {
            it.putExtra(TYPE_KEY, type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (type == NotificationFragment.TYPE_OPEN_UNREAD) {
            messageListLauncher = registerForActivityResult(StartActivityForResultContract(),
                NotificationUnreadResultListener(this@NotificationFragment)
            )
        }
    }
    override fun onIntentResult(intent: Intent?, resultCode: Int, requestCode: Int) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            viewModel.refresh()
        }
    }

    override fun needsResultLauncher(): Boolean = true

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (type != TYPE_OPEN_UNREAD) {
            binding.header.root.visibility = View.GONE
        }

        controller = NotificationController(urlClickListener)
        controller.setOnSingleItemDeleteListener {
            val dialog = NormalDialog.create(
                getString(R.string.warn),
                getString(R.string.notification_delete_dialog_single_desc),
                getString(R.string.cancel_cap),
                getString(R.string.delete_cap)
            )
            dialog.onPositive = {
                viewModel.deleteMessages(intArrayOf(it))
            }
            dialog.show(childFragmentManager)
        }

        binding.toolbar.inflateMenu(R.menu.notification_menu)
        binding.toolbar.menu.getItem(1).isVisible = false
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.notification_delete -> {
                    // 删除已选中的消息
                    if (controller.selectedItems.isNotEmpty()) {
                        val title = getString(R.string.notification_delete_dialog_title)
                        val desc = getString(R.string.notification_delete_dialog_multi_desc)
                        val negative = getString(R.string.cancel)
                        val positive = getString(R.string.notification_delete_dialog_delete)
                        val dialog = NormalDialog()
                        dialog.arguments = Bundle().apply {
                            putString("dia_title", title)
                            putString("dia_desc", desc)
                            putString("dia_negative", negative)
                            putString("dia_positive", positive)
                        }
                        dialog.onPositive = {
                            viewModel.deleteMessages(controller.selectedItems.toIntArray())
                        }
                        dialog.show(childFragmentManager)
                    }
                }
                R.id.notification_edit -> {
                    // 进入编辑模式
                    isEditMode = true
                    binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_close)
                    binding.toolbar.menu.getItem(0).isVisible = false
                    binding.toolbar.menu.getItem(1).isVisible = true
                    binding.messageListRefresh.isEnabled = false
                    if (type == TYPE_OPEN_UNREAD) {
                        binding.header.clHead.visibility = View.GONE
                    }
                    controller.enterEditMode()
                }
            }
            true
        }

        val title = when (type) {
            TYPE_SYSTEM -> R.string.notification_head_system
            TYPE_COMMENT -> R.string.notification_head_comment
            TYPE_FOLLOW -> R.string.notification_head_follow
            TYPE_WRITER -> R.string.notification_head_writer
            else -> R.string.message_list_title
        }
        binding.toolbar.title = getString(title)

        binding.toolbar.setNavigationOnClickListener(NotificationClickListener(this, 0))

        // 下拉刷新
        binding.messageListRefresh.setOnRefreshListener {
            viewModel.refresh()
        }
        // 消息列表
        binding.messageList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(MessageItemDecoration())

            val lm = layoutManager ?: LinearLayoutManager(requireContext())
            loadMoreListener = NotificationScrollListener(this@NotificationFragment, lm)
            addOnScrollListener(loadMoreListener)
        }

        // 消息列表状态
        stateHelper = DefaultStateHelper(binding.messagePageState)
        stateHelper.apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.ic_book_detail_comment_empty, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong)) {
                // 点击返回
                requireActivity().onBackPressed()
            }
        }

        listStateHelper = DefaultStateHelper(binding.messageListState)
        listStateHelper.apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.ic_book_detail_comment_empty, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong)) {
                // 点击重新加载
                viewModel.refresh()
            }
        }

        // 点击跳转其他页
        if (type == TYPE_OPEN_UNREAD) {
            // 关注
            binding.header.clFollow.setOnClickListener {
                messageListLauncher?.launch(
                    createIntent(TYPE_FOLLOW)
                )
            }

            // 评论
            binding.header.clComment.setOnClickListener {
                messageListLauncher?.launch(
                    createIntent(TYPE_COMMENT)
                )
            }

            // 系统通知
            binding.header.clSystem.setOnClickListener {
                messageListLauncher?.launch(
                    createIntent(TYPE_SYSTEM)
                )
            }

            // 责任编辑
            binding.header.clWriter.setOnClickListener {
                messageListLauncher?.launch(
                    createIntent(TYPE_WRITER)
                )
            }
        }

        // 加载消息列表的通知
        addDisposable {
            viewModel.messageListSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    loadMoreListener.setHasMoreData(true)
                    binding.messageListRefresh.isRefreshing = false

                    val state = it.state
                    if (state == LoadState.Success) {
                        hasMoreData = true

                        val data = it.data
                        if (data != null) {
                            val types = data.typeList
                            // 未读信息的统计
                            if (type == TYPE_OPEN_UNREAD) {
                                // 责任编辑头部显示
                                binding.header.clWriter.visibility =
                                    if (types.any { v -> v.type == TYPE_WRITER }) View.VISIBLE else View.GONE
                                for (unreadInfo in types.filter { v -> v.type != 2 }) {
                                    val textView = when (unreadInfo.type) {
                                        1 -> binding.header.tvSystemUnread
                                        3 -> binding.header.tvCommentUnread
                                        4 -> binding.header.tvFollowUnread
                                        5 -> binding.header.tvWriterUnread
                                        else -> binding.header.tvSystemUnread
                                    }
                                    if (unreadInfo.unreadNum >= 99) {
                                        textView.text = "99+"
                                    } else {
                                        textView.text = unreadInfo.unreadNum.toString()
                                    }
                                    textView.visibility =
                                        if (unreadInfo.unreadNum > 0) View.VISIBLE else View.GONE
                                }
                            }
                            val messageList = data.list
                            if (messageList.isNullOrEmpty()) {
                                listStateHelper.showEmpty()
                            } else {
                                totalMsgIds.clear()
                                totalMsgIds.addAll(messageList.map { it.messageId })

                                listStateHelper.showContent()
                                controller.setData(data.list)

                                binding.toolbar.menu.getItem(0).isVisible = true
                            }
                            stateHelper.showContent()
                        }
                    } else if (state is LoadState.Error) {
                        stateHelper.showError()
                    }
                }
                .subscribe()
        }

        // 加载更多
        addDisposable {
            viewModel.moreMessagesSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    loadMoreListener.setIsLoadMore(true)

                    val state = it.state

                    if (state == LoadState.Success) {
                        val data = it.data
                        if (data != null) {
                            val messageList = data.list.filterNot { t ->
                                totalMsgIds.contains(t.messageId)
                            }

                            if (messageList.isEmpty()) {
                                stateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                            } else {
                                totalMsgIds.addAll(messageList.map { it.messageId })
                                controller.addData(messageList)
                            }
                        }
                    } else if (state is LoadState.Empty) {
                        stateHelper.showContent()
                        loadMoreListener.setHasMoreData(false)
                        controller.showLoadMoreEnded()
                    } else if (state is LoadState.Error) {
                        val context = requireContext()
                        val error = it.state as LoadState.Error
                        val message = com.bumptech.glide.ApiHeaders.errorText(context, error.code, error.desc)
                        x0_2.D(requireContext(), message)
                        controller.showLoadMoreFailed()
                    } else if (state == LoadState.Ended) {
                        controller.showLoadMoreEnded()
                    }
                }
                .subscribe()
        }

        // 删除后的结果
        addDisposable {
            viewModel.deleteResultSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext { it ->
                    if (isDetached) {
                        return@doOnNext
                    }
                    val context = requireContext()
                    val message = com.bumptech.glide.ApiHeaders.errorText(context, it.code, it.desc)
                    x0_2.D(requireContext(), message)
                }
                .subscribe()
        }

        // 删除后的结果
        addDisposable {
            viewModel.deletedIdsSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext { it ->
                    if (isDetached) {
                        return@doOnNext
                    }
                    val removedIndex = controller.deleteData(it)
                    if (isEditMode) {
                        restoreNormalMode()
                    }
                    if (removedIndex == 0) {
                        viewModel.refresh()
                    }
                }
                .subscribe()
        }
    }
}
