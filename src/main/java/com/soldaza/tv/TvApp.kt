/*
 * Restores the saved login session from preferences into Session at process start, then builds two
 * OkHttp clients: a signed one stored on ApiClient and an unsigned probe client. Key maps loaded
 * from assets go into a ConfigLoader, which is assembled with those clients into the
 * EndpointManager and refresh runner on ApiClient. Local stores are initialized next, and activity
 * lifecycle tracking is registered last. All of this runs synchronously in onCreate, so these
 * singletons are filled before any activity starts.
 */
package com.soldaza.tv

import android.app.Application
import android.content.Context
import com.soldaza.tv.data.local.AdFeatureConfigStore
import com.soldaza.tv.data.local.ApiResultMapper
import com.soldaza.tv.data.local.DanmakuConfigStore
import com.soldaza.tv.data.local.DanmakuSettingsStore
import com.soldaza.tv.data.local.DisplaySettingsStore
import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.data.local.PlaybackSettingsStore
import app.config.ActionDispatcher
import app.config.ApiClient
import app.config.ConfigLoader
import app.config.EndpointManager
import app.config.EndpointRefreshCoroutine
import app.config.RefreshRunner
import app.config.Session
import app.config.SignatureInterceptor
import app.config.StartupTask
import app.config.UiLoadCoroutine
import app.util.configureHttpClient
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import app.lifecycle.ActivityLifecycleTracker

class TvApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set before any other Session field, so later setup code that goes through Session
        // already has a context.
        Session.appContext = applicationContext
        val p = applicationContext.getSharedPreferences("tvcloud_session", MODE_PRIVATE)
        // The token stays null when none was saved, while the profile fields below fall back to
        // empty strings, and the elvis operator keeps them non-null.
        Session.token = p.getString("token", null)
        p.getLong("user_id", 0L)
        Session.username = p.getString("username", "") ?: ""
        Session.nickname = p.getString("nickname", "") ?: ""
        Session.avatarId = p.getString("avatar_id", "") ?: ""
        Session.vipExpiredAt = p.getString("vip_expired_at", "") ?: ""
        // Publishes the state derived from the restored fields so observers of loginState start
        // with the persisted value.
        Session.loginState.value = Session.isLoggedIn

        // Main API client: 8 s timeouts plus request signing
        val context: Context = applicationContext!!
        val signatureInterceptor = SignatureInterceptor(context)
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(8L, unit)
        builder.readTimeout(8L, unit)
        builder.writeTimeout(8L, unit)
        // The call timeout caps the whole call at 8 s, while the probe client sets no call timeout
        // and relies only on its 5 s per-phase limits.
        builder.callTimeout(8L, unit)
        configureHttpClient(builder, context)
        // Signing is added only to this builder, after configureHttpClient has run on it; the probe
        // client below never signs requests.
        builder.interceptors().add(signatureInterceptor)
        ApiClient.httpClient = builder.build()

        // Endpoint probing client: 5 s timeouts, no signing
        val probeBuilder = OkHttpClient.Builder()
        probeBuilder.connectTimeout(5L, unit)
        probeBuilder.readTimeout(5L, unit)
        probeBuilder.writeTimeout(5L, unit)
        configureHttpClient(probeBuilder, context)
        val probeClient = probeBuilder.build()

        // keySlots stays a JsonObject because its two nested objects are unpacked separately
        // below.
        val keySlots = ApiClient.loadEndpointsAsset(context, "endpointKeySlots")
        val configKeys = ApiClient.jsonObjectToMap(ApiClient.loadEndpointsAsset(context, "endpointConfigKeys"))
        val encryptionKeys = ApiClient.jsonObjectToMap(ApiClient.loadEndpointsAsset(context, "endpointEncryptionKeys"))
        // Both slot entries must exist and be objects, otherwise the cast throws and startup fails.
        val encryptionSlots = ApiClient.jsonObjectToMap(keySlots.get("encryption") as JsonObject)
        val signingSlots = ApiClient.jsonObjectToMap(keySlots.get("signing") as JsonObject)
        val keyVault = ConfigLoader(configKeys, encryptionKeys, encryptionSlots, signingSlots)
        // This preferences file is separate from the session file, and one instance backs both the
        // lookup lambda, which yields null for missing keys, and ActionDispatcher.
        val apiPrefs = context.getSharedPreferences("tvcloud_api", MODE_PRIVATE)
        // The unsigned probe client reaches EndpointManager only through UiLoadCoroutine.
        ApiClient.endpoints = EndpointManager(
            ApiClient.baseUrls,
            keyVault,
            { key -> apiPrefs.getString(key, null) },
            ActionDispatcher(apiPrefs, 0),
            UiLoadCoroutine(probeClient, 0),
            ApiResultMapper(4),
            StartupTask(0)
        )
        ApiClient.refreshLoop = RefreshRunner(EndpointRefreshCoroutine(), StartupTask(1))

        // 本地存储初始化
        HistoryStore.init(this)
        FavoriteStore.init(this)
        FavoriteFolderStore.init(this)
        AdFeatureConfigStore.init(this)
        DanmakuConfigStore.init(this)
        DanmakuSettingsStore.init(this)
        PlaybackSettingsStore.init(this)
        DisplaySettingsStore.init(this)

        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }
}
