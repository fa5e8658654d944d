/*
 * Shows a list of PremiumDetail items, starting empty, with each row drawn by one of two
 * registered item providers, picked per item through its view type.
 */
package app.framework.common.ui.payment.premium.adapter

import app.adapter.PremiumBookProvider
import app.adapter.PremiumVoucherProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.model.PremiumDetail

class PremiumListAdapter : MultipleItemRvAdapter<PremiumDetail, BaseViewHolder>(emptyList()) {

    init {
        // Must run in init so the provider delegate is built and registerItemProvider has run
        // before the adapter is used.
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(PremiumVoucherProvider())
        mProviderDelegate.registerProvider(PremiumBookProvider())
    }

    // Items with a description use view type 2, the rest view type 1.
    override fun getViewType(t: PremiumDetail): Int {
        return if (t.desc.isNotEmpty()) 2 else 1
    }

}
