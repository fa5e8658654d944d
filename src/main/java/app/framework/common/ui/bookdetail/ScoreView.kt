/*
 * Shows a story-development rating for one book and sends the user's choice through a
 * ScoreViewModel. setViewModel subscribes to the model's score and submit streams on the main
 * thread, then requests the saved score, which fills the rating bar and reveals the view.
 * Subscriptions are kept as dispose callbacks, dropped on detach and rebuilt on reattach. submit
 * posts the bar's value only when it is above zero and reports the outcome to a SubmitListener.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.StoryDevelopmentBinding
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import event.LoadState
import app.scheduler.AppSchedulers
import app.util.AppUtils

class ScoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class Score(val score: Int, val iconRes: Int) {
        HEAT(1, R.drawable.score_view_emoji_heat),
        BAD(2, R.drawable.score_view_emoji_bad),
        GENERAL(3, R.drawable.score_view_emoji_general),
        HAPPY(4, R.drawable.score_view_emoji_happy),
        LOVE(5, R.drawable.score_view_emoji_love);

        companion object
    }

    private val mBinding: StoryDevelopmentBinding
    private lateinit var mViewModel: ScoreViewModel

    interface SubmitListener {
        fun onSubmitSuccess()
        fun onSubmitError()
    }

    private var bookId = 0
    private var mScoreChangeListener: ((prevRating: Int, newRating: Int) -> Unit) = { _, _ -> }
    private var submitListener: SubmitListener? = null
    /**
     * Dispose callbacks for the current view model's subscriptions; an empty list means nothing is
     * subscribed.
     */
    private val mSubscriptions = mutableListOf<() -> Unit>()

    private fun clearSubscriptions() {
        mSubscriptions.forEach { it() }
        mSubscriptions.clear()
    }

    init {
        // bind view
        val layoutInflater = LayoutInflater.from(context)
        mBinding =
            StoryDevelopmentBinding.bind(layoutInflater.inflate(R.layout.book_detail_score_view_layout, null, false))
        addView(mBinding.rootView)
    }

    // Notifies the listener and tells whether a score has been chosen
    private fun dispatchScoreChange(): Boolean {
        // The float rating is truncated, so 3.5 becomes 3 and 0.5 becomes 0.
        val newRating = mBinding.storyDevelopmentRating.rating.toInt()
        // The previous rating passed is always DEFAULT_RATING, not the last chosen value.
        mScoreChangeListener.invoke(DEFAULT_RATING, newRating)
        return newRating > DEFAULT_RATING
    }

    fun submit() {
        // Nothing is sent while the rating truncates to 0; setViewModel must have run first, or
        // the lateinit view model throws.
        if (dispatchScoreChange())
            mViewModel.submit(bookId, mBinding.storyDevelopmentRating.rating.toInt())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mBinding.storyDevelopmentRating.setOnRatingChangeListener {
            dispatchScoreChange()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-subscribes after onDetachedFromWindow cleared the list, which also queries the score
        // again; the isEmpty check avoids doubling live subscriptions.
        if (::mViewModel.isInitialized && mSubscriptions.isEmpty())
            setViewModel(mViewModel)
    }

    override fun onDetachedFromWindow() {
        clearSubscriptions()
        super.onDetachedFromWindow()
    }

    fun setScoreRating(rating: Int) {
        mBinding.storyDevelopmentRating.setRating(rating.toFloat())
        // A rating of 0 or below hides the view entirely.
        visibility = if (rating > 0) VISIBLE else GONE
    }

    fun setViewModel(viewModel: ScoreViewModel) {
        // Drops any earlier view model's streams before subscribing to the new one.
        clearSubscriptions()
        this.mViewModel = viewModel
        this.mViewModel.observeScores()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                // Only Success is handled here; other states leave the view unchanged, and success
                // shows the view even when it carries no score.
                if (it.state == LoadState.Success) {
                    visibility = VISIBLE
                    it.data?.let { score ->
                        mBinding.storyDevelopmentRating.setRating(score.scoreInfo.storyDevelopment.toFloat())
                    }
                }
            }
            .subscribe().also { mSubscriptions.add(it::dispose) }

        this.mViewModel.submitSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                val state = it.state
                if (state == LoadState.Success)
                    submitListener?.onSubmitSuccess()
                else if (state is LoadState.Error) {
                    x0_2.D(context, ApiHeaders.errorText(context, state.code, state.desc))
                    submitListener?.onSubmitError()
                }
            }
            .subscribe().also { mSubscriptions.add(it::dispose) }

        // Runs after both subscriptions exist because the view model's subjects do not replay past
        // results; it uses the current bookId, so setBookId must come first.
        this.mViewModel.searchScore(bookId)
    }

    val rating: Int get() {
        return mBinding.storyDevelopmentRating.rating.toInt()
    }

    val starView: StarView get() {
        return mBinding.storyDevelopmentRating
    }

    fun setBookId(id: Int) {
        bookId = id
    }

    fun setOnScoreChangeListener(listener: ((prevRating: Int, newRating: Int) -> Unit)) {
        this.mScoreChangeListener = listener
    }

    fun setOnSubmitListener(listener: SubmitListener) {
        submitListener = listener
    }

    companion object {

        const val DEFAULT_RATING = 0
    }
}
