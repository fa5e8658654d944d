/*
 * Binds each preference to a row showing its class name and an icon, selected when isChecked == 1
 * and unselected otherwise. The icon is registered as a child click target, which is how the
 * fragment's item-child listener receives taps and toggles the item.
 */
package app.framework.common.ui.reading_preference

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R
import app.preference.Prefer as PreferenceClass

class ReadingPrefersAdapter : BaseQuickAdapter<PreferenceClass, BaseViewHolder>(
    R.layout.item_reading_prefer_layout
) {

    override fun convert(holder: BaseViewHolder, item: PreferenceClass) {
        holder
            .addOnClickListener(R.id.iv_preferred)
            .setImageResource(
                R.id.iv_preferred,
                if (item.isChecked == 1)
                    R.drawable.ic_reading_preferred_selected
                else
                    R.drawable.ic_reading_preferred_unselected
            )
            .setText(R.id.tv_class_name, item.className)
    }
}
