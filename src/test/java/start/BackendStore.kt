package start

import java.io.File
import org.json.JSONObject

/** The backend replacement's data folder, as StartRunner gives it. */
internal val backendData get() = File(System.getProperty("backend.data") ?: "target/start/backend-data")

/** What the backend replacement keeps for a user (its store file), or null before it has one. */
fun backendUser(userId: Int): JSONObject? {
    val file = File(backendData, "store.json")
    if (!file.isFile) return null
    return JSONObject(file.readText()).getJSONObject("users").optJSONObject(userId.toString())
}

/**
 * Sets what the backend's operators set up (its data folder's operations.json, see
 * stubs/backend/operations.json), or with null goes back to the shipped one.
 */
fun backendOperations(json: String?) {
    val file = File(backendData, "operations.json")
    if (json == null) file.delete() else file.writeText(json)
}
