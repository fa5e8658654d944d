/*
 * Shares a title and text through the system chooser as a plain-text ACTION_SEND intent, masking
 * e-mail addresses in both before they are sent.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent
import com.novanovel.app.R

object AndroidShareUtils {

    fun share(
        context: Context,
        msgTitle: String,
        msgText: String?,
        platformUrl: String?,
        imgUrl: String?
    ) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }
        val regex = Regex("([a-zA-Z0-9\\-_]{1,256}@)([a-zA-Z0-9][a-zA-Z0-9\\-_]{0,64})(\\.[a-zA-Z0-9][a-zA-Z0-9\\-_]{0,25})")
        val s = msgTitle.replace(regex) {
            val name = it.groupValues[1] // 用户名
            val suffix = it.groupValues[3] //邮箱后缀
            "$name***$suffix"
        }

        val s1 = (msgText ?: "").replace(regex) {
            val name = it.groupValues[1] // 用户名
            val suffix = it.groupValues[3] //邮箱后缀
            "$name***$suffix"
        }

        var textShare = StringBuilder(s).apply {
            // s1 is never null, so a newline is appended even when msgText is null or empty.
            s1?.let {
                append("\n").append(it)
            }
            when {
                !imgUrl.isNullOrEmpty() -> {
                    append("\n").append(imgUrl)
                }
                platformUrl != null -> {
                    append("\n").append(platformUrl)
                }
            }
        }.toString()
        intent.putExtra(Intent.EXTRA_SUBJECT, s)
        intent.putExtra(Intent.EXTRA_TEXT, textShare)
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.share)
            )
        )
    }
}
