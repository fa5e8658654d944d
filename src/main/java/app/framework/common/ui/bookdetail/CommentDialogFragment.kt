/*
 * Shows a bottom-anchored dialog where the user writes a book comment and, for type 1, also picks
 * a rating. Taps on submit are throttled, checked against commentRuleRegex, then routed one of two
 * ways: if the star rating differs from the stored score, the ScoreView submits the rating first
 * and the comment follows on success; otherwise the comment goes straight to CommentEditViewModel.
 * Results from both view models come back on the main thread, re-enable the inputs and either show
 * an error or dismiss. updateSubmitState reads the text, the rating and the score field to set the
 * submit button's alpha, and the click handler uses that alpha as its gate.
 */
package app.framework.common.ui.bookdetail

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.novanovel.app.R
import app.ui.binding.CommentEditBinding
import event.LoadState
import event.Resource
import group.deny.app.util.AppInstallUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.comment.PostCommentResult

/**
 * 书评对话框
 * 动作回调：ActionCallback
 */
class CommentDialogFragment : DialogFragment() {
    private lateinit var binding: CommentEditBinding
    private val commentViewModel: CommentEditViewModel by lazy {
        ViewModelProvider(
            this,
            CommentEditViewModel.Factory()
        ).get(CommentEditViewModel::class.java)
    }
    private val scoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(
            this,
            ScoreViewModel.ViewModelFactory()
        ).get(ScoreViewModel::class.java)
    }
    /**
     * Last rating loaded from ScoreViewModel, 0 until a successful result arrives; the submit path
     * compares it with the star rating to tell whether the rating changed.
     */
    private var score = 0
    // 评论类型，1：全部评（可评分）
    private val type by lazy { arguments?.getInt("type", 1) ?: 1 }
    private val disposables = CompositeDisposable()

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////
    var listener: ActionCallback? = null

    /**
     * Both the fragment and the dialog are made non-cancelable, so back presses and outside taps
     * do nothing; only the close button or a successful submit dismisses it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.InputDialog)
        isCancelable = false
        dialog.setCancelable(false) // 禁止取消
        dialog.setCanceledOnTouchOutside(false) // 按外部区域无反应
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the window size and position come from onStart instead.
        binding = CommentEditBinding.bind(layoutInflater.inflate(R.layout.dialog_comment_edit, null, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the results and score subscriptions kept in the composite.
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Full width, natural height, pinned to the bottom so the panel sits above the soft
        // keyboard.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        binding.commentEditInput.requestFocus()
        AppInstallUtil.showSoftInput(binding.commentEditInput, true)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. 段落正文
        binding.scoreView.run { visibility = if (chapterParagraphText.isEmpty()) View.VISIBLE else View.GONE }
        // The score view and the paragraph quote are shown one at a time: with empty paragraph
        // text (as newInstance passes) only the score view shows.
        binding.chaptersParagraphContent.run {
            visibility = if (chapterParagraphText.isNotEmpty()) View.VISIBLE else View.GONE
            text = chapterParagraphText
        }

        // 2. 关闭
        binding.commentEditClose.clicks()
                .doOnNext { dismiss() }
                .subscribe()

        // 3. 提交
        val textStream = binding.commentEditSubmit.clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map { binding.commentEditInput.text.toString().trim() }
        // A tap within 400 ms of the previous accepted tap is dropped; the text is trimmed before
        // the rule check.
        textStream
                .filter {
                    // Only text that fully matches a rule is blocked, e.g. "12345 nice" matches
                    // \d{5,}.* and shows the rule message, while "nice book" passes.
                    if (!commentRuleRegex.matches(it)) return@filter true
                    x0_2.D(context, context?.getString(R.string.message_comment_error_rule))
                    false
                }
                .doOnNext { s ->
                    // 1. 因评分变化
                    val rating = binding.scoreView.rating
                    // The rating was changed in this dialog, so it must be saved before or instead
                    // of text.
                    if (rating != score) {
                        // 3. 无文、无分的tips
                        if (binding.commentEditSubmit.alpha != 1f) {
                            // A dimmed button means submission is not ready: the input pulses to
                            // 1.08x twice in 500 ms and nothing is sent.
                            ObjectAnimator.ofPropertyValuesHolder(binding.commentEditInput,
                                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f),
                                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f)
                            ).apply {
                                duration = 500
                                interpolator = LinearInterpolator()
                                start()
                            }
                            return@doOnNext
                        }
                        // Inputs stay locked until the rating submit fails or a comment result
                        // arrives.
                        binding.commentEditSubmit.isEnabled = false
                        binding.commentEditInput.isEnabled = false

                        binding.scoreView.setOnSubmitListener(object : ScoreView.SubmitListener {
                            override fun onSubmitSuccess() {
                                // After the rating is saved, non-empty text is posted with
                                // paragraph index 0; with empty text types 1 and 5 finish here
                                // without a comment request.
                                if (s.isNotEmpty()) {
                                    commentViewModel.submitComment(type, bookId, chapterId, s, 0)
                                } else if (type == 5 || type == 1) {
                                    listener?.execute()
                                    x0_2.D(context, resources.getString(R.string.detail_comment_success))
                                    dismiss()
                                }
                            }

                            override fun onSubmitError() {
                                binding.commentEditSubmit.isEnabled = true
                                binding.commentEditInput.isEnabled = true
                            }
                        })
                        // Starts the rating save; the listener set just above decides what
                        // follows.
                        binding.scoreView.submit()
                    } else {
                        // 2. 因评论变化
                        if (binding.commentEditSubmit.alpha != 1f) {
                            // With a stored score the missing piece is text, so the input pulses;
                            // with score 0 the stars pulse to ask for a rating.
                            val animTargetView = if (score != 0) {
                                binding.commentEditInput
                            } else {
                                binding.scoreView.starView
                            }
                            ObjectAnimator.ofPropertyValuesHolder(animTargetView,
                                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f),
                                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f)
                            ).apply {
                                duration = 500
                                interpolator = LinearInterpolator()
                                start()
                            }
                            return@doOnNext
                        }
                        binding.commentEditSubmit.isEnabled = false
                        binding.commentEditInput.isEnabled = false
                        // 4. 有文本或者分数变化开始提交评论
                        commentViewModel.submitComment(type, bookId, chapterId, s, indexOfParagraph)
                    }
                }
                .subscribe()

        // 4. 输入框
        binding.commentEditInput.afterTextChangeEvents()
                .doOnNext {
                    // Counter shows the raw, untrimmed length, accent-colored once anything is
                    // typed.
                    binding.commentEditCountView.text = "${it.editable?.length ?: 0}"
                    val color = if ((it.editable?.length ?: 0) > 0) {
                        resources.getColor(R.color.colorAccent)
                    } else {
                        resources.getColor(R.color.color_666666)
                    }
                    binding.commentEditCountView.setTextColor(color)
                    updateSubmitState()
                }
                .filter { (it.editable?.length ?: 0) > 500 }
                .doOnNext {
                    // Text over 500 characters is cut to its first 500, e.g. a 520-character paste
                    // keeps characters 0 to 499; the delete fires another change event that
                    // refreshes the counter.
                    binding.commentEditCountView.text = "500"
                    it.editable?.delete(500, it.editable!!.length)
                }
                .subscribe()

        // 5. 接口结果
        val resultsStream = commentViewModel.observeResults()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Controls are unlocked on every result, error or success, before dispatching
                    // it.
                    binding.commentEditSubmit.isEnabled = true
                    binding.commentEditInput.isEnabled = true
                }
                .subscribe(this::dispatchResult)
        disposables.add(resultsStream)

        // 6. 评分
        if (type == 1) {
            binding.scoreView.setBookId(bookId)
            binding.scoreView.setViewModel(scoreViewModel)
            // Rating taps recompute the button state only for type 1, the only type that sets up
            // the score view.
            binding.scoreView.setOnScoreChangeListener { _, _ ->
                updateSubmitState()
            }
        }
        // 7. 订阅评分结果
        val scoreStream = scoreViewModel.observeScores()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Only successful loads update score; the stored value is the storyDevelopment
                    // field, and the button state is recomputed against it.
                    if (it.state == LoadState.Success) {
                        it.data?.let { data ->
                            score = data.scoreInfo.storyDevelopment
                            updateSubmitState()
                        }
                    }
                }
                .subscribe()
        disposables.add(scoreStream)
    }

    private fun dispatchResult(result: Resource<PostCommentResult>) {
        // Errors show a message built from the error code and description; the dialog stays open
        // so the user can retry.
        if (result.state is LoadState.Error) {
            val state = result.state
            val error = ApiHeaders.errorText(requireContext(), state.code, state.desc)
            x0_2.D(context, error)
        } else if (result.state == LoadState.Success) {
            // 仅类型1与5回调监听
            if (type == 5 || type == 1) {
                // Only types 1 and 5 notify the listener; every successful result shows the
                // success message and closes the dialog.
                listener?.execute()
            }
            x0_2.D(context, resources.getString(R.string.detail_comment_success))
            dismiss()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Params
    ///////////////////////////////////////////////////////////////////////////
    val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    /**
     * Each argument reads as 0, or an empty string for the paragraph text, when absent or when
     * arguments is null.
     */
    val chapterId by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }
    val chapterCode by lazy { arguments?.getInt("chapter_code", 0) ?: 0 }
    private val indexOfParagraph: Int by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }
    /**
     * Empty text hides the paragraph quote and shows the score view in onViewCreated.
     */
    private val chapterParagraphText by lazy { arguments?.getString("chapter_paragraph_text") ?: "" }

    ///////////////////////////////////////////////////////////////////////////
    // Companion
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        /**
         * 评论内容规则，匹配即不允许提交：
         * ^\d+$           <= 全数字
         * (\S+\s*)\1{3,}  <= 同一内容连续重复
         * \d{5,}.*        <= 以5个以上数字开头
         * .*\s{3,}.*      <= 连续3个以上空白
         */
        val commentRuleRegex = "(?:^\\d+\$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)".toRegex()

        /**
         * 创建全部评实例
         * @param bookId 书籍ID
         */
        fun newInstance(bookId: Int): CommentDialogFragment {
            // Builds a type 1 dialog with zero chapter and paragraph values and empty paragraph
            // text, so the rating view is visible.
            val fragment = CommentDialogFragment()
            val args = Bundle()
            args.putInt("type", 1)
            args.putInt("book_id", bookId)
            args.putInt("chapter_id", 0)
            args.putInt("index_of_paragraph", 0)
            args.putInt("chapter_code", 0)
            args.putString("chapter_paragraph_text", "")
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets the alpha that the submit handler treats as ready (1f) or not ready (0.3f).
         */
        private fun CommentDialogFragment.updateSubmitState() {
            // 非全部评或已评分
            if (score != 0 || type != 1) {
                // Once a score exists, or for types other than 1, the button stays enabled and is
                // full opacity only when the trimmed text is not empty, e.g. "   " gives 0.3f.
                binding.commentEditSubmit.isEnabled = true
                binding.commentEditSubmit.alpha = if ((binding.commentEditInput.text?.trim()?.length ?: 0) != 0) 1f else {
                    0.3f
                }
                return
            }
            // 提交按钮disable判断
            binding.commentEditSubmit.isEnabled = (binding.commentEditInput.text?.trim()?.length ?: 0) > 0 || binding.scoreView.rating != score
            // 透明度判断：无文时评分有变化、有文时评分无变化则置灰
            val dimmed = if ((binding.commentEditInput.text?.trim()?.length ?: 0) == 0) {
                // With score 0: no text and rating 4 gives 0.3f; text "good" with rating 0 gives
                // 0.3f; text "good" with rating 3 gives 1f.
                binding.scoreView.rating != score
            } else {
                binding.scoreView.rating == score
            }
            binding.commentEditSubmit.alpha = if (dimmed) 0.3f else 1f
        }
    }
}
