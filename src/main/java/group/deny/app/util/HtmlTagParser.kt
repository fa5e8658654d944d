/*
 * Turns a string with <c:color>…</c> and <a:value>…</a> tags into a styled CharSequence. parseTags
 * must run first: it splits the source into a flat list of TEXT, TAG_COLOR and TAG_ROUTER tokens
 * and drops closing tags. buildSpannable then walks that list, remembers the latest opening tag
 * and styles only the next TEXT token with it. That styling is either a colored span or a
 * TagClickSpan that reports clicks to the parser's listener.
 */
package group.deny.app.util

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

/**
 *
 * Html 标签转化
 */
class HtmlTagParser(
    val source: String,
) {
    var listener: TagClickListener? = null
    /**
     * Rebuilt by each parseTags call and read by buildSpannable.
     */
    val tokens: MutableList<Token> = mutableListOf()

    fun parseTags() {
        tokens.clear()
        var matcher = TAG_PATTERN.find(source)
        // 上一个匹配的位置
        var lastIndex = 0
        while (matcher != null) {
            // 非标签内容作为值置入
            if (matcher.range.first > lastIndex) {
                tokens.add(
                    Token(
                        TEXT,
                        "",
                        source.substring(lastIndex, matcher.range.first)
                    )
                )
            }

            // Moves past the whole tag so the next text run starts after its closing >.
            lastIndex = matcher.range.last + 1

            // 检查是否是转义字符
            val escape = matcher.groupValues[1]
            val tag = matcher.groupValues[2]
            val value = matcher.groupValues[3]
            when {
                escape.isEmpty() -> {
                    when (tag) {
                        "c" -> tokens.add(
                            Token(
                                TAG_COLOR,
                                escape,
                                value.trim()
                            )
                        )
                        "a" -> tokens.add(
                            Token(
                                TAG_ROUTER,
                                escape,
                                value.trim()
                            )
                        )
                    }
                }
                escape == "/" -> {
                    // 闭合标签不再增加token
                }
            }
            matcher = matcher.next()
        }

        // The trailing text is always added, so the list ends with a TEXT token that may be empty;
        // e.g. <c:#FF0000>red</c> yields TAG_COLOR #FF0000, TEXT red, then an empty TEXT.
        tokens.add(
            Token(
                TEXT,
                "",
                source.substring(lastIndex)
            )
        )
    }

    data class Token(val type: Int, val prefix: String, val value: String)

    interface TagClickListener {
        fun onTagClick(tag: String)
    }


    companion object {

        const val TEXT = 0
        const val TAG_ROUTER = 1
        const val TAG_COLOR = 2

        /**
         * Group 1 is an optional slash marking a closing tag, group 2 the tag letter a or c, and
         * group 3 the value after an optional colon; the value cannot contain < or >.
         */
        private val TAG_PATTERN = Regex("<(/)?\\s*([ac])\\s*:?\\s*([^><]*\\s*)>")

        fun buildSpannable(
            parser: HtmlTagParser,
            context: Context
        ): CharSequence {
            val builder = SpannableStringBuilder()
            // Holds the last opening tag until a TEXT token consumes it; if two tags come before
            // any text, the later one replaces the earlier.
            var legacyToken: Token? = null
            for (token in parser.tokens) {
                when (token.type) {
                    TEXT -> {
                        if (legacyToken == null) {
                            builder.append(token.value)
                        } else {
                            val spannableString = SpannableString(token.value)
                            when (legacyToken.type) {
                                // Color.parseColor throws IllegalArgumentException when the tag
                                // value is not a color it can parse.
                                TAG_COLOR -> spannableString.setSpan(
                                    ForegroundColorSpan(
                                        Color.parseColor(legacyToken.value)
                                    ),
                                    0,
                                    spannableString.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                TAG_ROUTER -> spannableString.setSpan(
                                    TagClickSpan(
                                        parser,
                                        legacyToken,
                                        0,
                                        Color.parseColor("#005AF2"),
                                        Color.parseColor("#005AF2")
                                    ),
                                    0,
                                    spannableString.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }

                            builder.append(spannableString)
                            // Clearing here makes a tag style just one text run, so text after a
                            // closing tag stays plain.
                            legacyToken = null
                        }
                    }
                    TAG_ROUTER -> {
                        legacyToken = token
                    }
                    TAG_COLOR -> {
                        legacyToken = token
                    }
                }
            }
            return builder
        }
    }
}
