/*
 * Hosts the payment screen: reads the entry parameters from either a deep link or intent extras,
 * and passes them as arguments to a PaymentFragment placed in the content view under the tag
 * "PaymentFragment". That same tag is how activity results get routed back to the fragment.
 */
package app.framework.common.ui.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

class PayActivity : BaseActivity() {

    /**
     * Starts as "other", but onCreate overwrites it from the intent or from the link's query.
     */
    var sourcePage = "other"

    companion object {
        /**
         * Builds the intent whose extras onCreate reads back; "source" is added only when
         * non-null. "event_id" and "event_type" are never set here, so they stay null unless
         * another caller adds them.
         */
        fun createIntent(context: Context, autoBack: Boolean = false, source: String? = null, sourcePage: String = "other"): Intent {
            val intent = Intent(context, PayActivity::class.java)
            intent.putExtra("auto_back", autoBack)
            source?.let {
                intent.putExtra("source", it)
            }
            intent.putExtra("source_page", sourcePage)
            return intent
        }
    }

    /**
     * Forwards every result to the fragment found by the tag used in onCreate; nothing happens if
     * that fragment is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val paymentFragment = supportFragmentManager.findFragmentByTag("PaymentFragment")
        paymentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data: Uri? = intent.data
        // Without a URI, a missing extra gives an empty string. With a URI, a missing query
        // parameter leaves "other" unchanged.
        if (data == null) {
            sourcePage = intent.getStringExtra("source_page") ?: ""
        } else {
            data.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }

        // After recreation the fragment manager restores the existing fragment, so adding a new
        // one here would stack a duplicate.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val autoBack = intent.getBooleanExtra("auto_back", false)
        val source = intent.getStringExtra("source")
        val eventId = intent.getStringExtra("event_id")
        val eventType = intent.getStringExtra("event_type")
        transaction.replace(
            android.R.id.content,
            PaymentFragment().apply {
                arguments = bundleOf(
                    Pair("auto_back", autoBack),
                    Pair("source", source),
                    Pair("source_page", sourcePage),
                    Pair("event_id", eventId),
                    Pair("event_type", eventType),
                )
            },
            "PaymentFragment"
        )
        transaction.commit()
    }
}
