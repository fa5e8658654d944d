/*
 * Shows a full-screen comment sheet for a book, chapter or paragraph: a paged comment list above
 * an input bar that swaps between a tap hint row and the real text field. The launch arguments
 * from newInstance build a request model that configures CommentsViewModel. CommentEditViewModel
 * posts new comments and ReportBookViewModel blocks users. initViews wires the view listeners and
 * subscribes to each view-model stream on the main thread; most subscriptions go into disposables,
 * which onDestroyView clears. Results flow back into the adapter, the state helper and, for
 * paragraph comments, the countListener callback with the current total.
 */
package app.framework.common.ui.reader.dialog.comment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.CommentEditViewModel
import app.framework.common.ui.bookdetail.ReportBookViewModel
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.widgets.DefaultStateHelper

import com.bumptech.glide.ApiHeaders
import com.facebook.internal.f_2
import com.google.android.play.core.assetpacks.x0_2

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach as e_2
import io.reactivex.internal.operators.observable.ObservableFilter as i_2
import io.reactivex.internal.operators.observable.ObservableMap as r_2

import java.util.concurrent.TimeUnit

import app.util.AppUtils
import app.scheduler.AppSchedulers
import com.novanovel.app.R
import app.ui.LayoutWatcher
import android.view.GestureDetector as ReaderGestureDetector
import group.deny.app.util.AppInstallUtil
import group.deny.highlight.HighlightController
import group.deny.highlight.HighlightImpl
import event.LoadState
import event.Resource
import highlight.HighlightConstraint
import highlight.HighlightOptions
import com.jakewharton.rxbinding3.view.clicks
import app.comment.Comment
import app.comment.PostCommentResult
import app.ui.binding.CommentInputBinding

/**
 * 开放式写评论输入框
 */
class CommentFloatFragment : BaseViewBindingFragment<CommentInputBinding>() {

