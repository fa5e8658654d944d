/*
 * Popup layout type 1. initView inflates its layout and hands the root to createDialog from
 * BaseActionDialog. initListeners attaches one listener object each to the cancel button, the
 * action button and the cover image. bindData fills the title, description, button label and cover
 * from a UserActionPopActionDetail and reports a popup-show event. The primary and secondary
 * listeners are stored in the base class's confirmListener and cancelListener fields.
 */
package app.framework.common.view.actiondialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.framework.common.ui.reader.end.EndClickListener
import app.framework.common.ui.rewards.mission.FragmentClickListener
import app.framework.common.ui.search.result.SearchResultClickListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.UserActionDialogBinding
import group.deny.app.analytics.SensorsAnalytics
import app.popup.model.UserActionPopActionDetail

/**
 * 弹窗类型 1
 */
class ActionType1View(context: Context) : BaseActionDialog(context) {
    /**
     * Assigned in initView; initListeners and bindData read it, so calling either before initView
     * throws.
     */
    private lateinit var binding: UserActionDialogBinding

    override fun initView() {
        binding = UserActionDialogBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type1, null, false)
        )

        createDialog(binding.root)
    }

    override fun initListeners() {
        binding.dialogActionCancel.setOnClickListener(EndClickListener(this, 14))

        binding.dialogActionCheck.setOnClickListener(SearchResultClickListener(this, 8))

        binding.userActionCover.setOnClickListener(FragmentClickListener(this, 12))
    }

    override fun bindData(detail: UserActionPopActionDetail) {
        actionDetail = detail
        binding.userActionTitle.text = detail.title
        binding.userActionDesc.text = detail.desc
        binding.dialogActionCheck.text = detail.actionName

        // The banner placeholder serves as both the thumbnail and the placeholder, and the
        // center-cropped remote image cross-fades over it.
        Glide.with(binding.root.context).load(detail.image)
            .thumbnail(Glide.with(context).asDrawable().load(ContextCompat.getDrawable(context, R.drawable.banner_placeholder)))
            .centerCrop()
            .placeholder(R.drawable.banner_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.userActionCover)

        // Sent on every bindData call, with the same fixed type string "2" that the other action
        // views use.
        SensorsAnalytics.trackPopupShow(
            detail.id.toString(), "2", detail.popPosition, detail.eventId
             ,detail.groupId
        )
    }

    override fun setPrimaryListener(listener: View.OnClickListener?) {
        confirmListener = listener
    }

    override fun setSecondaryListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }
}
