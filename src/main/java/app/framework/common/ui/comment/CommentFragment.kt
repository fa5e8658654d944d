/*
 * Shows a book's comment screen: a header filled from viewModel.bookSubject, a paged comment list
 * filled from commentsSubject, a sort popup, and a per-comment popup for delete, block and report.
 * Clicks and pull-to-refresh call into CommentViewModel and ReportBookViewModel. The results come
 * back on Rx subjects that onViewCreated subscribes to on the main thread, and those subscriptions
 * update the adapter, the count text and the DefaultStateHelper. The fields sortType, firstLoad
 * and commentCount are shared by those subscriptions and decide whether a page replaces the list
 * or extends it. bookId must be set in onAttach before viewModel is first read.
 */
package app.framework.common.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.CommentDialogFragment
import app.framework.common.ui.bookdetail.ReportBookViewModel
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.CommentListBinding
import com.bumptech.glide.ApiHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.comment.Comment
import event.LoadState
import group.deny.highlight.HighlightController
import highlight.HighlightConstraint
import highlight.HighlightOffset
import highlight.HighlightOptions
import app.model.Book
import org.json.JSONObject
import ui.swiperefresh.SwipeRefreshObservable as RefreshesObservable
import com.jakewharton.rxbinding3.view.clicks
import app.scheduler.AppSchedulers
import app.statusbar.DensityUtils as DensityUtil
import java.util.concurrent.TimeUnit

/**
 * Also reports this screen to the analytics SDK through ScreenAutoTracker, under the fixed name
 * comment_all.
 */
class CommentFragment : BaseFragment<CommentListBinding>(), ScreenAutoTracker {

