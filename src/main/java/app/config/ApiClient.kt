package app.config

import android.content.Context
import android.util.Log
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

object ApiClient {
  val baseUrls = listOf("https://203.0.113.4:8090")
  val gson = u3.m_2()
  var httpClient: j6.t_2? = null
  var requestBuilder: b0.e_2? = null
  lateinit var endpoints: EndpointManager
  var job: x5.c1_2? = null
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  suspend fun fetchEndpointConfig() {
    // A protobuf content type here is rejected; only JSON is accepted for the bootstrap config.
    val raw = fetchJson("/api.php/app/tv/bootstrap") as ApiResponse
    if(isProtobufContentType(raw.contentType)){
      throw CodedException("线路配置格式无效")
    }
    // 直接解析为 JSON，不使用protobuf
    val body = String(raw.bytes, Charsets.UTF_8)
    val json = q3.f_2.C(body).k()
    val code = json.s("code")?.i()
    // Both 1 and 200 count as success; a missing code is treated as failure.
    if (code != 1 && code != 200) {
      throw CodedException("获取线路配置失败", code)
    }
    val data = json.h["data"] as u3.r_2
    val revisionElement = data.s("endpointConfigRevision")!!
    // The revision must be a JSON number, not a numeric string.
    require(revisionElement is u3.s_2 && revisionElement.l().h is Number)
    // longValueExact throws on fractions or values outside the Long range.
    val revision = revisionElement.f().longValueExact()
    // Upper bound is 2^53, so revisions stay exactly representable as doubles.
    require(revision in 1L until 9007199254740992L)
    val jsonEndpoints = data.s("endpointConfigUrls")
    val urlCodec = ConfigCodecs.endpointUrls
    // Decoded once outside the lock so malformed URLs throw before any cached state is touched.
    urlCodec.decodeUrls(jsonEndpoints!!)
    val manager = endpoints
    // All reads and writes of the manager's sources and caches happen under its monitor.
    synchronized(manager) {
      manager.ensureLoaded()
      val published = try {
        require(revision in 1L..9007199254740991L)
        Sources(revision, urlCodec.decodeUrls(jsonEndpoints))
      } catch (e: Exception) {
        manager.onWarning("接口下发的公共配置源无效，保留现有缓存")
        // Invalid published sources leave the current cache unchanged.
        return@synchronized
      }
      // Older revisions, and a known revision with different sources, are ignored
      val current = manager.sources
      val currentRevision = current?.revision
      if (currentRevision != null) {
        if (revision < currentRevision) {
          return@synchronized
        }
        // Same revision with different sources is ignored; an equal revision and equal sources
        // also leave everything as is.
        if (revision == currentRevision && published != current) {
          return@synchronized
        }
      }
      if (published != current) {
        manager.sources = published
        // Derived URL and plan caches are cleared so they get rebuilt from the new sources.
        manager.cachedUrls = null
        manager.cachedPlan = null
        val state = manager.toStateJson(published).toString()
        try {
          // A failed save only warns; the in-memory sources are already updated.
          manager.saveState("endpoint_source_state_v2", state)
        } catch (e: Exception) {
          manager.onWarning("线路配置已更新，但未能保存到本机缓存")
        }
      }
    }
    // Runs after the lock is released, whether or not the sources changed.
    endpoints.refresh(false)
  }

  suspend fun fetchJson(
    path: String,
    method: String = "GET",
    params: Map<String, Any?> = emptyMap(),
    body: Any? = null,
  ): Any = withContext(Dispatchers.IO) {
    // Always uses the first base URL.
    request(
      httpClient = httpClient!!,
      baseUrl = baseUrls.first(),
      path = path,
      method = method,
      params = params,
      body = body,
    )
  }

  suspend fun request(
    httpClient: j6.t_2,
    baseUrl: String,
    path: String,
    method: String,
    params: Map<String, Any?>,
    body: Any?,
  ): Any {
    val url = buildString {
      // Trims a trailing slash so it joins with a path starting with '/'.
      append(w5.g_2.c0(baseUrl, '/'))
      append(path)
      if (params.isNotEmpty()) {
        val query = params.entries
          .filter { it.value != null }
          .joinToString("&") { "${it.key}=${it.value}" }
        if (query.isNotEmpty()) {
          append('?')
          append(query)
        }
      }
    }
    val builder = b0.e_2()
    builder.f(url)
    when (method.uppercase()) {
      "GET" -> builder.d("GET", null)
      "POST" -> {
        // A POST without a body sends "{}".
        val payload = body ?: emptyMap<Any, Any>()
        val jsonBody = gson.f(payload)
        val jsonBytes = jsonBody.toByteArray(Charsets.UTF_8)
        builder.d(
          "POST",
          j6.v_2(
            android.support.v4.media.session.b_2.B("application/json; charset=utf-8"),
            jsonBytes.size,
            jsonBytes,
          ),
        )
      }

      else -> throw IllegalArgumentException("Unsupported method: $method")
    }
    return try {
      val httpCall = n6.i(httpClient, builder.b())
      r6.l_2.a(httpCall, { info ->
        handleStatusCode(info.b.a.b)
      } )
    } catch (e: StreamException) {
      // StreamException comes from the TV-only check in the signing interceptor.
      throw CodedException(e.message ?: "此版本仅供电视使用")
    } catch (e: IOException) {
      throw WrappedException(e.message ?: "网络异常，请稍后重试", e)
    }
  }

  fun handleStatusCode(code: Int) {
    // A 401 clears the session but does not itself throw.
    if (code == 401) {
      Log.i("ApiClient", "Token expired, logging out")
      Session.clearSession()
    }
  }

  fun jsonObjectToMap(obj: u3.r_2): LinkedHashMap<String, Any?> {
    return obj.h.entries.associate { entry ->
      entry.key to entry.value.o()
    }.toMap(LinkedHashMap())
  }

  fun loadEndpointsAsset(context: Context, name: String): u3.r_2 {
    val text = context.assets
      .open("endpoints/$name.json")
      .bufferedReader()
      .use { it.readText() }
    return q3.f_2.C(text).k()
  }

  fun isProtobufContentType(type: String): Boolean {
    return w5.g_2.H(type, "application/x-pbf", false) ||
      w5.g_2.H(type, "application/x-protobuf", false) ||
      w5.g_2.H(type, "application/protobuf", false)
  }

  fun parseResponse(raw: ApiResponse, type: Type?): Any? {
    val bytes = raw.bytes
    val contentType = raw.contentType
    if (isProtobufContentType(contentType)) {
      throw IllegalArgumentException("Proto response but no parser provided")
    }
    if (type == null) {
      throw IllegalArgumentException("JSON response but no type provided")
    }
    val body = String(bytes, Charsets.UTF_8)
    return gson.c(body, b4.a_2<Any>(type))
  }
}
