package app.preview.ui

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.y_2

class PreviewPagerAdapter (fm: FragmentManager, private val urls: Array<String>) :
    y_2(fm) {
    /**
     * One page per URL; an empty array gives no pages.
     */
    override fun getCount(): Int {
        return urls.size
    }
}
