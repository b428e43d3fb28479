package upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.StoreEntity
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Sends stored rows to the app's upload endpoint, whose address is a setting. */
class Uploader(private val endpoint: String) {

    /** Posts the rows as a JSON array; the endpoint answers how many of them it stored. */
    suspend fun upload(items: List<StoreEntity>): Int = withContext(Dispatchers.IO) {
        val body = JSONArray()
        items.forEach { body.put(JSONObject().put("key", it.key).put("bundle", it.bundle).put("external", it.external)) }
        val connection = URL(endpoint).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("upload failed: HTTP " + connection.responseCode)
            }
            val answer = connection.inputStream.bufferedReader().use { it.readText() }
            JSONObject(answer).getInt("inserted")
        } finally {
            connection.disconnect()
        }
    }
}
