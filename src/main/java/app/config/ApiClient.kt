/*
 * Sends JSON requests to the API servers and loads the endpoint sources the server publishes.
 * fetchJson passes a path to EndpointManager.fetchWithFallback, while request handles a single
 * base URL: it builds the query, encodes a POST body, runs the call and maps the reply to an
 * ApiResponse. fetchEndpointConfig fetches the bootstrap document and checks its revision and URL
 * list. Holding the manager's lock, it stores new sources only when the revision moves forward,
 * then asks the manager to refresh. endpoints must be assigned before either call.
 */
package app.config

import android.content.Context
import android.util.Log
import app.util.executeHttp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.soldaza.tv.data.local.ApiResultMapper
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object ApiClient {
  // The setting tvcloud.api.base (comma-separated URLs) replaces the built-in list.
  val baseUrls get() = System.getProperty("tvcloud.api.base")?.split(",") ?: listOf("https://203.0.113.4:8090")
  val gson = Gson()
  var httpClient: OkHttpClient? = null
  var refreshLoop: RefreshRunner? = null
  lateinit var endpoints: EndpointManager
  var job: Job? = null
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  suspend fun fetchEndpointConfig() {
    val raw = fetchJson("/api.php/app/tv/bootstrap")
    if(isProtobufContentType(raw.contentType)){
      throw CodedException("线路配置格式无效")
    }
    // 直接解析为 JSON，不使用protobuf
    val body = String(raw.body, Charsets.UTF_8)
    val json = JsonParser.parseString(body).asJsonObject
    val code = json.get("code")?.asInt
    if (code != 1 && code != 200) {
      throw CodedException("获取线路配置失败", code)
    }
    val data = json.get("data") as JsonObject
    val revisionElement = data.get("endpointConfigRevision")!!
    require(revisionElement is JsonPrimitive && revisionElement.isNumber)
    // longValueExact throws on fractional or out-of-range numbers, and the accepted range is 1 to
    // 2^53 − 1.
    val revision = revisionElement.asBigDecimal.longValueExact()
    require(revision in 1L until 9007199254740992L)
    val jsonEndpoints = data.get("endpointConfigUrls")
    val urlCodec = ConfigLoader.codec
    urlCodec.validateUrlList(jsonEndpoints!!, allowEmpty = true)
    val manager = endpoints
    // Locking the manager keeps the load, compare and write of the cached sources from
    // interleaving with other code that holds the same lock.
    synchronized(manager) {
      manager.loadCache()
      val published = try {
        require(revision in 1L..9007199254740991L)
        Sources(revision, urlCodec.validateUrlList(jsonEndpoints, allowEmpty = true))
      } catch (e: Exception) {
        manager.logger("接口下发的公共配置源无效，保留现有缓存")
        // return@synchronized leaves only the block, so endpoints.refresh(false) below still runs.
        return@synchronized
      }
      // Older revisions, and a known revision with different sources, are ignored
      val current = manager.cachedConfig
      val currentRevision = current?.revision
      // With cached revision 7, a published 5 is dropped, a 7 with equal or different sources
      // changes nothing, and an 8 is stored. With no cache, any valid revision is stored.
      if (currentRevision != null) {
        if (revision < currentRevision) {
          return@synchronized
        }
        if (revision == currentRevision && published != current) {
          return@synchronized
        }
      }
      if (published != current) {
        manager.cachedConfig = published
        // The refresh stamps are cleared so the new sources are fetched at once.
        manager.signedRefreshTime = null
        manager.refreshTime = null
        // If writing fails, the new sources stay in memory only, and the error is logged, not
        // rethrown.
        val state = manager.configToJson(published).toString()
        try {
          manager.cacheWriter("endpoint_source_state_v2", state)
        } catch (e: Exception) {
          manager.logger("线路配置已更新，但未能保存到本机缓存")
        }
      }
    }
    endpoints.refresh(false)
  }

  suspend fun fetchJson(
    path: String,
    params: Map<String, Any?>? = null,
    body: Map<String, Any?>? = null,
  ): ApiResponse = withContext(Dispatchers.IO) {
    // Each base URL in turn, until one answers; a body makes it a JSON POST.
    endpoints.fetchWithFallback(FetchSourceJob(path, if (body == null) "GET" else "POST", params, body))
  }

  suspend fun request(
    httpClient: OkHttpClient,
    baseUrl: String,
    path: String,
    method: String,
    params: Map<String, Any?>?,
    body: Any?,
  ): ApiResponse {
    // Trailing slashes on the base are trimmed and path is appended as given, so "base/" with "/x"
    // gives "base/x".
    val url = buildString {
      append(baseUrl.trimEnd('/'))
      append(path)
      if (!params.isNullOrEmpty()) {
        // Null-valued entries are dropped, and each remaining one becomes the string
        // ApiResultMapper(5) returns, joined with '&'. If nothing is left, no '?' is added.
        val query = params.entries
          .filter { it.value != null }
          .joinToString("&") { ApiResultMapper(5)(it) as String }
        if (query.isNotEmpty()) {
          append('?')
          append(query)
        }
      }
    }
    val builder = Request.Builder()
    builder.url(url)
    when (method.uppercase()) {
      "GET" -> builder.method("GET", null)
      "POST" -> {
        // A POST without a body sends the JSON text {}.
        val payload = body ?: emptyMap<Any, Any>()
        val jsonBody = gson.toJson(payload)
        val jsonBytes = jsonBody.toByteArray(Charsets.UTF_8)
        builder.method(
          "POST",
          jsonBytes.toRequestBody("application/json; charset=utf-8".toMediaType()),
        )
      }

      else -> throw IllegalArgumentException("Unsupported method: $method")
    }
    return try {
      val httpCall = httpClient.newCall(builder.build())
      // The status is handled before mapping, so a 401 clears the session even if mapping then
      // throws.
      executeHttp(httpCall) { response ->
        handleHttpStatus(response.code)
        ApiResultMapper(6)(response) as ApiResponse
      }
    } catch (e: NonTvDeviceException) {
      // NonTvDeviceException comes from the TV-only check in the signing interceptor.
      throw CodedException(e.message ?: "此版本仅供电视使用")
    } catch (e: IOException) {
      throw WrappedException(e.message ?: "网络异常，请稍后重试", e)
    }
  }

  /**
   * Only 401 has an effect here.
   */
  fun handleHttpStatus(code: Int) {
    if (code == 401) {
      Log.i("ApiClient", "Token expired, logging out")
      Session.clearSession()
    }
  }

  /**
   * Key order is kept, and asString throws for object, array or null values, so only flat objects
   * of primitives convert.
   */
  fun jsonObjectToMap(obj: JsonObject): LinkedHashMap<String, String> {
    return obj.entrySet().associate { entry ->
      entry.key to entry.value.asString
    }.toMap(LinkedHashMap())
  }

  fun loadEndpointsAsset(context: Context, name: String): JsonObject {
    val text = context.assets
      .open("endpoints/$name.json")
      .bufferedReader()
      .use { it.readText() }
    return JsonParser.parseString(text).asJsonObject
  }

  fun isProtobufContentType(type: String): Boolean {
    return type.contains("application/x-pbf") ||
      type.contains("application/x-protobuf") ||
      type.contains("application/protobuf")
  }

  /**
   * Protobuf is rejected before the type is checked, and the result is returned unchecked as T, so
   * type must match T.
   */
  fun <T> parseResponse(raw: ApiResponse, type: Type?): T {
    val bytes = raw.body
    val contentType = raw.contentType
    if (isProtobufContentType(contentType)) {
      throw IllegalArgumentException("Proto response but no parser provided")
    }
    if (type == null) {
      throw IllegalArgumentException("JSON response but no type provided")
    }
    val body = String(bytes, Charsets.UTF_8)
    return gson.fromJson(body, type)
  }
}
