package start

import java.io.File
import org.json.JSONObject

/** What the backend replacement keeps for a user (its store file), or null before it has one. */
fun backendUser(userId: Int): JSONObject? {
    val file = File(System.getProperty("backend.data") ?: "target/start/backend-data", "store.json")
    if (!file.isFile) return null
    return JSONObject(file.readText()).getJSONObject("users").optJSONObject(userId.toString())
}
