/*
 * Popup layout type 5, a Dialog that implements ActionView itself instead of extending
 * BaseActionDialog. Its layout is inflated at construction, so bindData can fill the title,
 * description, button text and cover before the dialog is created. onCreate then attaches the
 * layout, pins a full-width transparent window to the top of the screen under translucent system
 * bars, and attaches the click listeners. The bound detail, the listeners and the page name are
 * only stored here, in public JVM fields.
 */
package app.framework.common.view.actiondialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.framework.common.ui.rewards.mission.FragmentClickListener
import app.framework.common.ui.settings.account.AccountDialogClickListener
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.ActionDialogBinding
import group.deny.app.analytics.SensorsAnalytics
import app.popup.model.UserActionPopActionDetail
import app.statusbar.StatusBarUtils2

class ActionType5Dialog(context: Context) : Dialog(context), ActionView {
    private lateinit var binding: ActionDialogBinding
    @JvmField var data: UserActionPopActionDetail? = null
    @JvmField var primaryListener: View.OnClickListener? = null
    @JvmField var secondaryListener: View.OnClickListener? = null
    @JvmField var pageName = ""
    
    init {
        // Inflated eagerly so that bindData works whether or not onCreate has run yet.
        binding = ActionDialogBinding.bind(LayoutInflater.from(this.context).inflate(R.layout.dialog_user_action_type5, null, false))
    }
    
    override fun bindData(detail: UserActionPopActionDetail) {
        data = detail
        binding.title.text = detail.title
        binding.description.text = detail.desc
        binding.checkButton.text = detail.actionName
        
        Glide.with(context).asBitmap()
            .load(detail.image)
            .error(R.color.color_F2F2F2)
            .placeholder(R.color.color_F2F2F2)
            .transition(BitmapTransitionOptions.withCrossFade()).into(binding.cover)
        
        // Reports the show event at bind time, with the same fixed "2" as the other popup types.
        SensorsAnalytics.trackPopupShow(
            detail.id.toString(),
            "2",
            detail.popPosition,
            detail.eventId
            ,detail.groupId
        )
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.apply {
            // A ColorDrawable made with no arguments is transparent, so only the layout's own
            // background shows.
            setBackgroundDrawable(ColorDrawable())
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        val statusBarHeight = StatusBarUtils2.getStatusBarHeight()
        // The translucent status bar lets content draw under it, so the top padding is replaced
        // with the status bar height to push the content below it. The other paddings are kept.
        binding.actionRoot.setPadding(binding.actionRoot.paddingLeft, statusBarHeight, binding.actionRoot.paddingRight, binding.actionRoot.paddingBottom)
        
        // The listeners are attached only once onCreate runs, not at construction.
        binding.cancelButton.setOnClickListener(FragmentClickListener(this, 13))
        binding.checkButton.setOnClickListener(AccountDialogClickListener(this, 7))
    }
    
    override fun setPrimaryListener(listener: View.OnClickListener?) {
        primaryListener = listener
    }
    
    override fun setSecondaryListener(listener: View.OnClickListener?) {
        secondaryListener = listener
    }
    
    override fun setPageName(pageName: String) {
        this.pageName = pageName
    }
}
