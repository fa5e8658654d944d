/*
 * Runs SendGiftAction only through the fragment's runIfLoggedIn, passing 665 and "details".
 */
package app.framework.common.ui.bookdetail

class SendGiftListener(private val fragment: BookDetailFragment) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        fragment.runIfLoggedIn(665, "details", SendGiftAction(fragment))
    }

}
