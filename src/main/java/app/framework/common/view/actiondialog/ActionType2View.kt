/*
 * Popup layout type 2, with the same flow as type 1. initView inflates dialog_user_action_type2
 * and passes its root to createDialog, and initListeners attaches one listener object per
 * clickable view. bindData copies the detail's text into the views, loads the cover and reports a
 * popup-show event. The primary and secondary listeners are stored in the base class's
 * confirmListener and cancelListener.
 */
package app.framework.common.view.actiondialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.framework.common.ui.reader.dialog.exit.ExitDialogClickListener
import app.framework.common.ui.rewards.dialog.ClickDispatchListener
import app.framework.common.ui.settings.email.bindemail.BindEmailClickListener
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.DialogActionBinding
import group.deny.app.analytics.SensorsAnalytics
import app.popup.model.UserActionPopActionDetail

/**
 * 弹窗类型 2
 */
class ActionType2View(context: Context) : BaseActionDialog(context) {
    /**
     * Only valid after initView has run, because the listeners and bindData both read it.
     */
    private lateinit var binding: DialogActionBinding

    override fun initView() {
        binding = DialogActionBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type2, null, false)
        )
        createDialog(binding.root)
    }

    override fun initListeners() {
        binding.dialogActionCancel.setOnClickListener(BindEmailClickListener(this, 7))
        binding.dialogActionCheck.setOnClickListener(ExitDialogClickListener(this, 15))
        binding.userActionCover.setOnClickListener(ClickDispatchListener(this, 13))
    }

    override fun bindData(detail: UserActionPopActionDetail) {
        actionDetail = detail
        binding.dialogActionCheck.text = detail.actionName
        binding.userActionTitle.text = detail.title
        binding.userActionDesc.text = detail.desc

        val requestManager = Glide.with(binding.root.context)
        // The cover is decoded as a bitmap without cropping. The banner placeholder is shown while
        // it loads and stays if loading fails.
        requestManager.asBitmap().load(detail.image).error(R.drawable.banner_placeholder).placeholder(R.drawable.banner_placeholder)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.userActionCover)

        // One show event is sent per bindData call, tagged with the same fixed "2" as the other
        // action views.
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
