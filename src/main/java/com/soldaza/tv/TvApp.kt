package com.soldaza.tv

import android.app.Application
import android.content.Context
import b0.e_2
import c5.a_2
import com.soldaza.tv.data.local.AdFeatureConfigStore
import com.soldaza.tv.data.local.ApiResultMapper
import com.soldaza.tv.data.local.DanmakuConfigStore
import com.soldaza.tv.data.local.DanmakuSettingsStore
import com.soldaza.tv.data.local.DisplaySettingsStore
import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.data.local.PlaybackSettingsStore
import app.config.ApiClient
import config.ApiPrefsAccessor
import config.EndpointKeyVault
import app.config.EndpointManager
import app.config.EndpointRefreshCoroutine
import config.HealthCheckCoroutine
import app.config.Session
import app.config.SignatureInterceptor
import app.config.StartupTask
import j6.s_2
import j6.t_2
import java.util.concurrent.TimeUnit
import k6.b_2
import app.lifecycle.ActivityLifecycleTracker
import r6.l_2
import u3.r_2

class TvApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Session.appContext = applicationContext
        val p = applicationContext.getSharedPreferences("tvcloud_session", MODE_PRIVATE)
        // The token defaults to null, while the profile fields below fall back to "" and so are
        // never null.
        Session.token = p.getString("token", null)
        p.getLong("user_id", 0L)
        Session.username = p.getString("username", "") ?: ""
        Session.nickname = p.getString("nickname", "") ?: ""
        Session.avatarId = p.getString("avatar_id", "") ?: ""
        Session.vipExpiredAt = p.getString("vip_expired_at", "") ?: ""
        // This is set only after every field is loaded, so observers never see a half-filled
        // session.
        Session.loginState.value = Session.isLoggedIn

        // Main API client: 8 s timeouts plus request signing
        val context: Context = applicationContext!!
        val signatureInterceptor = SignatureInterceptor(context)
        val builder = s_2()
        val unit = TimeUnit.SECONDS
        builder.a(8L, unit)
        builder.b(8L, unit)
        builder.y = b_2.b(8L, unit)
        builder.v = b_2.b(8L, unit)
        l_2.R(builder, context)
        // Signing is added only to this builder, after l_2.R has run on it; the probe client below
        // never signs requests.
        builder.c.add(signatureInterceptor)
        ApiClient.httpClient = t_2(builder)

        // Endpoint probing client: 5 s timeouts, no signing
        val probeBuilder = s_2()
        probeBuilder.a(5L, unit)
        probeBuilder.b(5L, unit)
        probeBuilder.v = b_2.b(5L, unit)
        l_2.R(probeBuilder, context)
        val probeClient = t_2(probeBuilder)

        val keySlots = ApiClient.loadJsonObject(context, "endpointKeySlots")
        val configKeys = ApiClient.jsonToMap(ApiClient.loadJsonObject(context, "endpointConfigKeys"))
        val encryptionKeys = ApiClient.jsonToMap(ApiClient.loadJsonObject(context, "endpointEncryptionKeys"))
        // Both slot entries must exist and be r_2, otherwise the cast throws and startup fails.
        val encryptionSlots = ApiClient.jsonToMap(keySlots.h["encryption"] as r_2)
        val signingSlots = ApiClient.jsonToMap(keySlots.h["signing"] as r_2)
        val keyVault = EndpointKeyVault(configKeys, encryptionKeys, encryptionSlots, signingSlots)
        val apiPrefs = context.getSharedPreferences("tvcloud_api", MODE_PRIVATE)
        // The endpoint manager's two preference-backed helpers share the same tvcloud_api file.
        ApiClient.endpointManager = EndpointManager(
            ApiClient.baseUrls,
            keyVault,
            a_2(apiPrefs, 3),
            ApiPrefsAccessor(apiPrefs, 0),
            HealthCheckCoroutine(probeClient, null, 0),
            ApiResultMapper(4),
            StartupTask(0)
        )
        ApiClient.refreshLoop = e_2(EndpointRefreshCoroutine(1, null), StartupTask(1))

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
