/*
 * Popup layout type 3, where the whole popup is one cover image and the action depends on where it
 * is tapped. bindData gives the AreaClickView the detail's cancel and confirm rectangles, along
 * with a callback that forwards to the base class's onConfirmClick or onCancelClick. It then loads
 * the image and reports a popup-show event.
 */
package app.framework.common.view.actiondialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.framework.common.widgets.AreaClickView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.UserActionCoverBinding
import group.deny.app.analytics.SensorsAnalytics
import app.popup.model.UserActionPopActionDetail

/**
 * 弹窗类型3
 */
class ActionType3View(context: Context) : BaseActionDialog(context) {
    private lateinit var binding: UserActionCoverBinding

    override fun initView() {
        binding = UserActionCoverBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type3, null, false)
        )
        createDialog(binding.root)
    }

    /**
     * Left empty because clicks are routed through the area callback that bindData sets.
     */
    override fun initListeners() {
    }

    override fun bindData(detail: UserActionPopActionDetail) {
        actionDetail = detail

        binding.userActionCover.setAreas(object : AreaClickView.ClickListener {
            override fun onConfirm() {
                onConfirmClick(binding.userActionCover)
                // Only confirm tracks a click event; onCancel just forwards, and onMiss is empty.
                SensorsAnalytics.trackPopupClick(detail.id.toString(), "2", detail.popPosition, detail.eventId,  detail.groupId)
            }

            override fun onCancel() {
                onCancelClick(binding.userActionCover)
            }

            override fun onMiss() {

            }
        }, detail.cancelRectF, detail.confirmRectF)

        // A plain color placeholder shows until the image cross-fades in.
        Glide.with(binding.root.context).load(detail.image)
            .placeholder(R.color.placeholder_color)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.userActionCover)

        SensorsAnalytics.trackPopupShow(detail.id.toString(), "2", detail.popPosition, detail.eventId
            ,detail.groupId)
    }

    override fun setPrimaryListener(listener: View.OnClickListener?) {
        confirmListener = listener
    }

    override fun setSecondaryListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }
}
