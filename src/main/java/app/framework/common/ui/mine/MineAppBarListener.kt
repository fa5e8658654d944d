/*
 * Switches the backgrounds of the fragment's toolbar and menuDown to white when the app bar is
 * fully collapsed and to transparent when it is fully expanded. Intermediate states keep the last
 * background.
 */
package app.framework.common.ui.mine

import app.framework.common.ui.comment.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.novanovel.app.R

internal class MineAppBarListener(private val fragment: MineFragment) : AppBarStateChangeListener() {
	override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
			when (state) {
				State.COLLAPSED -> {
					fragment.mBinding.toolbar.setBackgroundResource(R.color.white)
					fragment.mBinding.menuDown.setBackgroundResource(R.color.white)
				}

				State.EXPANDED -> {
					fragment.mBinding.toolbar.setBackgroundResource(R.color.transparent)
					fragment.mBinding.menuDown.setBackgroundResource(R.color.transparent)
				}

				else -> {}
			}
	}

}
