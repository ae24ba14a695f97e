/*
 * Wraps account, TV QR login, cloud sync, skip-config and VIP-status endpoints as suspend calls
 * that each go through ApiClient.fetchJson and either return a typed result or throw
 * CodedException. Most calls parse the body into ApiResult through a Gson TypeToken, pass its code
 * to ApiClient.handleHttpStatus, and treat code 1 as success. The upload and fetch calls read
 * Session.token first, so a token must already be stored before they can run. The skip-config call
 * instead reads the raw JSON, expects code 200, and builds its intro and outro ranges with
 * parseTimeConfig.
 */
package app.net

import app.config.ApiClient
import app.config.CodedException
import app.config.Session
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.soldaza.tv.data.model.AccountCloudData
import com.soldaza.tv.data.model.AccountUploadResult
import com.soldaza.tv.data.model.ApiResult
import com.soldaza.tv.data.model.LoginData
import com.soldaza.tv.data.model.TvQrCreateData
import com.soldaza.tv.data.model.TvQrStatusData
import com.soldaza.tv.data.model.VipStatusData

object AccountApi {
    suspend fun login(username: String, password: String, uuid: String): LoginData {
        val params = mapOf(
            "username" to username,
            "password" to password,
            "uuid" to uuid
        )
        val response = ApiClient.fetchJson("/api.php/app/account/login", null, params)
        // The TypeToken builds the generic ApiResult<LoginData> type at runtime so Gson can fill
        // data with the right class; the same pattern repeats in the calls below.
        val result: ApiResult<LoginData> = ApiClient.parseResponse(response, TypeToken.getParameterized(ApiResult::class.java, LoginData::class.java).type)
        ApiClient.handleHttpStatus(result.code)
        if (result.code != 1) throw CodedException(result.msg ?: "请求失败", result.code)
        // A success code with no data still fails, using the message when present; this
        // CodedException carries no code.
        return result.data ?: throw CodedException(result.msg ?: "数据为空")
    }

    suspend fun createTvQr(): TvQrCreateData {
        val response = ApiClient.fetchJson("/api.php/app/account/tv_qr/create", null, emptyMap())
        val result: ApiResult<TvQrCreateData> = ApiClient.parseResponse(response, TypeToken.getParameterized(ApiResult::class.java, TvQrCreateData::class.java).type)
        ApiClient.handleHttpStatus(result.code)
        if (result.code != 1) throw CodedException(result.msg ?: "请求失败", result.code)
        return result.data ?: throw CodedException(result.msg ?: "数据为空")
    }

    /**
     * Each call makes a single status request, so repeating until a final state is reached is up
     * to the caller.
     */
    suspend fun pollTvQrStatus(sessionId: String, pollToken: String): TvQrStatusData {
        val params = mapOf(
            "session_id" to sessionId,
            "poll_token" to pollToken
        )
        val response = ApiClient.fetchJson("/api.php/app/account/tv_qr/status", null, params)
        val result: ApiResult<TvQrStatusData> = ApiClient.parseResponse(response, TypeToken.getParameterized(ApiResult::class.java, TvQrStatusData::class.java).type)
        ApiClient.handleHttpStatus(result.code)
        if (result.code != 1) throw CodedException(result.msg ?: "请求失败", result.code)
        return result.data ?: throw CodedException(result.msg ?: "数据为空")
    }

    suspend fun uploadAccountData(
        favorites: String? = null,
        history: String? = null,
        favoriteFolders: String? = null
    ): String? {
        // Fails before any request is made if no token is stored.
        val token = Session.token ?: throw CodedException("请先登录")
        val params = mutableMapOf<String, Any>("token" to token)
        // Only non-null sections are sent, so a call with all three null posts just the token;
        // each section that is present gets its own timestamp from a separate clock read.
        if (favorites != null) {
            params["favorites"] = favorites
            params["favorites_time"] = System.currentTimeMillis()
        }
        if (favoriteFolders != null) {
            params["favorite_folders"] = favoriteFolders
        }
        if (history != null) {
            params["history"] = history
            params["history_time"] = System.currentTimeMillis()
        }
        val response = ApiClient.fetchJson("/api.php/app/account/upload", null, params)
        val result: ApiResult<AccountUploadResult> = ApiClient.parseResponse(response, TypeToken.getParameterized(ApiResult::class.java, AccountUploadResult::class.java).type)
        ApiClient.handleHttpStatus(result.code)
        if (result.code == 1) {
            // On success the server's favoriteFolders value is returned, or null when data is
            // absent.
            return result.data?.favoriteFolders
        }
        throw CodedException(result.msg ?: "请求失败", result.code)
    }

