/*
 * Binds one notification message into the item layout. It renders HTML-tagged content with
 * clickable links, formats the timestamp, shows an unread hint and switches between
 * swipe-to-delete and edit-mode selection. Delete and selection events go back through the lambda
 * attributes with the message id. The owning controller then rebuilds the models with updated
 * state.
 */
package app.framework.common.ui.message

import android.text.method.LinkMovementMethod
import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.MessageItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.novanovel.app.R
import group.deny.app.util.HtmlTagParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.model.NewMessage

@EpoxyModelClass(layout = R.layout.item_message)
abstract class NotificationItem : ViewBindingEpoxyModelWithHolder<MessageItemBinding>() {

    @EpoxyAttribute
    @set:JvmName("assignMessage")
    lateinit var message: NewMessage

    @EpoxyAttribute
    @JvmField
    var editMode: Boolean = false

    @EpoxyAttribute
    @JvmField
    var selected: Boolean = false

    @EpoxyAttribute
    @set:JvmName("assignListener")
    lateinit var listener: HtmlTagParser.TagClickListener

    /**
     * DoNotHash keeps the lambda out of model equality, so a new lambda instance on each build
     * does not by itself force a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var onDeleteListener: ((Int) -> Unit)? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var onSelectedListener: ((Int, Boolean) -> Unit)? = null

    override fun MessageItemBinding.bind() {
        itemMessageDesc.also {
            // LinkMovementMethod is needed for the clickable spans built below to receive taps.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = HtmlTagParser(message.content).apply {
                this.listener = this@NotificationItem.listener
                parseTags()
            }.let { HtmlTagParser.buildSpannable(it, root.context) }
        }
        itemMessageTitle.text = message.title
        itemMessageTimeStamp.text = SimpleDateFormat(
            itemMessageTimeStamp.context.getString(R.string.datetime_format_seconds), Locale.getDefault()
        ).format(Date(message.addTime * 1000L))
        // The hint shows only for status 0.
        itemMessageHint.visibility = if (message.status == 0) View.VISIBLE else View.GONE

        btnDelete.setOnClickListener {
            onDeleteListener?.invoke(message.messageId)
        }

        flShadowMask.setOnClickListener {
            if (editMode) {
                // The checkbox flips at once, and the inverted value is reported so the controller
                // can update its selection and rebuild.
                itemNotificationCheckbox.isChecked = !selected
                onSelectedListener?.invoke(message.messageId, !selected)
            }
        }


        itemNotificationCheckbox.isChecked = selected
        // In edit mode the mask covers the item and takes clicks for selection.
        flShadowMask.visibility = if (editMode) View.VISIBLE else View.GONE
        if (editMode) {
            // Any open swipe menu is closed and swiping is turned off, so rows cannot be swiped
            // open while items are being selected.
            swipeMenu.quickClose()
            swipeMenu.setSwipeEnable(false)
        } else {
            swipeMenu.setSwipeEnable(true)
        }
    }

}
