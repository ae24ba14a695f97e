/*
 * Chooses API base URLs and keeps a verified endpoint configuration current. The first public call
 * reads cached source lists, the verified signed state and the last working URL through the
 * injected cache function, once per instance. getOrderedBaseUrls puts the last working URL first
 * among the signed or built-in URLs. fetchWithFallback tries those URLs in turn, and after a full
 * round of failures runs one signed-only refresh before retrying only URLs it has not tried yet.
 * refresh fetches every source URL in parallel, adopts the highest verified revision, and saves it
 * together with the source list it came from. A Mutex serialises refreshes, while synchronized
 * blocks guard the fields shared with other callers.
 */
package app.config

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.soldaza.tv.data.local.ApiResultMapper
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EndpointManager(
    private val builtInBaseUrls: List<String>,
    val configParser: ConfigLoader,
    private val cache: (String) -> String?,
    val cacheWriter: (String, String?) -> Any?,
    val sourceStore: suspend (String) -> Any?,
    val logger: ApiResultMapper,
    private val changeListener: () -> Any?,
) {
    /**
     * Verified configuration. Its apiBaseUrls replace builtInBaseUrls, and its revision must be
     * beaten before refresh adopts a new one.
     */
    @Volatile
    private var signedState: EndpointConfig? = null
    // Unverified runtime source; verified entries must stay in signedState.
    @Volatile
    var cachedConfig: Sources? = null
    /**
     * Source list that signedState was fetched from. getUrls adds signed configUrls only while
     * this equals cachedConfig.
     */
    private var signedConfig: Sources? = null

    @Volatile
    private var lastWorkingBaseUrl: String? = null
    /**
     * Set before any read, so a read that fails is not retried on later calls.
     */
    private var loaded = false
    /**
     * Timestamps from ElapsedRealtimeFunction. A null value lets the next refresh check run at
     * once.
     */
    @Volatile
    var signedRefreshTime: Long? = null
    @Volatile
    var refreshTime: Long? = null
    private val gson = Gson()
    private val mutex = Mutex()

    companion object {
        private const val CONFIG_CACHE_KEY = "signed_endpoint_state_v2"
        private const val LAST_WORKING_BASE_URL_KEY = "last_working_base_url"
        private const val LEGACY_SIGNED_CONFIG_CACHE_KEY = "signed_endpoint_config_v1"
        private const val LEGACY_SOURCE_CACHE_KEY = "endpoint_config_sources_v1"
        private const val SOURCE_CACHE_KEY = "endpoint_source_state_v2"
        // The signed limit is compared against UTF-8 bytes, and the source limit against
        // characters.
        private const val SIGNED_CONFIG_MAX_LENGTH = 98_304
        private const val SOURCE_CONFIG_MAX_LENGTH = 32_768
        // 2^53−1, the largest integer a double holds exactly.
        private const val MAX_SAFE_INTEGER = 9_007_199_254_740_991L
        private const val SIGNED_CHECK_COOLDOWN_MS = 60_000L
        // Six hours, which is 21,600,000 ms. Signed-only checks wait just one minute.
        private const val SOURCE_CHECK_COOLDOWN_MS = 6L * 60L * 60L * 1000L

        // A missing or JSON-null revision becomes null. longValueExact throws on a fraction or an
        // overflow, and require throws outside 1..MAX_SAFE_INTEGER. Callers catch these
        // exceptions.
        private fun parseConfig(json: JsonElement): Sources {
            val value = json.asJsonObject
            return Sources(
                revision = value.get("revision")
                    ?.takeUnless { it is JsonNull }
                    ?.asBigDecimal
                    ?.longValueExact()
                    ?.also {
                        require(it in 1..MAX_SAFE_INTEGER)
                    },
                urls = ConfigLoader.codec.validateUrlList(
                    value.get("urls"), allowEmpty = true,
                ),
            )
        }
    }

    /**
     * An empty cached list suppresses every URL, including the signed ones. Otherwise, cached
     * [a,b] with signed [b,c] gives [a,b,c], capped at 16 entries.
     */
    @Synchronized
    fun getUrls(): List<String> {
        val local = cachedConfig
        if (local != null && local.urls.isEmpty()) {
            return emptyList()
        }
        val signed = signedState?.configUrls.orEmpty().takeIf { signedConfig == cachedConfig }.orEmpty()
        return (cachedConfig?.urls.orEmpty() + signed).distinct().take(16)
    }

    /**
     * Reverse of parseConfig. A null revision is left out rather than written as null.
     */
    fun configToJson(config: Sources): JsonObject =
        JsonObject().apply {
            config.revision?.let {
                addProperty("revision", it)
            }
            add("urls", gson.toJsonTree(config.urls))
        }

    @Synchronized
    fun loadCache() {
        if (loaded) {
            return
        }
        loaded = true
        // Tries the current key first. The legacy entry is a bare URL list with no revision.
        try {
            cachedConfig = cache(SOURCE_CACHE_KEY)
                ?.also { require(it.length <= SOURCE_CONFIG_MAX_LENGTH) }
                ?.let { parseConfig(JsonParser.parseString(it)) }
                ?: cache(LEGACY_SOURCE_CACHE_KEY)
                    ?.also { require(it.length <= SOURCE_CONFIG_MAX_LENGTH) }
                    ?.let { Sources(null, ConfigLoader.codec.validateUrlList(JsonParser.parseString(it), allowEmpty = true)) }
        } catch (e: Exception) {
            logger.invoke("读取公共配置源缓存失败")
        }
        try {
            val raw = cache(CONFIG_CACHE_KEY) ?: cache(LEGACY_SIGNED_CONFIG_CACHE_KEY)
            raw?.also {
                require(it.toByteArray(Charsets.UTF_8).size <= SIGNED_CONFIG_MAX_LENGTH)
                val root = JsonParser.parseString(it).asJsonObject
                // The v2 format wraps the signed payload with its sources. An older payload is
                // taken as coming from cachedConfig, which must therefore be read first.
                if (root.has("signed")) {
                    signedState = configParser.verifyAndRead(root.getAsJsonObject("signed"))
                    signedConfig = root.get("sources")
                        ?.takeUnless { value -> value.isJsonNull }
                        ?.let(::parseConfig)
                } else {
                    signedState = configParser.verifyAndRead(root)
                    signedConfig = cachedConfig
                }
            }
        } catch (e: Exception) {
            // Any parse, size or verification failure drops signedState, so getOrderedBaseUrls
            // falls back to builtInBaseUrls.
            signedState = null
            logger.invoke("读取已签名线路缓存失败，使用内置线路")
        }
        try {
            lastWorkingBaseUrl = cache(LAST_WORKING_BASE_URL_KEY)
        } catch (e: Exception) {
            logger.invoke("读取上次可用线路失败")
        }
    }

    /**
     * With source [x,y,z] and last working y, the result is [y,x,z]. A last URL not in the list
     * leaves the order unchanged.
     */
    fun getOrderedBaseUrls(): List<String> {
        loadCache()
        val source = signedState?.apiBaseUrls ?: builtInBaseUrls
        val last = lastWorkingBaseUrl
        return if (last in source) {
            listOf(requireNotNull(last)) + source.filterNot { it == last }
        } else {
            source
        }
    }

    /**
     * Returns true only when a strictly newer signed configuration was adopted.
     */
    suspend fun refresh(signedOnly: Boolean): Boolean = mutex.withLock {
        loadCache()
        val plan = synchronized(this) {
            val now = ElapsedRealtimeFunction.ELAPSED_REALTIME()
            val lastCheck = if (signedOnly) signedRefreshTime else refreshTime
            val cooldown = if (signedOnly) SIGNED_CHECK_COOLDOWN_MS else SOURCE_CHECK_COOLDOWN_MS
            // The timestamp is stamped before fetching, so calls inside the cooldown return false
            // without any network work. The plan snapshots cachedConfig so a later change can be
            // detected.
            if (lastCheck == null || now - lastCheck >= cooldown) {
                val urls = getUrls()
                if (urls.isNotEmpty()) {
                    if (signedOnly) {
                        signedRefreshTime = now
                    } else {
                        refreshTime = now
                    }
                    RefreshPlan(cachedConfig, urls)
                } else {
                    null
                }
            } else {
                null
            }
        } ?: return@withLock false
        val repository = try {
            coroutineScope {
                fetchAll(this@EndpointManager, plan.urls)
            }
        } catch (requiredException: CancellationException) {
            // Cancellation clears the timestamp, which lets the next call retry at once instead of
            // waiting out the cooldown.
            if (signedOnly) {
                signedRefreshTime = null
            } else {
                refreshTime = null
            }
            throw requiredException
        }
        // An empty list means no source loaded and verified. Only the source timestamp is cleared,
        // so signed-only checks keep their one-minute cooldown.
        val latestPair = repository.maxByOrNull { (config) -> config.revision }
        if (latestPair == null) {
            if (!signedOnly) {
                refreshTime = null
            }
            logger.invoke("配置源暂不可用，保留有效缓存")
            return@withLock false
        }
        val latest = latestPair.first
        // Two sources that report the same revision with different content are treated as
        // conflicting, and nothing is adopted.
        if (repository.any { (config) -> config.revision == latest.revision && config != latest }) {
            logger.invoke("配置源同版本内容不同，保留当前线路")
            return@withLock false
        }
        val changed = synchronized(this) {
            // Gives up if cachedConfig changed during the fetch, or if the revision is not newer.
            // For example, a current revision of 5 and a fetched revision of 5 returns false.
            if (plan.sources != cachedConfig || signedState?.let { latest.revision <= it.revision } == true) {
                return@synchronized false
            }
            // Keep the latest signed configuration and base source together.
            val (signed, payload) = latestPair
            signedState = signed
            signedConfig = plan.sources
            val value = JsonObject()
            value.add("signed", payload)
            value.add("sources", plan.sources?.let(::configToJson))
            val json = value.toString()
            // A failed write is only logged. The in-memory state is already updated, so the result
            // is still true.
            try {
                cacheWriter(CONFIG_CACHE_KEY, json)
            } catch (e: Exception) {
                logger.invoke("线路配置已更新，但未能保存到本机缓存")
            }
            true
        }
        changed
    }

    /**
     * Only a WrappedException moves on to the next URL. Any other exception from job propagates at
     * once.
     */
    suspend fun <T> fetchWithFallback(
        job: suspend (String) -> T,
    ): T {
        var pendingUrls = getOrderedBaseUrls()
        val attempted = linkedSetOf<String>()
        var attemptedSourceRefresh = false
        var throwable: WrappedException? = null
        while (pendingUrls.isNotEmpty()) {
            // Starts from the previous round's failure, so a success after any earlier failure
            // still notifies changeListener.
            var failure = throwable
            for (baseUrl in pendingUrls) {
                coroutineContext.ensureActive()
                attempted += baseUrl
                try {
                    val result = job(baseUrl)
                    coroutineContext.ensureActive()

                    // Persists the URL only when it changed, which keeps repeated successes on one
                    // URL from rewriting the cache.
                    synchronized(this) {
                        if (lastWorkingBaseUrl != baseUrl) {
                            lastWorkingBaseUrl = baseUrl
                            try {
                                cacheWriter(LAST_WORKING_BASE_URL_KEY, baseUrl)
                            } catch (e: Exception) {
                                logger.invoke("线路配置已更新，但未能保存到本机缓存")
                            }
                        }
                    }
                    if (failure != null) {
                        changeListener()
                    }
                    return result
                } catch (requiredException: WrappedException) {
                    failure = requiredException
                }
            }
            throwable = failure
            coroutineContext.ensureActive()
            // Refreshes at most once, so the second round of failures ends the loop.
            if (attemptedSourceRefresh) {
                break
            }
            // The result is ignored. Any new signed URLs show up through getOrderedBaseUrls, and
            // if every one was already attempted the loop exits.
            refresh(signedOnly = true)
            attemptedSourceRefresh = true
            pendingUrls = getOrderedBaseUrls().filterNot { it in attempted }
        }
        // Throws the last failure, or a generic one when no URL was available.
        throw throwable ?: WrappedException("网络异常，请稍后重试")
    }
}

// A source that fails to load yields null and is skipped by the caller.
private suspend fun fetchConfig(endpoints: EndpointManager, input: String): Pair<EndpointConfig, JsonObject>? {
    // Returns the verified config together with its raw JSON, which refresh stores. Cancellation
    // is rethrown so the parent scope still stops.
    return try {
        val loaded = endpoints.configParser.loadConfig(endpoints.sourceStore(input) as String)
        endpoints.configParser.verifyAndRead(loaded) to loaded
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Exception) {
        null
    } catch (throwable: LinkageError) {
        null
    }
}

/**
 * Starts one async per URL in the receiver scope and keeps input order. Sources that failed are
 * dropped as nulls.
 */
suspend fun CoroutineScope.fetchAll(endpoints: EndpointManager, urls: List<String>): List<Pair<EndpointConfig, JsonObject>> {
    return urls.map { async { fetchConfig(endpoints, it) } }.awaitAll().filterNotNull()
}
