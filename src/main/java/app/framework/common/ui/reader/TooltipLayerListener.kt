package app.framework.common.ui.reader

import per.goweii.anylayer.d_2

/** When the text-selection tooltip closes, the selection it was about is dropped. */
class TooltipLayerListener(private val fragment: ReaderFragment) : d_2.OnDismissListener {
    override fun onDismissed(layer: d_2) {
        fragment.selectedText = ""
        if (fragment.tooltipLayer === layer) fragment.tooltipLayer = null
    }
}
