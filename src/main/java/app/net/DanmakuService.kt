/*
 * Fetches danmaku lists for a title from every configured base URL and returns them in
 * configuration order. fetchDanmaku tries each distinct, non-blank candidate name in turn and
 * stops at the first name for which any source yields data. For that name, fetchMultiSource serves
 * fresh cache hits directly and requests the remaining sources concurrently. fetchSingleSource
 * stores each parsed result in the shared cache. awaitCall turns OkHttp's callback into a
 * suspending call, and parseDanmakuJson turns the body into items sorted by time. onSourceUpdate
 * receives cached results first, then network results in the order they complete, not
 * configuration order.
 */
package app.net

import android.content.Context
import android.util.Log
import app.config.SignatureInterceptor
import app.util.configureHttpClient
import com.google.gson.JsonParser
import com.soldaza.tv.data.local.DanmakuConfigStore
import com.soldaza.tv.data.model.DanmakuItem
import com.soldaza.tv.data.model.DanmakuSourceResult
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DanmakuService(context: Context) {
    /**
     * Holds the shared client setup and a SignatureInterceptor. fetchDanmakuJson derives
     * per-request clients from it with newBuilder, so the timeouts change per request while the
     * connection pool and dispatcher stay shared.
     */
    private val httpClient = OkHttpClient.Builder()
        .also { configureHttpClient(it, context) }
        .also { builder -> builder.interceptors().add(SignatureInterceptor(context.applicationContext)) }
        .build()
    /**
     * Keyed by "baseUrl|searchName". Entries older than CACHE_TTL are removed only when a lookup
     * finds them. It is a concurrent map because parallel fetchSingleSource coroutines write to
     * it.
     */
    private val cache = ConcurrentHashMap<String, CacheEntry>()

    suspend fun fetchDanmaku(
        candidateNames: List<String>,
        onSourceUpdate: ((DanmakuSourceResult) -> Unit)? = null
    ): List<DanmakuSourceResult> {
        val danmakuConfig = DanmakuConfigStore.get()
        if (!danmakuConfig.enabled || danmakuConfig.baseUrls.isEmpty()) return emptyList()

        // For names ["", "A", "A", "B"], "A" is tried once. If no source returns data for "A", "B"
        // is tried. If "B" also yields nothing, the result is an empty list.
        return candidateNames.asSequence()
            .filter { it.isNotBlank() }
            .distinct()
            .firstNotNullOfOrNull { fetchMultiSource(danmakuConfig.baseUrls, it, onSourceUpdate, danmakuConfig.timeoutMs).takeIf(List<DanmakuSourceResult>::isNotEmpty) }
            .orEmpty()
    }

    private suspend fun fetchMultiSource(
        baseUrls: List<String>,
        searchName: String,
        onSourceUpdate: ((DanmakuSourceResult) -> Unit)?,
        timeoutMs: Long
    ): List<DanmakuSourceResult> = coroutineScope {
        val cachedResults = mutableListOf<DanmakuSourceResult>()
        val uncachedUrls = mutableListOf<Pair<Int, String>>()
        baseUrls.forEachIndexed { index, baseUrl ->
            val cacheKey = "$baseUrl|$searchName"
            val cached = cache[cacheKey]
            // A hit needs an age of at most 30 minutes. For example, an entry stored 31 minutes
            // ago is removed below and fetched again.
            val cachedData = cached?.takeIf { System.currentTimeMillis() - it.timestamp <= CACHE_TTL }?.data
            if (cachedData != null) {
                val result = DanmakuSourceResult(
                    id = baseUrl,
                    name = formatLabel(index + 1, "弹幕接口"),
                    data = cachedData,
                    apiBase = baseUrl,
                    sourceUrl = searchName,
                    cached = true,
                    order = index
                )
                cachedResults += result
                onSourceUpdate?.invoke(result)
            } else {
                if (cached != null) cache.remove(cacheKey)
                uncachedUrls += index to baseUrl
            }
        }

        // Failed sources come back as null and are dropped. Sorting by order restores
        // configuration order, so a cached index 2 and a network index 0 come out as [0, 2].
        val networkResults = uncachedUrls
            .map { (index, baseUrl) ->
                async { fetchSingleSource(searchName, baseUrl, index, timeoutMs, onSourceUpdate) }
            }
            .awaitAll()
            .filterNotNull()

        (cachedResults + networkResults).sortedBy { it.order }
    }

    private suspend fun fetchSingleSource(
        searchName: String,
        baseUrl: String,
        index: Int,
        timeoutMs: Long,
        onSourceUpdate: ((DanmakuSourceResult) -> Unit)?
    ): DanmakuSourceResult? {
        val data = fetchDanmakuJson(searchName, baseUrl, timeoutMs) ?: return null
        // Only non-null parses reach this point, so failed or empty sources are not cached and are
        // retried on the next call.
        cache["$baseUrl|$searchName"] = CacheEntry(data, System.currentTimeMillis())
        val result = DanmakuSourceResult(
            id = baseUrl,
            name = formatLabel(index + 1, "弹幕接口"),
            data = data,
            apiBase = baseUrl,
            sourceUrl = searchName,
            cached = false,
            order = index
        )
        onSourceUpdate?.invoke(result)
        return result
    }

    private suspend fun fetchDanmakuJson(searchName: String, baseUrl: String, timeoutMs: Long): List<DanmakuItem>? {
        return try {
            // An unparsable base URL yields null without sending any request. addPathSegment
            // encodes the whole name as a single path segment.
            val httpBase = baseUrl.toHttpUrlOrNull() ?: return null
            val url = httpBase.newBuilder().addPathSegment(searchName).build()
            // The same timeoutMs bounds each phase and also the call as a whole.
            val requestHttpClient = httpClient.newBuilder()
                .callTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build()
            val request = Request.Builder().url(url).get().header("Accept", "application/json").build()
            val response = awaitCall(requestHttpClient.newCall(request))
            if (!response.successful) {
                Log.w(TAG, "Danmaku request failed: HTTP ${response.code}, base=$baseUrl")
                return null
            }
            parseDanmakuJson(response.body)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.w(TAG, "Danmaku request failed for $baseUrl: ${error.message}")
            null
        }
    }

    // Enqueues the call and suspends until it completes; cancelling the coroutine cancels the call.
    private suspend fun awaitCall(call: Call): DanmakuHttpResult = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read fully inside use so the response is closed before resuming; a
                // missing body becomes an empty string, which then parses to null. A failed body
                // read resumes with its exception, as onFailure does.
                continuation.resumeWith(runCatching {
                    response.use { DanmakuHttpResult(it.isSuccessful, it.code, it.body?.string().orEmpty()) }
                })
            }
        })
    }

    private fun parseDanmakuJson(json: String): List<DanmakuItem>? {
        val root = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull() ?: return null
        // If "danum" is missing, not numeric, or zero, the response counts as having no danmaku,
        // and null is returned before the array is read.
        if (runCatching { root["danum"]?.asInt ?: 0 }.getOrDefault(0) == 0) return null
        val danmaku = root.getAsJsonArray("danmuku") ?: return null
        // Each entry must be an array with at least five fields: 0 is the time (finite and at
        // least 0), 2 the colour, 4 the trimmed text, and 7 the optional size. For example, [12.5,
        // x, "", x, " hi "] gives time 12.5, text "hi", colour "#FFFFFF" and size "25px". Other
        // entries are skipped. If none are left, the result is null.
        return danmaku.mapNotNull { element ->
            val fields = element.takeIf { it.isJsonArray }?.asJsonArray ?: return@mapNotNull null
            if (fields.size() < 5) return@mapNotNull null
            val time = runCatching { fields[0].asDouble }.getOrNull()?.takeIf { it.isFinite() && it >= 0 } ?: return@mapNotNull null
            val content = runCatching { fields[4].asString.trim() }.getOrDefault("").takeIf(String::isNotEmpty) ?: return@mapNotNull null
            DanmakuItem(
                rawTime = time,
                text = content,
                color = runCatching { fields[2].asString }.getOrNull().orEmpty().ifBlank { "#FFFFFF" },
                originalSize = if (fields.size() > 7) runCatching { fields[7].asString }.getOrNull().orEmpty().ifBlank { "25px" } else "25px"
            )
        }.takeIf(List<DanmakuItem>::isNotEmpty)?.sortedBy(DanmakuItem::rawTime)
    }

    companion object {
        /**
         * Thirty minutes in milliseconds.
         */
        private const val CACHE_TTL = 30 * 60 * 1000L
        private const val TAG = "DanmakuService"

        /** "弹幕接口 2" for the second configured source. */
        private fun formatLabel(number: Int, prefix: String) = "$prefix $number"
    }
}
