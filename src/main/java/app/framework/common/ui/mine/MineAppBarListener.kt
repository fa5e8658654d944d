package app.framework.common.ui.mine

import app.framework.common.ui.comment.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.novanovel.app.R

internal class MineAppBarListener(private val fragment: MineFragment) : AppBarStateChangeListener() {
	override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
			// Collapsed makes x and y white; expanded makes them transparent. Other states leave
			// both unchanged.
			when (state) {
				State.COLLAPSED -> {
					MineFragment.getBinding(fragment).y.setBackgroundResource(R.color.white)
					MineFragment.getBinding(fragment).x.setBackgroundResource(R.color.white)
				}

				State.EXPANDED -> {
					MineFragment.getBinding(fragment).y.setBackgroundResource(R.color.transparent)
					MineFragment.getBinding(fragment).x.setBackgroundResource(R.color.transparent)
				}

				else -> {}
			}
	}

}
