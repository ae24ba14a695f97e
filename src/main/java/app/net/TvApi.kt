/*
 * Fetches TV advertisement text and update information from the backend, both through postRequest,
 * which turns the raw response into its "data" JSON object or throws. postRequest rejects protobuf
 * bodies and unparsable JSON, passes the body's "code" to ApiClient's status handling, then throws
 * CodedException with the server "msg" unless code is 1 or 200. getString and getLong read fields
 * leniently, yielding "" or 0 for missing, null or mistyped values.
 */
package app.net

import app.config.ApiClient
import app.config.ApiResponse
import app.config.CodedException
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object TvApi {

    private val jsonParser = JsonParser()

    suspend fun fetchAdvertisement(): String? {
        val data = postRequest(
            path = "/api.php/app/tv/advertisement",
            params = emptyMap(),
        ) ?: return null
        // Trimming makes whitespace-only content count as empty, so it returns null just like a
        // response without data.
        val content = getString(data, "content").trim()
        return content.takeIf { it.isNotEmpty() }
    }

    suspend fun checkUpdate(currentVersionCode: Long, currentPackageName: String): TvUpdateInfo? {
        val data = postRequest(
            path = "/api.php/app/tv/update",
            params = mapOf(
                "currentVersionCode" to currentVersionCode,
                "currentPackageName" to currentPackageName,
            ),
        ) ?: return null

        // A missing, null or non-boolean hasUpdate becomes false, so malformed replies never
        // report an update.
        return TvUpdateInfo(
            hasUpdate = runCatching { data.get("hasUpdate")?.takeIf { it !is JsonNull }?.asBoolean ?: false }.getOrNull() ?: false,
            versionCode = getLong(data, "versionCode"),
            versionName = getString(data, "versionName"),
            downloadUrl = getString(data, "downloadUrl"),
            fileSize = getLong(data, "fileSize"),
            releaseNotes = getString(data, "releaseNotes"),
        )
    }

    private suspend fun postRequest(path: String, params: Map<String, Any?>): JsonObject? {
        val resp = ApiClient.fetchJson(path = path, params = params)
        if (ApiClient.isProtobufContentType(resp.contentType)) {
            throw CodedException("TV 配置接口返回格式异常")
        }

        val root = runCatching {
            jsonParser.parse(String(resp.body, Charsets.UTF_8)) as? JsonObject
        }.getOrNull() ?: throw CodedException("服务器返回数据格式异常")

        // A missing or non-integer code becomes 0, which fails the 1/200 check below, so a body
        // without a code throws.
        val code = runCatching { root.get("code")?.takeIf { it !is JsonNull }?.asInt ?: 0 }.getOrNull() ?: 0
        ApiClient.handleHttpStatus(code)

        if (code != 1 && code != 200) {
            val msg = getString(root, "msg").ifBlank { "请求失败" }
            throw CodedException(msg, code)
        }

        // Null when "data" is absent or not an object; callers then return null.
        return root.get("data") as? JsonObject
    }

    private fun getString(obj: JsonObject, key: String): String {
        val value = runCatching { obj.get(key)?.takeIf { it !is JsonNull }?.asString }.getOrNull()
        return value ?: ""
    }

    private fun getLong(obj: JsonObject, key: String): Long {
        val value = runCatching { obj.get(key)?.takeIf { it !is JsonNull }?.asLong }.getOrNull()
        return value ?: 0L
    }
}
