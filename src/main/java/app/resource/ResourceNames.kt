package app.resource

import android.content.res.Resources

internal object ResourceNames {
    /**
     * Returns `resourceId` as a hex string, such as `"#7f050033"`.
     */
    fun toHexResourceId(resourceId: Int): String {
        return "#" + Integer.toHexString(resourceId)
    }

    fun getResourceName(resources: Resources?, resourceId: Int): String {
        // Without Resources, the hex form is the only name available.
        if (resources == null) return toHexResourceId(resourceId)

        // The top 8 bits hold the package id, e.g. 0x7f050033 ushr 24 gives 0x7f.
        val packageId = resourceId ushr 24
        // App resources (package id 0x7f) are written without a package prefix
        val hasPackagePrefix = packageId != 0x7f
        val packageName = if (hasPackagePrefix) resources.getResourcePackageName(resourceId) else ""
        val typeName = resources.getResourceTypeName(resourceId)
        val entryName = resources.getResourceEntryName(resourceId)
        val packageColon = if (hasPackagePrefix) ":" else ""
        // Gives "@type/entry" for app resources and "@package:type/entry" otherwise.
        return "@$packageName$packageColon$typeName/$entryName"
    }
}
