/*
 * Formats a byte count in its largest nonzero whole unit and drops the remainder.
 */
package app.framework.common.ui.settings

object CacheSizeFormatter : (Long) -> String {
    override fun invoke(file: Long): String {
        val gb = (file / 1073741824L).toInt()
        val mb = (file % 1073741824L / 1048576L).toInt()
        val kb = (file % 1048576L / 1024L).toInt()
        // For example, 1,572,864 bytes gives 0 GB and 1 MB, so "1MB". Anything under 1024 bytes
        // gives "0KB".
        return when {
            gb != 0 -> "${gb}GB"
            mb != 0 -> "${mb}MB"
            kb != 0 -> "${kb}KB"
            else -> "0KB"
        }
    }
}
