/*
 * Builds the generated adapter on a plain Moshi, so only the adapter's own reading is exercised:
 * unknown fields are skipped, absent ones take defaults, and an explicit null is refused.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The backend's error body {code, desc}, read through the app's generated adapter. */
class ErrorModelJsonAdapterTest {
    private val adapter = ErrorModelJsonAdapter(Moshi.Builder().build())

    @Test
    fun readsCodeAndDescAndDefaultsWhatIsAbsent() {
        assertEquals(ErrorModel(5003, "token expired"), adapter.fromJson("""{"code":5003,"desc":"token expired","x":[1]}"""))
        // An empty object yields ERROR_UNKNOWN with an empty desc.
        assertEquals(ErrorModel(ResolvedErrorException.ERROR_UNKNOWN, ""), adapter.fromJson("{}"))
    }

    @Test(expected = JsonDataException::class)
    fun refusesAnExplicitNull() {
        adapter.fromJson("""{"code":null,"desc":"x"}""")
    }
}
