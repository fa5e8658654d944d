/*
 * Builds a fingerprint of the app's signing certificates from the package manager. It returns an
 * empty string when the package or the SHA1 digest is unavailable.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureHelper {

    /**
     * Returns the Base64 SHA1 digests of the app's signatures, joined by ":".
     */
    fun getSignatureHash(context: Context): String {
        val builder = StringBuilder()
        val packageName = context.packageName
        try {
            val info = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures

            val digest = MessageDigest.getInstance("SHA1")
            for (signature in signatures ?: emptyArray()) {
                digest.update(signature.toByteArray())
                // digest() resets the digest, so each signature is hashed on its own, and
                // Base64.DEFAULT adds a trailing newline to each entry.
                builder.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                builder.append(":")
            }

            if (builder.isNotEmpty()) {
                // Drops the colon left after the last entry; with no signatures the builder stays
                // empty and the result is empty.
                builder.setLength(builder.length - 1);
            }

        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }

        return builder.toString()
    }
}
