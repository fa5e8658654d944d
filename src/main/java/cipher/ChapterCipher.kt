package cipher

import java.util.Base64

/**
 * Chapter text comes encoded on the wire: standard Base64 of the UTF-8 text XORed byte by byte
 * with the repeating UTF-8 bytes of "bookId:chapterId".
 */
object ChapterCipher {

    @JvmStatic
    fun decode(bookId: Int, chapterId: Int, content: String): ByteArray {
        val key = "$bookId:$chapterId".toByteArray(Charsets.UTF_8)
        val bytes = Base64.getDecoder().decode(content)
        for (i in bytes.indices) {
            bytes[i] = (bytes[i].toInt() xor key[i % key.size].toInt()).toByte()
        }
        return bytes
    }
}
