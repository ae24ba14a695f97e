/*
 * Holds the user's danmaku display settings in a volatile copy backed by its own preferences file.
 * init reads each field with a default and clamps it. update runs a transform on the current value
 * inside a synchronized block, clamps the result, stores and persists it, and returns what was
 * actually kept, which may differ from what the caller asked for.
 */
package com.soldaza.tv.data.local

import android.content.Context
import com.soldaza.tv.data.model.DanmakuSettings

object DanmakuSettingsStore {
    private const val PREFS = "tvcloud_danmaku_settings"

    @Volatile
    private var settings: DanmakuSettings = DanmakuSettings()

    private lateinit var appContext: Context

    fun get(): DanmakuSettings = settings

    fun init(context: Context) {
        appContext = context.applicationContext
        val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        settings = sanitize(
            DanmakuSettings(
                enabled = prefs.getBoolean("enabled", false),
                fontSize = prefs.getInt("font_size", 18),
                speed = prefs.getFloat("speed", 1.25f),
                opacity = prefs.getFloat("opacity", 0.5f),
                displayArea = prefs.getInt("display_area", 50),
                forceWhiteColor = prefs.getBoolean("force_white", false),
            ),
        )
    }

    @Synchronized
    fun update(transform: (DanmakuSettings) -> DanmakuSettings): DanmakuSettings {
        val updated = sanitize(transform(settings))
        settings = updated
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("enabled", updated.enabled)
            .putInt("font_size", updated.fontSize)
            .putFloat("speed", updated.speed)
            .putFloat("opacity", updated.opacity)
            .putInt("display_area", updated.displayArea)
            .putBoolean("force_white", updated.forceWhiteColor)
            .apply()
        return updated
    }

    /**
     * enabled and forceWhiteColor pass through unchanged; for example, a fontSize of 30 is stored
     * as 24 and a speed of 0.1 as 0.5.
     */
    private fun sanitize(value: DanmakuSettings) = value.copy(
        fontSize = value.fontSize.coerceIn(12, 24),
        speed = value.speed.coerceIn(0.5f, 2f),
        opacity = value.opacity.coerceIn(0.1f, 1f),
        displayArea = value.displayArea.coerceIn(10, 100),
    )
}