    private val reportBookViewModel by lazy {
        ViewModelProvider(this, ReportBookViewModel.Factory()).get(ReportBookViewModel::class.java)
    }
    //书籍ID
    private val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }

    //评论类型
    private val type by lazy { arguments?.getInt("type", 0) ?: 0 }

    //章节ID
    private val chapterId by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }

    //章节CODE
    private val chapterCode by lazy { arguments?.getInt("chapter_code", 0) ?: 0 }

    //段落Id
    private val indexOfParagraph by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }

    /**
     * Like the other argument readers, a missing bundle or key falls back to the default, so a
     * fragment built without newInstance reads 0 and false.
     */
    private val isNight by lazy { arguments?.getBoolean("is_night", false) ?: false }

    /**
     * Built lazily from the argument readers, so arguments must be set before commentsViewModel is
     * first touched.
     */
    private val requestModel by lazy { RequestCommentModel(bookId, type, chapterId, indexOfParagraph) }

    private val commentEditViewModel by lazy {
        ViewModelProvider(this, CommentEditViewModel.Factory()).get(CommentEditViewModel::class.java)
    }

    /**
     * The factory takes requestModel, so the book, type, chapter and paragraph are fixed for this
     * view model once it is created.
     */
    val commentsViewModel by lazy {
        ViewModelProvider(this, CommentsViewModel.Factory(requestModel)).get(CommentsViewModel::class.java)
    }

    /**
     * Used by the list, the load-more listener and every result stream. Its isLoading flag decides
     * whether a Success page is appended or replaces the list.
     */
    val adapter by lazy {
        isNight
        CommentsListFloatAdapter()
    }

    /*段落评论：回调总评论数*/
    var countListener: ((chapterId: Int, indexOfParagraph: Int, total: Int) -> Unit)? = null

    /*段落评论：总评论数*/
    private var totalComments: Int = 0

    /**
     * Created on first touch, because requireContext() throws before the fragment is attached.
     */
    private val gestureDetector by lazy { ReaderGestureDetector(requireContext(), GestureListener()) }

    /**
     * Holds the last "more" popup controller so it stays reachable after the click handler that
     * built it returns.
     */
    var highlightTips: HighlightController? = null

    private lateinit var stateHelper: DefaultStateHelper

    // Comment actions need a signed-in reader.
    private fun performAction(action: () -> Unit) = runIfLoggedIn(starter = action)


    /**
     * Clears the subscriptions before the view is torn down, so no stream callback touches the
     * binding after that point.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun bindDisposable(factory: () -> io.reactivex.disposables.Disposable) = addDisposable(factory)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommentInputBinding
        = CommentInputBinding.bind(inflater.inflate(R.layout.comment_float_frag, container, false))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_CommentFullscreen).apply {
            //弹框点击外部消失
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Runs after onCreateDialog, so the false set here replaces the true set there. ADJUST_NOTHING
     * keeps the window from resizing for the keyboard; the layout callbacks below swap the input
     * rows instead.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
        }
    }

    /**
     * The wiring order matters little, since each stream only reacts to later emissions. All the
     * handlers read binding, adapter and stateHelper, so those are set up first.
     */
    override fun initViews() {
        stateHelper = DefaultStateHelper(binding.commentStatus).apply {
            setEmptyState(R.drawable.img_list_empty_state, "There is Nothing.")
            // The error view's retry calls refresh, which re-emits through the commentList stream
            // handled below.
            setErrorState("Something went wrong") {
                commentsViewModel.refresh()
            }
        }
        binding.commentStatus.setOnClickListener { dismiss() }
        binding.commentClose.setOnClickListener {
            dismiss()
        }

        // post queues the watcher until after initViews returns, so it attaches to a view that has
        // been added to the hierarchy.
        binding.root.post {
            LayoutWatcher(binding.root).listener = KeyboardVisibilityListener()
        }

        with(binding.commentList) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@CommentFloatFragment.adapter
        }

        with(adapter) {
            setOnLoadMoreListener({
                commentsViewModel.loadMore()
            }, binding.commentList)
        }

        // Tapping the hint row, once runIfLoggedIn lets the action run, hides that row, shows the
        // real input, focuses it and passes true to toggleSoftInput.
        binding.inputHint.setOnClickListener { _ ->
            performAction {
                binding.inputGroup.visibility = View.GONE
                binding.realInputGroup.visibility = View.VISIBLE
                binding.commentInput.requestFocus()
                AppInstallUtil.toggleSoftInput(binding.commentInput, true)
            }
        }

        // Only interception is overridden: when the gesture listener reports a consumed single
        // tap, the RecyclerView takes the event and the items never see it.
        binding.commentList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
                gestureDetector.onTouchEvent(e)

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        //评论输入框监听
        binding.commentInput.addTextChangedListener(object : TextWatcher {
            // A null or empty Editable counts as length 0 and gets the disabled background. The
            // button's enabled flag is handled only by the submit and result streams.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length ?: 0 == 0) {
                    binding.commentPost.setBackgroundResource(R.drawable.bg_comment_send_btn_disable)
                } else {
                    binding.commentPost.setBackgroundResource(R.drawable.bg_comment_send_btn)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        val blockUser = reportBookViewModel.observeBlockUser()
            .observeOn(AppSchedulers.mainThread())
            .subscribe({
                // On a successful block, the post button is re-enabled, the input is cleared and
                // the list is reloaded.
                when (val state = it.state) {
                    is LoadState.Success -> {
                        binding.commentPost.isEnabled = true
                        binding.commentInput.text?.clear()
                        commentsViewModel.refresh()
                    }
                    is LoadState.Error -> {
                        x0_2.D(context, ApiHeaders.errorText(requireContext(), state.code, state.desc))
                    }
                    else -> {
                    }
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        bindDisposable { blockUser }

        // ObservableDoOnEach runs the lambda as a side effect for every state. subscribe() with no
        // arguments only starts the stream.
        val commentResult = e_2(
            AppUtils.pairObservable(commentsViewModel.commentList, commentsViewModel.commentList)
                .observeOn(AppSchedulers.mainThread()),
            { (state, data) ->
                when (state) {
                    is LoadState.Idle -> stateHelper.showContent()
                    is LoadState.Loading -> {
                        // Loading resets the state helper instead of showing a spinner over the
                        // list.
                        stateHelper.reset()
                    }
                    is LoadState.Success -> {
                        stateHelper.showContent()
                        if (data != null) {
                            val total = data.total
                            // Kept so delete results can step the count down without a reload.
                            totalComments = total
                            if (type == TYPE_PARAGRAPH) {
                                countListener?.invoke(chapterId, indexOfParagraph, total)
                            }
                            // Example: total 25 with 20 items after appendingcalls
                            // loadMoreComplete, so paging goes on. Once 25 items are shown, total
                            // <= size calls loadMoreEnd and paging stops.
                            if (adapter.isLoading) {
                                adapter.addData(data.data)
                            } else {
                                adapter.setNewData(data.data)
                            }
                            if (total <= adapter.data.size) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }
                    }
                    is LoadState.Error -> {
                        // The full-screen error view shows only when nothing is listed yet. A
                        // failed later page keeps the list and marks load-more as failed so it can
                        // be retried.
                        if (adapter.data.isEmpty()) {
                            stateHelper.showError()
                        }
                        adapter.loadMoreFail()
                        x0_2.D(context, ApiHeaders.errorText(requireContext(), state.code, state.desc))
                    }
                    is LoadState.Empty -> {
                        stateHelper.showContent()
                        adapter.loadMoreEnd()
                    }
                    else -> {}
                }
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(commentResult)

        val voteResult = e_2(
            AppUtils.pairPublishObservable(commentsViewModel.likeResult, commentsViewModel.likeResult)
                .observeOn(AppSchedulers.mainThread()),
            { (state, data) ->
                when (state) {
                    is LoadState.Success -> {
                        data?.apply {
                            // first is the adapter position. Payload 1 asks for a partial rebind
                            // of that row instead of a full one.
                            adapter.notifyItemChanged(first, 1)
                        }
                    }
                    is LoadState.Error -> {
                        x0_2.D(context, ApiHeaders.errorText(requireContext(), state.code, state.desc))
                    }
                    else -> {
                    }
                }
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(voteResult)

        // throttleFirst lets only the first click in each 1000 ms window through. The row is
        // marked selected locally and rebound with payload 1.
        val clickVoteProofread = e_2(
            commentsViewModel.voteProofreadClicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread()),
            { (itemPosition, data) ->
                data.selected = true
                adapter.notifyItemChanged(itemPosition, 1)
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(clickVoteProofread)

        val reportResult = AppUtils.pairObservable(commentsViewModel.reportResult, commentsViewModel.reportResult)
            .observeOn(AppSchedulers.mainThread())
            .subscribe({
                when (val state = it.state) {
                    is LoadState.Success -> {
                        requireContext().apply {
                            x0_2.D(this, it.data?.desc)
                        }
                    }
                    is LoadState.Error -> {
                        x0_2.D(context, ApiHeaders.errorText(requireContext(), state.code, state.desc))
                    }
                    else -> {
                    }
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(reportResult)

        val deleteMessage = e_2(
            AppUtils.pairPublishObservable(commentsViewModel.deleteResult, commentsViewModel.deleteResult)
                .observeOn(AppSchedulers.mainThread()),
            { (state, data) ->
                when (state) {
                    is LoadState.Success -> {
                        // The item at the stored position is removed only if its commentId still
                        // equals the deleted id. This guards against the list having shifted, for
                        // example after a refresh, while the request was in flight.
                        data?.apply {
                            adapter.getItem(first)?.apply {
                                if ((this as Comment).commentId == second) {
                                    adapter.remove(first)
                                }
                            }
                            // The count never goes below zero: 3 becomes 2 and is reported, while
                            // 0 stays 0 and nothing is reported.
                            if (type == TYPE_PARAGRAPH && totalComments > 0) {
                                totalComments -= 1
                                countListener?.invoke(chapterId, indexOfParagraph, totalComments)
                            }
                            x0_2.D(requireContext(), third.desc)
                        }
                    }
                    is LoadState.Error -> {
                        x0_2.D(context, ApiHeaders.errorText(requireContext(), state.code, state.desc))
                    }
                    else -> {
                    }
                }
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(deleteMessage)

        // The side effect re-enables the button and calls refresh for every emitted result,
        // whatever its state. Then subscribe hands the same result to dispatchResult for the
        // focus, keyboard and message handling.
        val postResult = e_2(
            commentEditViewModel.observeResults()
                .observeOn(AppSchedulers.mainThread()),
            { result ->
                binding.commentPost.isEnabled = true
                // The typed text is kept when the post fails.
                if (result.state == LoadState.Success) binding.commentInput.text?.clear()
                commentsViewModel.refresh()
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe({
            dispatchResult(it)
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(postResult)

        // Post pipeline: clicks are throttled to one per 400 ms, mapped to the trimmed input text,
        // and filtered through RULE_COMMENT. Then the button is disabled and the comment is
        // submitted. The button is enabled again only by the post-result or block-success
        // handlers.
        val btnSubmitClicks = e_2(
            i_2(
                r_2(
                    binding.commentPost
                        .clicks()
                        .throttleFirst(400L, TimeUnit.MILLISECONDS),
                    { _ -> binding.commentInput.text.toString().trim() }
                ),
                { content ->
                    if (RULE_COMMENT.matches(content)) {
                        // Rejected content stays in the field, so the user can edit it. Returning
                        // false drops the click before the button is disabled.
                        x0_2.D(context, context?.getString(R.string.message_comment_error_rule))
                        false
                    } else {
                        true
                    }
                }
            ),
            { content ->
                binding.commentPost.isEnabled = false
                // indexOfParagraph is passed for every type and is 0 when the launcher left its
                // default.
                commentEditViewModel.submitComment(type, bookId, chapterId, content, indexOfParagraph)
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(btnSubmitClicks)

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val comment = adapter.data[position] as Comment
            // Each child view reads the comment at the clicked position from the adapter's current
            // data.
            when (view?.id) {
                null -> {
                }
                R.id.comment_item_like_num -> {
                    // When f_2.m(context) returns false, the no_network string is passed to x0_2.D
                    // and no like request is sent.
                    if (!f_2.m(context)) {
                        x0_2.D(context, getString(R.string.no_network))
                    } else {
                        performAction {
                            // The (position, comment) pair goes to likeRequests; the result
                            // returns through likeResult to the handler above.
                            commentsViewModel.likeRequests.onNext(Pair(position, comment))
                        }
                    }
                }
                R.id.comment_more -> {
                    //更多
                    val anchor = view.findViewById<View>(R.id.comment_more)
                    val id = comment.commentId
                    val userId = comment.userId

                    //弹框
                    val contentView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.book_comment_popup_more, null)
                    //删除举报
                    val clDelete: TextView = contentView.findViewById(R.id.tooltips_delete) // 这个数据需要判断是否为用户的，用户ID是否等于自己的
                    val clReport: TextView = contentView.findViewById(R.id.tooltips_report)

                    // The same menu entry deletes your own comment or blocks another user's
                    // comments, chosen by comparing the comment's userId with the signed-in user
                    // id.
                    val isSelf = userId == RepositoryProvider.getUserId()

                    // 如果是自己，则显示删除菜单，否则显示屏蔽功能
                    clDelete.text =
                        if (isSelf) getString(R.string.delete) else getString(R.string.comment_block_text)
                    clDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (isSelf) R.drawable.ic_comment_more_delete else R.drawable.ic_comment_more_block,
                        0, 0, 0
                    )
                    clReport.text = getString(R.string.report_issue_menu)

                    clDelete.setOnClickListener {
                        if (isSelf) {
                            performAction {
                                commentsViewModel.deleteComment(position, id)
                            }
                        } else {
                            performAction {
                                reportBookViewModel.blockUser(position, id, userId.toString())
                            }
                        }
                    }
                    clReport.setOnClickListener {
                        performAction {
                            val dialog = CommentReportDialog()
                            dialog.onIssueSelected = { reason ->
                                commentsViewModel.reportComment(id, reason)
                            }
                            dialog.show(childFragmentManager, null)
                        }
                    }

                    val highlightContainer = binding.root
                    // 创建高亮带
                    val highlightController = HighlightController(HighlightImpl(highlightContainer as ViewGroup))
                    highlightController.addHighlight {
                        HighlightOptions().apply {
                            // 指定需要高亮显示的view
                            targetView = anchor
                            // 指定高亮区域内显示的内容
                            tipsView = contentView
                            constraints.clear()
                            constraints.addAll(HighlightConstraint.TopToBottom + HighlightConstraint.EndToEnd)
                        }
                    }
                    highlightController.enableAutoDismiss()
                    highlightController.blockBackPress()
                    highlightTips = highlightController
                    highlightController.show()
                }
                R.id.comment_root -> {
                    // A tap on a comment row closes the sheet only while the hint row shows, that
                    // is, when the user is not typing.
                    if (binding.inputGroup.visibility == View.VISIBLE) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * On success, the focus is cleared, the hint row is restored, false is passed to
     * toggleSoftInput, and the detail_comment_success string is passed to x0_2.D. The post-result
     * handler has already cleared the field by then.
     */
    fun dispatchResult(it: Resource<PostCommentResult>) {
        when (val state = it.state) {
            is LoadState.Success -> {
                binding.commentInput.clearFocus()
                binding.inputGroup.visibility = View.VISIBLE
                binding.realInputGroup.visibility = View.GONE
                AppInstallUtil.toggleSoftInput(binding.commentInput, false)
                x0_2.D(
                    context,
                    resources.getString(R.string.detail_comment_success)
                )
                type.toString()
                bookId.toString()
                chapterId.toString()
                chapterCode
            }
            is LoadState.Error -> {
                x0_2.D(
                    context,
                    ApiHeaders.errorText(requireContext(), state.code, state.desc)
                )
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Only this type value triggers countListener calls, on load and on delete.
         */
        private const val TYPE_PARAGRAPH = 5

        /**
         * matches() needs the whole trimmed text to fit one branch. Examples: "12345" (all
         * digits), "aaaa" (a token repeated four or more times in a row), "123456 nice" (starts
         * with five or more digits), and "good   book" (three or more whitespace characters in a
         * row) are all rejected.
         */
        val RULE_COMMENT = Regex("(?:^\\d+\$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")

        /**
         * The bundle keys must match the ones the lazy readers use, or those readers silently fall
         * back to 0 and false.
         */
        fun newInstance(
            type: Int,
            bookId: Int,
            chapterId: Int,
            chapterCode: Int,
            indexOfParagraph: Int = 0,
            isNight: Boolean = false
        ): CommentFloatFragment {
            val fragment = CommentFloatFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("book_id", bookId)
            bundle.putInt("chapter_id", chapterId)
            bundle.putInt("chapter_code", chapterCode)
            bundle.putInt("index_of_paragraph", indexOfParagraph)
            bundle.putBoolean("is_night", isNight)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The first layout shows the hint row. Any later layout change, such as the keyboard opening,
     * switches to the real input.
     */
    private inner class KeyboardVisibilityListener : LayoutWatcher.LayoutCallback {
        override fun onFirstLayout() {
            binding.commentInput.clearFocus()
            binding.inputGroup.visibility = View.VISIBLE
            binding.realInputGroup.visibility = View.GONE
        }

        override fun onLayoutChanged() {
            binding.inputGroup.visibility = View.GONE
            binding.realInputGroup.visibility = View.VISIBLE
        }
    }

    private inner class GestureListener : ReaderGestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A single tap while the real input shows hides the keyboard and restores the hint
            // row. Returning true makes the RecyclerView intercept the tap, so it does not also
            // reach a row.
            val isInterceptDispatchEvent = binding.realInputGroup.visibility == View.VISIBLE
            if (isInterceptDispatchEvent) {
                AppInstallUtil.toggleSoftInput(binding.commentInput, false)
                binding.commentInput.clearFocus()
                binding.inputGroup.visibility = View.VISIBLE
                // The real input row becomes INVISIBLE here rather than GONE, so it keeps its
                // space in the layout.
                binding.realInputGroup.visibility = View.INVISIBLE
            }
            return isInterceptDispatchEvent
        }

        /**
         * Returning false from onDown and the other callbacks leaves scrolls and flings to the
         * RecyclerView.
         */
        override fun onDown(e: MotionEvent): Boolean = false

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

        override fun onLongPress(e: MotionEvent) {

        }
    }
}

// The input sheet's views under the names this screen uses.
private val CommentInputBinding.commentStatus get() = statusLayout
private val CommentInputBinding.commentClose get() = icClose
private val CommentInputBinding.inputHint get() = tvInputClick
/**
 * The realInput field read by the text watcher, the submit pipeline and each keyboard toggle.
 */
private val CommentInputBinding.commentInput get() = realInput
