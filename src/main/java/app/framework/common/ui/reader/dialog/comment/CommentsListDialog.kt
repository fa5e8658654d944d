/*
 * Shows comments for a book, chapter or paragraph in a dialog pinned to the bottom of the screen,
 * loads more pages on scroll, and lets the user post, like, delete, block and report. The ids and
 * type read from the fragment arguments build a RequestCommentModel, and that model backs
 * CommentsViewModel. RxBinding streams from the views send user actions to three view models.
 * Their result streams are observed on the main thread in onViewCreated and update the adapter,
 * the state helper and the title. Most subscriptions go into disposables, which is cleared in
 * onDestroyView, so they end with the view.
 */
package app.framework.common.ui.reader.dialog.comment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.CommentEditViewModel
import app.framework.common.ui.bookdetail.ReportBookViewModel
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.widgets.DefaultStateHelper
import event.Resource as ComponentResource
import event.LoadState as ComponentStatus
import com.bumptech.glide.ApiHeaders
import com.facebook.internal.f_2
import com.google.android.play.core.assetpacks.x0_2
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.novanovel.app.R
import app.comment.Comment
import app.comment.PostCommentResult
import app.ui.binding.CommentListDialogBinding
import group.deny.app.analytics.SensorsAnalytics
import group.deny.highlight.HighlightController
import highlight.Constraint
import highlight.HighlightOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CommentsListDialog : BaseViewBindingFragment<CommentListDialogBinding>() {

    /**
     * Passes the factory to addDisposable from the base class. Only the block-user subscription is
     * registered this way; the others call disposables.add directly.
     */
    private fun autoDispose(factory: () -> io.reactivex.disposables.Disposable) = addDisposable(factory)


    /**
     * Clears every subscription added in onViewCreated before the binding goes away, so no later
     * emission touches views that no longer exist.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private val reportBookViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(this, ReportBookViewModel.Factory()).get(
            ReportBookViewModel::class.java
        )
    }

    private val commentEditViewModel: CommentEditViewModel by lazy {
        ViewModelProvider(
            this,
            CommentEditViewModel.Factory()
        ).get(
            CommentEditViewModel::class.java
        )
    }

    /**
     * Built on first use from the argument-backed ids, so the arguments must be set before
     * commentsViewModel is first read. The first read happens in onViewCreated or in
     * onActivityResult.
     */
    private val requestCommentModel: RequestCommentModel by lazy {
        RequestCommentModel(bookId, commentType, chapterId, indexOfParagraph)
    }
    /**
     * The factory takes requestCommentModel, so this view model gets the book, type, chapter and
     * paragraph that are fixed when it is first created.
     */
    val commentsViewModel: CommentsViewModel by lazy {
        ViewModelProvider(
            this,
            CommentsViewModel.Factory(
                requestCommentModel
            )
        ).get(
            CommentsViewModel::class.java
        )
    }
    val commentsAdapter: CommentsListAdapter by lazy {
        CommentsListAdapter()
    }
    /**
     * Each id falls back to 0 when arguments is null, and Bundle.getInt also returns 0 when the
     * key is missing. A dialog shown without these keys therefore requests id 0.
     */
    private val bookId by lazy {
        arguments?.getInt("book_id") ?: 0
    }
    private val commentType by lazy {
        arguments?.getInt("type") ?: 0
    }
    private val chapterId by lazy {
        arguments?.getInt("chapter_id") ?: 0
    }
    /**
     * Used only for the analytics call in dispatchResult. It does not reach the request model.
     */
    private val chapterCode by lazy {
        arguments?.getInt("chapter_code") ?: 0
    }


    private lateinit var stateHelper: DefaultStateHelper
    /**
     * Running comment count shown in the title. It is only set and changed when commentType is 5:
     * it is set from the server total and lowered by one on each confirmed delete.
     */
    private var totalCount = 0
    /**
     * Holds the controller of the most recently shown more-actions popup. It is replaced each time
     * the more button of an item is tapped.
     */
    var highlightController: HighlightController? = null


    // 评论相关
    private val indexOfParagraph: Int by lazy {
        arguments?.getInt("index_of_paragraph") ?: 0
    }

    override fun initViews() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommentListDialogBinding {
        return CommentListDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_comment_list, container, false
            )
        )
    }

    /**
     * On request code 2020 with RESULT_OK, the list is cleared and page loading starts again. The
     * adapter is not in load-more state at that point, so the next Success replaces the data
     * instead of appending to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {
            commentsAdapter.data.clear()
            commentsViewModel.loadComments()
        }
    }

    /**
     * Not cancelable, including on outside touches, so the dialog closes only through
     * btnDialogClose or a direct dismiss.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomSheetEditStyle)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Re-checked on every resume. The comment box is focusable, and so opens for typing, only when
     * RepositoryProvider.isTypeTwoUser() is true; otherwise focus is turned off.
     */
    override fun onResume() {
        super.onResume()
        if (RepositoryProvider.isTypeTwoUser()) {
            mBinding.etComment.isFocusable = true
            mBinding.etComment.isFocusableInTouchMode = true
        } else {
            mBinding.etComment.isFocusable = false
        }
    }

    /**
     * The dialog and its window exist by onStart. Here the window is made full width and as tall
     * as its content, gets a transparent background so the layout's own background shows, and is
     * aligned to the bottom.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            dialog?.window?.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The title depends on commentType: type 2 gets one fixed string and every other type gets
     * another. For type 5, later results overwrite it with the comment count.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (commentType == 2) {
            mBinding.dialogTitle.text =
                resources.getString(R.string.reader_setting_send_comments)
        } else {
            mBinding.dialogTitle.text =
                resources.getString(R.string.dialog_comment_loading_des)
        }
        //加载状态
        stateHelper = DefaultStateHelper(mBinding.statusLayout).also {
            it.bindLifecycle(viewLifecycleOwner)
            it.setEmpty(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            // The retry action on the error view calls loadComments again with the same request
            // model.
            it.setErrorView(getString(R.string.something_went_wrong)) {
                commentsViewModel.loadComments()
            }
        }

        mBinding.btnDialogClose.setOnClickListener {
            dismiss()
        }
        //评论
        mBinding.rvComments.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvComments.adapter = commentsAdapter
        // When the list is scrolled near its end, the adapter calls loadComments for the next
        // page. The adapter is then in loading state, which makes the Success branch below append
        // rather than replace.
        commentsAdapter.setOnLoadMoreListener(
            {
                commentsViewModel.loadComments()
            },
            mBinding.rvComments
        )

        //输入框监听处理
        val etCommentSubscribe = mBinding.etComment.textChanges()
            .doOnNext {
                // Recomputed on each text change. Whitespace-only input, such as "   ", trims to
                // length 0 and keeps submit disabled.
                mBinding.btnSubmit.isEnabled =
                    (mBinding.etComment.text?.trim()?.length ?: 0) > 0
            }.subscribe()
        disposables.add(etCommentSubscribe)

        //输入框点击
        val commentClicked = mBinding.etComment.clicks()
            .doOnNext {
                runIfLoggedIn { }
            }.subscribe()
        disposables.add(commentClicked)

        //过滤一下超长字符
        val etCommentTextChangeEvent = mBinding.etComment.afterTextChangeEvents()
            .filter {
                (it.editable?.length ?: 0) > 500
            }.doOnNext { event ->
                event.editable?.let { it.delete(500, it.length) }
            }.subscribe()
        // Registers the 500-character cap. If 520 characters are pasted, the editable's length
        // passes the filter and delete(500, 520) keeps the first 500. The delete fires another
        // after-change event with length 500, and the filter drops it, so the cap does not loop.
        disposables.add(etCommentTextChangeEvent)

        //提交
        val btnSubmitClicks = mBinding.btnSubmit.clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .map {
                // throttleFirst lets the first tap through and drops further taps within 400 ms.
                // The submitted text is trimmed, so leading and trailing spaces never reach the
                // server.
                mBinding.etComment.text.toString().trim()
            }.filter {
                // The check is a whole-string match against commentRuleRegex. For example, "2020"
                // matches the digits-only branch and "aaaa" matches the repeat branch, so both are
                // blocked with the rule message and never submitted.
                if (commentRuleRegex.matches(it)) {
                    x0_2.D(context, context?.getString(R.string.message_comment_error_rule))
                    false
                } else
                    true
            }
            .doOnNext {
                // Input and button stay disabled until commentEditViewModel emits a result; the
                // observer of observeResults turns them back on.
                mBinding.btnSubmit.isEnabled = false
                mBinding.etComment.isEnabled = false
                commentEditViewModel.submitComment(
                    commentType,
                    bookId,
                    chapterId,
                    it,
                    indexOfParagraph
                )
            }.subscribe()
        disposables.add(btnSubmitClicks)

        // position is the adapter index when the tap happens and is passed on with the request.
        // The delete and vote handlers later use it to find the item to update.
        commentsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val comment = adapter.data[position] as Comment
            when (view?.id) {
                R.id.comment_item_like_num -> {
                    // When f_2.m(context) returns false, only the no_network string is shown and
                    // no like is sent.
                    if (!f_2.m(context)) {
                        x0_2.D(
                            context,
                            getString(R.string.no_network)
                        )
                    } else {
                        runIfLoggedIn {
                            // The like goes into the likeRequests subject as a (position, comment)
                            // pair. Its outcome comes back through voteResults.
                            commentsViewModel.likeRequests.onNext(Pair(position, comment))
                        }
                    }
                }

                R.id.comment_more -> {
                    // The more-actions popup is inflated fresh for each tap. Its first entry is
                    // delete for the user's own comment and block for anyone else's, decided by
                    // comparing the comment's userId with RepositoryProvider.getUserId().
                    val anchorView: View = view!!.findViewById(R.id.comment_more)
                    val commentId = comment.commentId
                    val userId = comment.userId
                    val popupView = LayoutInflater.from(requireContext())
                        .inflate(
                            R.layout.book_comment_popup_more,
                            null
                        )
                    val mTooltipsDelete: TextView =
                        popupView.findViewById(R.id.tooltips_delete)
                    val mTooltipsReport: TextView =
                        popupView.findViewById(R.id.tooltips_report)
                    mTooltipsDelete.text =
                        getString(
                            if (userId == RepositoryProvider.getUserId()) R.string.delete else R.string.comment_block_text
                        )
                    mTooltipsDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (userId == RepositoryProvider.getUserId()) R.drawable.ic_comment_more_delete else R.drawable.ic_comment_more_block, 0, 0, 0
                    )
                    mTooltipsReport.text =
                        getString(R.string.report_issue_menu)
                    // 自己的评论可删除，他人的评论可拉黑
                    mTooltipsDelete.setOnClickListener {
                        // The same id comparison as the label is made again at click time. Delete
                        // goes through commentsViewModel and returns on deleteResults; block goes
                        // through reportBookViewModel and returns on observeBlockUser.
                        if (userId == RepositoryProvider.getUserId()) {
                            runIfLoggedIn {
                                commentsViewModel.deleteComment(position, commentId)
                            }
                        } else {
                            runIfLoggedIn {
                                reportBookViewModel.blockUser(position, commentId, userId.toString())
                            }
                        }
                    }
                    mTooltipsReport.setOnClickListener {
                        runIfLoggedIn {
                            val reportDialog = CommentReportDialog()
                            // The report dialog is a child of this fragment and only calls back
                            // with the chosen reason. The request itself is sent by
                            // commentsViewModel.reportComment, and its result arrives on
                            // reportResults.
                            reportDialog.onIssueSelected = { reason: Int ->
                                commentsViewModel.reportComment(commentId, reason)
                            }
                            reportDialog.show(childFragmentManager, null)
                        }
                    }
                    // Places the popup below the tapped more button, aligned to its end edge,
                    // within this dialog's root view. The steps run in order: set options,
                    // prepare, attach, show.
                    val controller = HighlightController(mBinding.root)
                    controller.setHighlight {
                        HighlightOptions().apply {
                            highlightView = anchorView
                            tipsView = popupView
                            constraints.clear()
                            constraints.addAll(
                                Constraint.Below.plus(Constraint.EndAligned)
                            )
                        }
                    }
                    controller.prepare()
                    controller.attach()
                    highlightController = controller
                    controller.show()
                }
            }
        }

        //拉黑
        val blockUser = reportBookViewModel.observeBlockUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                val status = resource.status
                val data = resource.data
                if (status is ComponentStatus.Success) {
                    if (data != null) {
                        // On a successful block the whole list is cleared and reloaded from the
                        // first page, since the blocked user's comments may be anywhere in it.
                        // Then the message from the third field of the result is shown.
                        commentsAdapter.data.clear()
                        commentsAdapter.notifyDataSetChanged()
                        commentsViewModel.loadComments()
                        x0_2.D(requireContext(), data.third.message)
                    }
                } else if (status is ComponentStatus.Error) {
                    val message = ApiHeaders.errorText(requireContext(), status.code, status.desc)
                    x0_2.D(context, message)
                }
            }
        // Builds the error text from the status code and description through ApiHeaders.errorText.
        // The same pattern is used for each error branch below.
        autoDispose { blockUser }

        //评论
        val commentResult = commentsViewModel.comments.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                val status = resource.status
                val data = resource.data
                // Success carries one page: data.data holds the items and data.total the
                // server-side total. The separate loadingLayout is hidden on the first Success.
                if (status == ComponentStatus.Success) {
                    mBinding.loadingLayout.visibility = View.GONE
                    stateHelper.showContent()
                    if (data != null) {
                        val items = data.data
                        val total = data.total
                        // For type 5, the title shows the total, and totalCount is set so that
                        // later deletes can count down from it.
                        if (commentType == 5) {
                            totalCount = total
                            mBinding.dialogTitle.text = String.format(
                                getString(R.string.reader_dialog_comment_total_des),
                                totalCount.toString()
                            )
                        }
                        // Appends when the adapter is in load-more state and replaces otherwise. A
                        // refresh after a block, a retry or onActivityResult therefore starts a
                        // clean list.
                        if (commentsAdapter.isLoading) {
                            commentsAdapter.addData(items)
                        } else {
                            commentsAdapter.setNewData(items)
                        }
                        // Paging stops once the list holds at least the total. With a total of 25
                        // and pages of 20 and 5, the size reaches 25 after the second page and
                        // loadMoreEnd is called.
                        if (total <= commentsAdapter.data.size) {
                            commentsAdapter.loadMoreEnd()
                        } else {
                            commentsAdapter.loadMoreComplete()
                        }
                    }
                } else if (status is ComponentStatus.NoMore) {
                    // NoMore shows the empty state only when nothing was loaded. Either way,
                    // load-more is ended.
                    if (commentsAdapter.data.size == 0) {
                        stateHelper.showEmpty()
                    } else {
                        stateHelper.showContent()
                    }
                    commentsAdapter.loadMoreEnd()
                } else if (status is ComponentStatus.Error) {
                    // The full error view, and for type 5 the error title, replace the list only
                    // when it is empty. When items are present they stay visible, and only the
                    // load-more footer fails.
                    if (commentsAdapter.data.isEmpty()) {
                        stateHelper.showError()
                        if (commentType == 5) {
                            mBinding.dialogTitle.text = getString(R.string.dialog_comment_error)
                        }
                    }
                    commentsAdapter.loadMoreFail()
                    val message = ApiHeaders.errorText(requireContext(), status.code, status.desc)
                    x0_2.D(context, message)
                } else if (status == ComponentStatus.Loading) {
                    // While loading, an empty list shows the content area rather than the empty or
                    // error view.
                    if (commentsAdapter.data.isEmpty()) {
                        stateHelper.showContent()
                    }
                } else if (status == ComponentStatus.Empty) {
                    // Empty sets the empty view and, for type 5, a count of "0". It does not reset
                    // totalCount.
                    stateHelper.showEmpty()
                    if (commentType == 5) {
                        mBinding.dialogTitle.text = String.format(
                            getString(R.string.reader_dialog_comment_total_des),
                            "0"
                        )
                    }
                }
            }.subscribe()
        disposables.add(commentResult)

        //评论发表
        val result = commentEditViewModel.observeResults()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Runs for every result, error or success. It re-enables the input and, on
                // success, clears the text before dispatchResult shows the outcome.
                mBinding.btnSubmit.isEnabled = true
                // dispatchResult runs after this, as the subscriber, so the input is already back
                // on when the result message appears.
                mBinding.etComment.isEnabled = true
                if (it.status == ComponentStatus.Success) {
                    mBinding.etComment.text?.clear()
                }
            }.subscribe(::dispatchResult)
        disposables.add(result)

        val voteResult = commentsViewModel.voteResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                val status = resource.status
                val data = resource.data
                if (status is ComponentStatus.Success) {
                    if (data != null) {
                        // data.first is the position sent with the like, so only that row is
                        // redrawn to show the changed vote.
                        commentsAdapter.notifyItemChanged(data.first)
                    }
                } else if (status is ComponentStatus.Error) {
                    val message = ApiHeaders.errorText(requireContext(), status.code, status.desc)
                    x0_2.D(context, message)
                }
            }.subscribe()
        disposables.add(voteResult)

        val clickVoteProofread = commentsViewModel.voteProofreadClicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (position, comment) ->
                comment.selected = true
                // Clicks closer than 1000 ms apart are dropped. The comment is marked selected and
                // its row is redrawn at the given position.
                commentsAdapter.notifyItemChanged(position)
            }.subscribe()
        disposables.add(clickVoteProofread)

        //举报
        val reportResult = commentsViewModel.reportResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                val status = resource.status
                // Success shows the desc from the report result, which may be null.
                if (status is ComponentStatus.Success) {
                    x0_2.D(requireContext(), resource.data?.desc)
                } else if (status is ComponentStatus.Error) {
                    val message = ApiHeaders.errorText(requireContext(), status.code, status.desc)
                    x0_2.D(context, message)
                }
            }
        disposables.add(reportResult)

        //删除评论
        val deleteMessage = commentsViewModel.deleteResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                val status = resource.status
                val data = resource.data
                if (status is ComponentStatus.Success) {
                    if (data != null) {
                        val item = commentsAdapter.getItem(data.first)
                        // The item at the stored position is removed only when its commentId still
                        // equals the deleted id. If the list was reloaded or shifted since the
                        // request, the wrong row is not removed.
                        if (item != null && (item as Comment).commentId == data.second) {
                            commentsAdapter.remove(data.first)
                            // For type 5, the count goes down by one with the row: a total of 3
                            // becomes 2 in the title. When it reaches 0 or below, the empty state
                            // is shown.
                            if (commentType == 5) {
                                totalCount--
                                mBinding.dialogTitle.text = String.format(
                                    getString(R.string.reader_dialog_comment_total_des),
                                    totalCount.toString()
                                )
                                if (totalCount <= 0) {
                                    stateHelper.showEmpty()
                                }
                            }
                        }
                    }
                } else if (status is ComponentStatus.Error) {
                    val message = ApiHeaders.errorText(requireContext(), status.code, status.desc)
                    x0_2.D(context, message)
                }
            }.subscribe()
        disposables.add(deleteMessage)
    }

    /**
     * Only Error and Success produce output. Error shows the server message. Success shows the
     * success string and records the post in SensorsAnalytics, with the type and ids as strings
     * and chapterCode as an int.
     */
    private fun dispatchResult(resource: ComponentResource<PostCommentResult>) {
        val status = resource.status
        if (status is ComponentStatus.Error) {
            val message = ApiHeaders.errorText(requireContext(), status.code, status.desc)
            x0_2.D(context, message)
        } else if (status == ComponentStatus.Success) {
            x0_2.D(context, resources.getString(R.string.detail_comment_success))
            SensorsAnalytics.commentPosted(
                commentType.toString(),
                bookId.toString(),
                chapterId.toString(),
                chapterCode
            )
        }
    }

    /**
     * commentRuleRegex is built once and shared by every instance. The submit filter applies it to
     * the trimmed text with a whole-string match, so each branch must cover the entire comment.
     */
    companion object {
        // 纯数字、重复内容、5位以上数字开头或连续空白的评论不允许提交
        private val commentRuleRegex =
            Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")
    }

}
