/*
 * Renders a book's top three fans as an Epoxy model. bind walks topList and fills the avatar and
 * name for positions 0 to 2. It then shows or hides the second and third reward slots according to
 * the list size. Avatars load through Glide, with the default user image as the placeholder and on
 * failure.
 */
package app.framework.common.ui.bookdetail.topfans

import android.annotation.SuppressLint
import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.TopFansBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.novanovel.app.R
import app.model.BookReward

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<TopFansBinding>() {

    /**
     * Must be set before bind runs, because reading an unset lateinit throws. Only the first three
     * entries are drawn; any later ones are ignored.
     */
    @EpoxyAttribute
    lateinit var topList: List<BookReward>

    override fun TopFansBinding.bind() {
        topList.forEachIndexed { index, bookReward ->
            when (index) {
                0 -> {
                    // Glide shows img_user while the avatar loads and keeps it if the load fails.
                    Glide.with(topFansHead1).load(bookReward.avatarUrl)
                            .apply(
                                    RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user)).into(topFansHead1)
                    fansName1.text = bookReward.name
                }
                1 -> {
                    Glide.with(topFansHead2).load(bookReward.avatarUrl)
                            .apply(
                                    RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user)).into(topFansHead2)
                    fansName2.text = bookReward.name
                }
                2 -> {
                    Glide.with(topFansHead3).load(bookReward.avatarUrl)
                            .apply(
                                    RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user)).into(topFansHead3)
                    fansName3.text = bookReward.name
                }
            }
        }

        // the second and third reward slots are only shown when that many fans exist
        when (topList.size) {
            // Sizes 0 and 1 take the else branch and hide both extra
            // slots.
            2 -> {
                topFansReward2.visibility = View.VISIBLE
                topFansReward3.visibility = View.GONE
            }
            in 3..Int.MAX_VALUE -> {
                topFansReward2.visibility = View.VISIBLE
                topFansReward3.visibility = View.VISIBLE
            }
            else -> {
                topFansReward2.visibility = View.GONE
                topFansReward3.visibility = View.GONE
            }
        }
    }
}