    /**
     * Holds the popup most recently opened from a comment's more button; each tap replaces it with
     * a new controller.
     */
    private var moreTipsPopup: HighlightController? = null
    /**
     * The adapter is created once per fragment instance and outlives any one view, which is why
     * onViewCreated clears its data before attaching it to the new RecyclerView.
     */
    private val adapter: CommentListAdapter by lazy {
        CommentListAdapter()
    }
    private lateinit var stateHelper: DefaultStateHelper
    /**
     * 1 picks the comment_liked option, the first popup row, and 0 picks comment_latest, the
     * second row; the value is passed as is to viewModel.changeSortType on every reload.
     */
    var sortType = 1//最热 or 最新
    /**
     * Holds the last sort popup shown; being lateinit, reading it before the first sort click
     * throws.
     */
    private lateinit var popWindow: HighlightController
    /**
     * The factory gets bookId.toInt(), so an empty or non-numeric book_id argument throws
     * NumberFormatException the first time viewModel is touched.
     */
    val viewModel: CommentViewModel by viewModels { CommentViewModel.CommentViewModelFactory(bookId.toInt()) }
    /**
     * Scoped to this fragment and built lazily on first use; here it only serves the block-user
     * action and its result stream.
     */
    private val reportViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(this, ReportBookViewModel.Factory()).get(
            ReportBookViewModel::class.java
        )
    }
    var book: Book? = null

    /**
     * Filled from the "book_id" argument in onAttach, falling back to an empty string when the
     * argument is absent.
     */
    private var bookId = ""

    override fun getTrackProperties(): JSONObject? {
        val properties = JSONObject()
        // The backslash keeps Kotlin from reading $title as a string template, so the key is the
        // literal "$title".
        properties.put("\$title", getScreenUrl())
        return properties
    }

    override fun getScreenUrl(): String {
        return "comment_all"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommentListBinding {
        // Inflates with attachToRoot false; the container only supplies layout params.
        return CommentListBinding.bind(inflater.inflate(R.layout.book_comment_list_frag, container, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 666 is the same request code that the like button passes to runIfLoggedIn; on RESULT_OK
        // the list is emptied and reloaded with the current sort.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {//登录成功返回来的结果 刷新页面
            adapter.data.clear()
            viewModel.changeSortType(sortType)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading arguments here sets bookId before onViewCreated, where the lazy viewModel is
        // first used.
        arguments?.let {
            bookId = it.getString("book_id") ?: ""
        }

    }

    /**
     * 排序选项的文字颜色
     */
    @ColorInt
    private fun getSortTextColor(isSelected: Boolean): Int {
        return if (isSelected)
            ContextCompat.getColor(requireContext(), R.color.colorAccent)
        else
            ContextCompat.getColor(requireContext(), R.color.color_333333)
    }

    //首次加载
    private var firstLoad = true

    /**
     * Mirrors the total from the last loaded page and is decremented locally on each delete; it
     * drives the count text.
     */
    var commentCount = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.data.clear()
        mBinding.commentListRefresh.setScollUpChild(mBinding.commentListRv)
        mBinding.commentListRv.adapter = adapter
        mBinding.commentListRv.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemChildClickListener(this::onItemChildClick)
        // Load-more is bound to the RecyclerView; reaching the end calls onLoadmore, which asks
        // the view model for the next page.
        adapter.setOnLoadMoreListener(this::onLoadmore, mBinding.commentListRv)
        if (sortType == 1)
            mBinding.rightSelect.text = resources.getString(R.string.comment_liked)
        else
            mBinding.rightSelect.text = resources.getString(R.string.comment_latest)


        val helper = DefaultStateHelper(mBinding.commentListState)
        helper.bindLifecycle(viewLifecycleOwner)
        helper.setEmpty(R.drawable.ic_book_detail_comment_empty, getString(R.string.there_is_nothing))
        // Retry from the error view reloads with whichever sort is active at that moment.
        helper.setErrorView(getString(R.string.something_went_wrong)) {
            viewModel.changeSortType(sortType)
        }
        stateHelper = helper

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        mBinding.collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedAppBar)

        mBinding.topPanel.addOnOffsetChangedListener(CommentToolbarListener(this))

        disposables.add(
            mBinding.sortRightLl.clicks()
                .subscribe {
                    // The arrow stays selected while the popup is open; onDismissListener clears
                    // it again.
                    mBinding.rightSelectIc.isSelected = true
                    // A new controller and tips view are built on every click, so row colors
                    // always reflect the current sortType.
                    val popWindow = HighlightController(this)
                    popWindow.darkTheme()
                    popWindow.interceptBackPressed()
                    popWindow.setHighlightOptions {
                        val options = HighlightOptions()
                        options.setHighlightView(mBinding.sortRightLl)
                        val sortNames = listOf(
                            resources.getString(R.string.comment_liked),
                            resources.getString(R.string.comment_latest)
                        )
                        val tipsView = layoutInflater.inflate(R.layout.ranking_pop_select_right, null)
                        val layout = tipsView.findViewById<LinearLayout>(R.id.ranking_pop_view)
                        if (layout != null) {
                            // Removing the layout's own children first keeps child index equal to
                            // the sortNames index, which the row click handler relies on.
                            layout.removeAllViews()
                            sortNames.forEachIndexed { index, name ->
                                val textView = layoutInflater.inflate(R.layout.ranking_pop_item_tab, layout, false) as TextView
                                // The last row gets 20dp bottom padding, the others 10dp, giving
                                // the list extra space at its end.
                                if (index == sortNames.size - 1) {
                                    textView.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(20))
                                } else {
                                    textView.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10))
                                }
                                textView.text = name
                                // With sortType 1 row 0 is highlighted, with 0 row 1 is; any other
                                // value leaves both rows in the layout's default color.
                                if (sortType == 1) {
                                    if (index == 0) textView.setTextColor(getSortTextColor(true)) else textView.setTextColor(getSortTextColor(false))
                                }
                                if (sortType == 0) {
                                    if (index == 0) textView.setTextColor(getSortTextColor(false)) else textView.setTextColor(getSortTextColor(true))
                                }
                                textView.setOnClickListener { clicked ->
                                    val clickedIndex = layout.indexOfChild(clicked)
                                    // Maps the tapped row back to a sort code: row 0 gives 1, row
                                    // 1 gives 0; firstLoad is set so the reply replaces the list
                                    // rather than appending.
                                    sortType = if (clickedIndex == 0) 1 else 0
                                    mBinding.rightSelect.text = sortNames[clickedIndex]
                                    firstLoad = true
                                    viewModel.changeSortType(sortType)
                                }
                                layout.addView(textView)
                            }
                        }
                        options.setTipsView(tipsView)
                        // Places the tips view below the sort control, end-aligned with it and
                        // shifted 13dp from the end.
                        options.setConstraints(HighlightConstraint.TopToBottomOfHighlight + HighlightConstraint.EndToEndOfHighlight)
                        options.setMarginOffset(HighlightOffset(end = DensityUtil.dp2px(13)))
                        options
                    }
                    popWindow.impl.onDismissListener = {
                        mBinding.rightSelectIc.isSelected = false
                    }
                    this.popWindow = popWindow
                    popWindow.show()
                }
        )

        // 写评论。需要权限
        disposables.add(
            mBinding.addComment.clicks()
                .subscribe {
                    runIfLoggedIn {
                        // Writing a comment goes through runIfLoggedIn; the dialog gets the book
                        // id parsed as Int.
                        CommentDialogFragment.newInstance(bookId.toInt()).show(
                            childFragmentManager, "CommentDialogFragment"
                        )
                    }
                }
        )

        //下拉重新加载数据
        addDisposables(
            RefreshesObservable(mBinding.commentListRefresh)
                .doOnNext {
                    // Pull-to-refresh reloads with the current sort and marks the next result as a
                    // first load.
                    viewModel.changeSortType(sortType)
                    firstLoad = true
                }
                .subscribe()
        )

        //屏蔽用户
        val blockUser = reportViewModel.observeBlockUser()
            .observeOn(AppSchedulers.mainThread())
            .subscribe {
                val result = it.data
                when (val state = it.state) {
                    is LoadState.Success -> {
                        // On success the list is reloaded with the current sort, and the message
                        // in result.third is passed to x0_2.D; errors are turned into text by
                        // ApiHeaders.errorText.
                        if (result != null) {
                            viewModel.changeSortType(sortType)
                            x0_2.D(requireContext(), result.third.message)
                        }
                    }
                    is LoadState.Error -> x0_2.D(context, ApiHeaders.errorText(requireContext(), state.code, state.desc))
                    else -> {}
                }
            }
        addDisposable { blockUser }

        //书籍信息
        addDisposables(
            viewModel.bookSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // The first step stores the book; the second binds title, cover and score from
                    // the stored value.
                    this@CommentFragment.book = it
                }
                .doOnNext {
                    mBinding.bookTitle.text = book?.name
                    Glide.with(mBinding.bookImage).asBitmap()
                        .load(book?.cover?.vert ?: "")
                        .error(R.drawable.default_cover)
                        .placeholder(R.drawable.place_holder_cover)
                        .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
                        .into(mBinding.bookImage)

                    // A score of exactly 0f shows the detail_no_score text and hides the number;
                    // any other value shows it to one decimal, for example 4.56f shows 4.6 in a
                    // locale that uses a decimal point.
                    if (null != book && null != book?.score && book?.score == 0f) {//评分为0显示 待评分
                        mBinding.score.text = resources.getString(R.string.detail_no_score)
                        mBinding.tvScore.visibility = View.GONE
                    } else {
                        mBinding.tvScore.visibility = View.VISIBLE
                        mBinding.tvScore.text = String.format("%.1f", book?.score?.toFloat())
                        mBinding.score.text = resources.getString(R.string.score)
                    }
                }
                .subscribe()
        )

        //评论列表信息
        addDisposables(
            viewModel.commentsSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .subscribe {

                    // Sets the count from the previous commentCount first, so the text appears on
                    // every emission, not only on Success.
                    mBinding.commentsSize.text = String.format(getString(R.string.dialog_comment_total_des), commentCount.toString())
                    when (val state = it.state) {
                        is LoadState.Success -> {
                            stateHelper.showContent()
                            // A Success without data ends handling of this emission here.
                            val data = it.data ?: return@subscribe
                            val comments = data.data
                            val total = data.total.also { t -> commentCount = t }
                            mBinding.commentsSize.text = String.format(getString(R.string.dialog_comment_total_des), commentCount.toString())
                            // Appends only while the adapter is loading more and this is not a
                            // first load; for example, page 2 arriving after a scroll is appended,
                            // while a refresh result replaces the list.
                            if (adapter.isLoading && !firstLoad) {
                                adapter.addData(comments)
                            } else {
                                adapter.setNewData(comments)
                            }
                            if (firstLoad) {
                                mBinding.commentListRv.scrollToPosition(0)
                                firstLoad = false
                            }
                            // Compares the server total with rows held: total 25 with 20 rows
                            // calls loadMoreComplete so another page can load; with 25 rows it
                            // calls loadMoreEnd.
                            if (total <= adapter.data.size)
                                adapter.loadMoreEnd()
                            else
                                adapter.loadMoreComplete()
                        }
                        is LoadState.Empty -> {
                            // Empty shows the empty view only when nothing is listed, so already
                            // loaded rows stay visible.
                            if (adapter.data.size == 0) stateHelper.showEmpty() else stateHelper.showContent()
                            adapter.loadMoreEnd()
                        }
                        is LoadState.Error -> {
                            // The error view replaces the list only when it is empty or this was a
                            // first load; otherwise the rows stay and only the message is passed
                            // on.
                            if (adapter.data.isEmpty() || firstLoad) stateHelper.showError()
                            x0_2.D(context, ApiHeaders.errorText(requireContext(), state.code, state.desc))
                        }
                        is LoadState.Loading -> {
                            if (adapter.data.isEmpty()) stateHelper.showContent()
                        }
                        is LoadState.NoData -> {
                            stateHelper.showEmpty()
                        }
                        else -> {}
                    }
                    // The refresh spinner stops after every emission that reaches this point.
                    mBinding.commentListRefresh.isRefreshing = false
                }
        )

        //评论点赞
        addDisposables(
            viewModel.voteClickSubject
                .hide()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread())
                .doOnNext { pair ->
                    val clickPos = pair.first
                    val data = pair.second

                    // The row is marked selected and redrawn right away, before the vote result
                    // arrives on voteResultSubject.
                    data.selected = true
                    adapter.notifyItemChanged(clickPos)

                }
                .subscribe()
        )

        //点赞请求接口
        addDisposables(
            viewModel.voteResultSubject
                .hide().observeOn(AppSchedulers.mainThread()).doOnNext {
                    when (val state = it.state) {
                        is LoadState.Success -> {
                            // On success the row at the returned position is redrawn; a result
                            // without data is ignored.
                            val pos = it.data?.first ?: return@doOnNext
                            adapter.notifyItemChanged(pos)
                        }
                        is LoadState.Error -> {
                            x0_2.D(context, ApiHeaders.errorText(requireContext(), state.code, state.desc))
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )

        //举报评论结果
        addDisposable {
            // Results of reportComment arrive here; on success the response's desc is passed to
            // x0_2.D.
            viewModel.stateSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .subscribe {
                    when (val state = it.state) {
                        is LoadState.Success -> x0_2.D(requireContext(), it.data?.desc)
                        is LoadState.Error -> x0_2.D(context, ApiHeaders.errorText(requireContext(), state.code, state.desc))
                        else -> {}
                    }
                }
        }

        //删除评论结果
        addDisposables(
            viewModel.commentActionSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    when (val state = it.state) {
                        is LoadState.Success -> {
                            // result.first is the list position and result.second the comment id
                            // sent with deleteComment.
                            val result = it.data ?: return@doOnNext
                            adapter.getItem(result.first)?.let {
                                // Removes the row only if the item at that position still has the
                                // deleted id, so a list that changed meanwhile does not lose the
                                // wrong row.
                                if (it.commentId == result.second) {
                                    adapter.remove(result.first)
                                    commentCount--
                                    if (commentCount > 0) mBinding.commentsSize.text = String.format(getString(R.string.dialog_comment_total_des), commentCount.toString()) else stateHelper.showEmpty()
                                }
                            }
                            // Marks the host activity's result as OK after any successful delete,
                            // even when no row matched.
                            requireActivity().setResult(Activity.RESULT_OK)
                        }
                        is LoadState.Error -> x0_2.D(context, ApiHeaders.errorText(requireContext(), state.code, state.desc))
                        else -> {}
                    }
                }
                .subscribe()
        )
    }

    /**
     * Handles taps on child views of a row: the more button opens the delete/block/report popup,
     * and the like count sends a vote.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val book: Any = adapter.data[position]
        // Every item in this adapter is taken to be a Comment; the cast throws otherwise.
        val data = book as Comment
        val viewId = view?.id
        when (viewId) {
            R.id.comment_more -> {
                val anchorView = view!!.findViewById<View>(R.id.comment_more)
                val commentId = data.commentId
                val userId = data.userId

                val tipsView = LayoutInflater.from(requireContext()).inflate(R.layout.book_comment_popup_more, null)
                val deleteView = tipsView.requireViewById<TextView>(R.id.tooltips_delete)
                val reportView = tipsView.requireViewById<TextView>(R.id.tooltips_report)
                // Whether the comment belongs to the current user is decided by comparing userId
                // with RepositoryProvider.currentUserId. That decides between delete and block
                // for the label, icon and click action.
                deleteView.text = getString(if (userId == RepositoryProvider.currentUserId) R.string.delete else R.string.comment_block_text)
                deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (userId == RepositoryProvider.currentUserId) R.drawable.ic_comment_more_delete else R.drawable.ic_comment_more_block,
                    0, 0, 0
                )
                reportView.text = getString(R.string.report_issue_menu)
                // 自己的评论可删除，别人的评论可屏蔽该用户
                deleteView.setOnClickListener {
                    // Deleting one's own comment is gated by login; for other users' comments this
                    // button blocks the author instead.
                    if (userId == RepositoryProvider.currentUserId) {
                        runIfLoggedIn {
                            viewModel.deleteComment(position, commentId)
                        }
                    } else {
                        showBlockDialog(position, commentId, userId.toString())
                    }
                }
                reportView.setOnClickListener {
                    showCommentReportDialog(commentId)
                }

                // The popup sits above the more button, with its end aligned to the button's
                // start.
                val popup = HighlightController(this)
                popup.setHighlightOptions {
                    val options = HighlightOptions()
                    options.setHighlightView(anchorView)
                    options.setTipsView(tipsView)
                    options.setConstraints(HighlightConstraint.BottomToTopOfHighlight + HighlightConstraint.EndToStartOfHighlight)
                    options
                }
                popup.darkTheme()
                popup.interceptBackPressed()
                this.moreTipsPopup = popup
                popup.show()
            }
            // When f_2.m(context) returns false, the no_network text is passed to x0_2.D;
            // otherwise the vote is gated by runIfLoggedIn with request code 666, matching
            // onActivityResult.
            R.id.comment_item_like_num -> if (!com.facebook.internal.f_2.m(context)) {
                x0_2.D(context, getString(R.string.no_network))
            } else {
                runIfLoggedIn(666) {
                    // Pushes (position, comment) into the throttled stream subscribed in
                    // onViewCreated.
                    viewModel.voteClickSubject.onNext(position to data)
                }
            }
        }
    }

    /**
     * No dialog is built here: once logged in, it asks reportViewModel to block the user, and the
     * outcome arrives on observeBlockUser.
     */
    private fun showBlockDialog(position: Int, commentId: Int, blockUserId: String) {
        runIfLoggedIn {
            reportViewModel.blockUser(position, commentId, blockUserId)
        }
    }

    private fun showCommentReportDialog(commentId: Int) {
        runIfLoggedIn {
            val dialog = CommentReportDialog()
            // The chosen issue type is sent with the comment id; the outcome comes back on
            // stateSubject.
            dialog.onIssueSelected = { issueType: Int ->
                viewModel.reportComment(commentId, issueType)
            }
            dialog.show(childFragmentManager, null)
        }
    }

    companion object

    private fun onLoadmore() {
        // Reads the next page from the last emitted comment page; with no page emitted yet,
        // nothing is requested.
        val page = viewModel.commentsSubject.value?.data?.next ?: return
        // A next value of Int.MAX_VALUE stops further loads; loadComments itself takes no page
        // argument.
        if (page < Int.MAX_VALUE) {
            viewModel.loadComments()
        }
    }


}
