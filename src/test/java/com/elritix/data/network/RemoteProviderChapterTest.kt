/*
 * Starts a local HttpServer on a free port, points app.backend at it, and serves one chapter
 * encoded by the test's own encode. It then checks that RemoteProvider requests the expected path
 * and undoes the encoding. The property is cleared afterwards, so later code does not reach the
 * stopped server.
 */
package com.elritix.data.network

import com.elritix.common.network.ApiClient
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress
import java.util.Base64

/**
 * A chapter fetched from the backend named by app.backend arrives ciphered and is read as plain
 * text: Base64 of the UTF-8 text XORed with the repeating bytes of "bookId:chapterId".
 */
class RemoteProviderChapterTest {
    private lateinit var server: HttpServer
    private var path = ""

    private fun encode(bookId: Int, chapterId: Int, text: String): String {
        val key = "$bookId:$chapterId".toByteArray(Charsets.UTF_8)
        val bytes = text.toByteArray(Charsets.UTF_8)
        // Each text byte is XORed with the key byte at the same index modulo the key length; for
        // book 12 and chapter 34 the key is the five bytes of "12:34", so text byte 5 reuses key
        // byte 0.
        return Base64.getEncoder().encodeToString(ByteArray(bytes.size) { (bytes[it].toInt() xor key[it % key.size].toInt()).toByte() })
    }

    @Before
    fun startBackend() {
        // Non-ASCII characters and a newline make the decode work byte by byte over UTF-8, and
        // Base64 keeps the newline out of the JSON.
        val body = """{"success":1,"code":0,"desc":"","chapter":{"id":34,"name":"One","content":"${encode(12, 34, "Él dijo: «hola».\nLine two")}"}}"""
        // Port 0 lets the system choose a free port, which is read back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            path = exchange.requestURI.path
            val bytes = body.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length sent is the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("app.backend", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopBackend() {
        server.stop(0)
        System.clearProperty("app.backend")
    }

    @Test
    fun decodesTheChapterText() {
        val chapter = RemoteProvider(ApiClient()).getChapterNew(12, 34, false).blockingGet().chapter
        // The path recorded by the handler shows that the book and chapter ids are sent in that
        // order.
        assertEquals("/v1/chapter2/12/34", path)
        assertEquals("Él dijo: «hola».\nLine two", chapter.content)
    }
}
