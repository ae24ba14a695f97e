/*
 * Keeps the ad toggles in a volatile in-memory copy backed by shared preferences. init loads them
 * with the same defaults as AdFeatureConfig, get returns the cached copy without touching disk,
 * and update swaps the copy and then persists it asynchronously. init must run before update,
 * since update uses appContext.
 */
package com.soldaza.tv.data.local

import android.content.Context

object AdFeatureConfigStore {
    /**
     * DanmakuConfigStore uses the same preferences file, so the keys of the two stores must stay
     * distinct.
     */
    private const val PREFS = "tvcloud_runtime_config"
    private const val KEY_SUPPORT_ENABLED = "ad_support_enabled"
    private const val KEY_INTERSTITIAL_ENABLED = "ad_interstitial_enabled"

    @Volatile
    private var config: AdFeatureConfig = AdFeatureConfig()

    private lateinit var appContext: Context

    fun get(): AdFeatureConfig = config

    fun init(context: Context) {
        appContext = context.applicationContext
        val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        config = AdFeatureConfig(
            supportEnabled = prefs.getBoolean(KEY_SUPPORT_ENABLED, true),
            interstitialEnabled = prefs.getBoolean(KEY_INTERSTITIAL_ENABLED, false),
        )
    }

    @Synchronized
    fun update(value: AdFeatureConfig) {
        config = value
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_SUPPORT_ENABLED, value.supportEnabled)
            .putBoolean(KEY_INTERSTITIAL_ENABLED, value.interstitialEnabled)
            .apply()
    }
}
