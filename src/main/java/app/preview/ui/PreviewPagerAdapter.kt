/*
 * Pages through an array of image URLs and creates one PreviewFragment for each URL; the page
 * count is the array size.
 */
package app.preview.ui

import androidx.fragment.app.FragmentManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter as y_2

class PreviewPagerAdapter (fm: FragmentManager, private val urls: Array<String>) :
    y_2(fm) {
    override fun getCount(): Int {
        return urls.size
    }

    // Each page shows one picture.
    override fun getItem(position: Int): Fragment = PreviewFragment().apply {
        // This key must match PARAMS_URL, which PreviewFragment reads in onAttach.
        arguments = Bundle().apply { putString("url", urls[position]) }
    }
}
