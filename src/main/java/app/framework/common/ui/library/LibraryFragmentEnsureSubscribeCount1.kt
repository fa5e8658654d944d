/*
 * Passes each emitted count to the fragment's checkBottomViewEnable, using interface delegation to
 * a bound method reference.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureSubscribeCount1(receiver: LibraryFragment) :
    (Int) -> Unit by receiver::checkBottomViewEnable
