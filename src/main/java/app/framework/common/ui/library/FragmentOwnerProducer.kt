/*
 * Returns the same fragment it was built with on every call.
 */
package app.framework.common.ui.library

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
