package alert

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.novanovel.app.R

/**
 * The pay screens' one-button alert: a title, a message and an OK button. The restore flows use
 * the "nothing to restore" texts; the purchase error sets its own title and message in params.
 */
class DialogBuilder(private val context: Context) {

    class Params {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var positiveText: CharSequence? = null
        var cancelable = true
    }

    val params = Params()

    fun setRestoreTitle() {
        params.title = context.getString(R.string.restore_purchases_title)
    }

    fun setNoPurchaseMessage() {
        params.message = context.getString(R.string.restore_purchases_empty)
    }

    fun setPositiveText(text: CharSequence) {
        params.positiveText = text
    }

    /** The VIP page's restore dialog names the same steps setMessage, setPositiveButton, setCancelable. */
    fun setMessage() = setNoPurchaseMessage()

    fun setPositiveButton(text: CharSequence) = setPositiveText(text)

    fun setCancelable() {
        params.cancelable = true
    }

    fun create(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(params.title)
        .setMessage(params.message)
        .setPositiveButton(params.positiveText, null)
        .setCancelable(params.cancelable)
        .create()
}

typealias AlertDialogBuilder = DialogBuilder
