/*
 * Caches the remote danmaku configuration in memory and persists it to shared preferences. init
 * and update apply the same rules: base URLs are trimmed, blanks and duplicates are dropped,
 * enabled is forced false when no URL remains, and the timeout is clamped to 1000–30000 ms. So get
 * never returns a config that breaks these rules. init must run before update.
 */
package com.soldaza.tv.data.local

import android.content.Context
import com.soldaza.tv.data.model.DanmakuRemoteConfig

object DanmakuConfigStore {
    private const val PREFS = "tvcloud_runtime_config"

    @Volatile
    private var config: DanmakuRemoteConfig = DanmakuRemoteConfig()

    private lateinit var appContext: Context

    fun get(): DanmakuRemoteConfig = config

    fun init(context: Context) {
        appContext = context.applicationContext
        val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // URLs are stored as one newline-joined string, which is the form update writes.
        val baseUrls = prefs
            .getString("danmaku_base_urls", "")
            .orEmpty()
            .lines()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        config = DanmakuRemoteConfig(
            enabled = prefs.getBoolean("danmaku_enabled", false) && baseUrls.isNotEmpty(),
            baseUrls = baseUrls,
            timeoutMs = prefs.getLong("danmaku_timeout_ms", 6000L).coerceIn(1000L, 30000L),
        )
    }

    @Synchronized
    fun update(value: DanmakuRemoteConfig) {
        val baseUrls = value.baseUrls
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        val sanitized = value.copy(
            enabled = value.enabled && baseUrls.isNotEmpty(),
            baseUrls = baseUrls,
            timeoutMs = value.timeoutMs.coerceIn(1000L, 30000L),
        )
        config = sanitized
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("danmaku_enabled", sanitized.enabled)
            .putString("danmaku_base_urls", sanitized.baseUrls.joinToString("\n"))
            .putLong("danmaku_timeout_ms", sanitized.timeoutMs)
            .apply()
    }
}
