/*
 * Holds a seven-day check-in card. Callers set sign, toDayPosition and the two listeners, and the
 * layout is inflated the first time binding is read. Five lazy lists group the card's views by
 * kind: cards, titles, reward counts, icons and checked marks. Each list runs from day one to day
 * seven, so one index selects all the views of one day. Each list is built by a small private
 * function object that reads binding, so touching any list first inflates the layout.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.novanovel.app.R
import app.ui.binding.CheckInBinding2
import app.model.WelfareSign
import app.model.WelfareSignItem

class MissionCheckInItem(context: Context) : FrameLayout(context) {

    /**
     * Reading sign before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var sign: WelfareSign

    var checkRuleListener: (() -> Unit)? = null

    var checkInListener: ((WelfareSignItem) -> Unit)? = null

    var toDayPosition: Int = 0

    /**
     * The Binding object is invoked once inside lazy. The inflated binding is cached, so the
     * layout is added to this view only once.
     */
    private val binding by lazy { Binding(context, this)() }

    /**
     * The view is inflated with attachToRoot set to false and then added by hand. The inflated
     * root gets this FrameLayout's layout params and becomes its child.
     */
    private class Binding(
        private val context: Context,
        private val item: MissionCheckInItem
    ): () -> CheckInBinding2 {

        override fun invoke(): CheckInBinding2 {
            val view = LayoutInflater.from(context).inflate(R.layout.item_mission_check_in, item, false)
            item.addView(view)
            return CheckInBinding2.bind(view)
        }
    }

    /**
     * Index 0 holds day one and index 6 holds day seven. The other four lists use the same order.
     */
    private val days by lazy { Days(this)() }

    private class Days(
        private val item: MissionCheckInItem
    ): () -> List<CardView> {

        /**
         * Reading item.binding here triggers the lazy inflation if it has not happened yet.
         */
        override fun invoke(): List<CardView> {
            return listOf(
                item.binding.dayOneCard,
                item.binding.dayTwoCard,
                item.binding.dayThreeCard,
                item.binding.dayFourCard,
                item.binding.dayFiveCard,
                item.binding.daySixCard,
                item.binding.daySevenCard
            )
        }
    }

    /**
     * The text view for each day's title, index-aligned with days.
     */
    private val dayTitles by lazy { DayTitles(this)() }

    private class DayTitles(
        private val item: MissionCheckInItem
    ): () -> List<AppCompatTextView> {

        override fun invoke(): List<AppCompatTextView> {
            return listOf(
                item.binding.dayOneTitle,
                item.binding.dayTwoTitle,
                item.binding.dayThreeTitle,
                item.binding.dayFourTitle,
                item.binding.dayFiveTitle,
                item.binding.daySixTitle,
                item.binding.daySevenTitle
            )
        }
    }

    /**
     * The reward-count text for each day, index-aligned with days.
     */
    private val dayRewards by lazy { DayRewards(this)() }

    private class DayRewards(
        private val item: MissionCheckInItem
    ): () -> List<AppCompatTextView> {

        override fun invoke(): List<AppCompatTextView> {
            return listOf(
                item.binding.dayOneRewardsCount,
                item.binding.dayTwoRewardsCount,
                item.binding.dayThreeRewardsCount,
                item.binding.dayFourRewardsCount,
                item.binding.dayFiveRewardsCount,
                item.binding.daySixRewardsCount,
                item.binding.daySevenRewardsCount
            )
        }
    }

    /**
     * The icon for each day, index-aligned with days.
     */
    private val dayIvs by lazy { DayIvs(this)() }

    private class DayIvs(
        private val item: MissionCheckInItem
    ): () -> List<AppCompatImageView> {

        override fun invoke(): List<AppCompatImageView> {
            return listOf(
                item.binding.dayOneIcon,
                item.binding.dayTwoIcon,
                item.binding.dayThreeIcon,
                item.binding.dayFourIcon,
                item.binding.dayFiveIcon,
                item.binding.daySixIcon,
                item.binding.daySevenIcon
            )
        }
    }

    /**
     * The checked-mark view for each day, index-aligned with days.
     */
    private val dayCheckedList by lazy { DayCheckedList(this)() }

    private class DayCheckedList(
        private val item: MissionCheckInItem
    ): () -> List<View> {

        override fun invoke(): List<View> {
            return listOf(
                item.binding.dayOneChecked,
                item.binding.dayTwoChecked,
                item.binding.dayThreeChecked,
                item.binding.dayFourChecked,
                item.binding.dayFiveChecked,
                item.binding.daySixChecked,
                item.binding.daySevenChecked
            )
        }
    }

    /**
     * The public modifier widens View's protected method. The body only calls the superclass.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
