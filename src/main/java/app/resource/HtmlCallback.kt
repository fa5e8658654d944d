/*
 * Stores a WebView script result as HTML in the repository's map under the key's name.
 */
package app.resource

import android.webkit.ValueCallback

class HtmlCallback<T>(
    private val map: EmailRepository,
    private val key: EmailRepository.Key
) : ValueCallback<T> {
    override fun onReceiveValue(value: T?) {
        val html = value as String
        map.map[key.name] = html
    }
}
