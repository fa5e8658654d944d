package app.framework.common.ui.library

import kotlin.jvm.internal.m_2

// Called with the rename result; leaves folder name editing.
class EnsureSubscribeRenameResultLambda(private val fragment : LibraryFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val self = fragment
        // Editing ends whatever the rename result, because the flag is never read.
        self.folderNameEditing = false
        m_2.x()
    }
}