    suspend fun fetchAccount(): AccountCloudData {
        val token = Session.token ?: throw CodedException("请先登录")
        val params = mapOf("token" to token)
        val response = ApiClient.fetchJson("/api.php/app/account/fetch", null, params)
        val result: ApiResult<AccountCloudData> = ApiClient.parseResponse(response, TypeToken.getParameterized(ApiResult::class.java, AccountCloudData::class.java).type)
        ApiClient.handleHttpStatus(result.code)
        if (result.code != 1) throw CodedException(result.msg ?: "请求失败", result.code)
        return result.data ?: throw CodedException(result.msg ?: "数据为空")
    }

    suspend fun fetchSkipConfig(vodId: Int): PublicSkipConfig {
        val params = mapOf(
            "vod_id" to vodId.toString(),
            "action" to "get"
        )
        val response = ApiClient.fetchJson("/api.php/app/vod/skip_config", null, params)
        val body = String(response.body)
        // Any body that is not a JSON object becomes the generic unavailable error.
        val root = runCatching { JsonParser.parseString(body).asJsonObject }.getOrElse {
            throw CodedException("公共设置暂不可用")
        }
        // A missing or non-numeric code becomes 0, which then fails the 200 check below.
        val code = runCatching { root.get("code").asInt }.getOrDefault(0)
        val data = root.get("data")?.takeIf { it is JsonObject }?.asJsonObject
        // Only a primitive holding a real boolean counts as a valid flag
        val eligible = data?.get("eligible")?.takeIf { it is JsonPrimitive && it.isBoolean }
        // The payload is rejected unless code is 200, data is an object and eligible is a boolean;
        // for example {"code":200,"data":{"eligible":"yes"}} throws with msg or the fallback text.
        if (code != 200 || data == null || eligible == null) {
            throw CodedException(runCatching { root.get("msg").asString }.getOrNull() ?: "公共设置暂不可用", code)
        }
        return PublicSkipConfig(
            eligible = eligible.asBoolean,
            intro = parseTimeConfig(data, "intro"),
            outro = parseTimeConfig(data, "outro")
        )
    }

    /**
     * Unlike the calls above, params go in fetchJson's second argument and token may be null; a
     * success with no data returns null.
     */
    suspend fun fetchVipStatus(uuid: String): VipStatusData? {
        val params = mapOf(
            "uuid" to uuid,
            "token" to Session.token
        )
        val response = ApiClient.fetchJson("/api.php/app/analytics/vip_status", params, null)
        val result: ApiResult<VipStatusData> = ApiClient.parseResponse(response, TypeToken.getParameterized(ApiResult::class.java, VipStatusData::class.java).type)
        ApiClient.handleHttpStatus(result.code)
        if (result.code == 1) return result.data
        throw CodedException(result.msg ?: "请求失败", result.code)
    }

        /**
         * Returns null when the key is absent or JSON null, so a missing range is not an error;
         * any other value must be an object with seconds in 0..240 and version at least 1, e.g.
         * {"seconds":90,"version":3} gives SkipRange(90, 3), while seconds 241 or version 0
         * throws.
         */
        @JvmStatic
        fun parseTimeConfig(source: JsonObject, key: String): SkipRange? {
            val element = source.get(key)
            if (element == null || element is JsonNull) return null
            if (element !is JsonObject) throw CodedException("公共时间格式错误")
            val obj = element.asJsonObject
            // runCatching turns a missing field, or one Gson cannot convert, into null, which the
            // check below rejects.
            val seconds = runCatching { obj.get("seconds").asInt }.getOrNull()
            val version = runCatching { obj.get("version").asLong }.getOrNull()
            if (seconds == null || seconds !in 0..240 || version == null || version < 1L) {
                throw CodedException("公共时间格式错误")
            }
            return SkipRange(seconds, version)
        }
}
