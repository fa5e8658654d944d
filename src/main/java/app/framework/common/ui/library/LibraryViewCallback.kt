/*
 * Declares onResult, which carries two int codes and a string, and onDismiss, which takes no
 * arguments.
 */
package app.framework.common.ui.library

interface LibraryViewCallback {
    fun onResult(requestCode: Int, resultCode: Int, content: String)

    fun onDismiss()
}
