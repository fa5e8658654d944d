package app.framework.common.ui.library

// EnsureSubscribe folder names.
// Replaces the fragment's folder name set with the collected names.
class EnsureSubscribeFolderNameLambda(private val fragment: LibraryFragment) : (Set<String>) -> Unit {
    override fun invoke(p1: Set<String>) {
        // Clearing first drops names not in the new set instead of merging.
        fragment.folderNames.clear()
        fragment.folderNames.addAll(p1)
    }
}
