/*
 * Keeps playback preferences in one SharedPreferences file. Global switches and the buffer length
 * sit under fixed keys, while per-video skip settings and speed sit under keys derived from a hash
 * of the video key. Every access goes through prefs, so init must run first. Values are clamped or
 * checked against the allowed options as they are read, so an out-of-range stored value never
 * reaches callers.
 */
package com.soldaza.tv.data.local

import android.content.Context
import android.content.SharedPreferences
import java.security.MessageDigest

/**
 * 播放设置（单例，SharedPreferences）：
 *  - 每个视频的跳过片头/片尾配置
 *  - 播放速度：按视频记忆，另有记忆速度开关（缺省关）
 */
object PlaybackSettingsStore {

    private const val PREFS = "tvcloud_playback_settings"
    private const val KEY_AUTO_PLAY_NEXT = "auto_play_next"
    private const val KEY_AUTO_SWITCH_SOURCE = "auto_switch_source"
    private const val KEY_REMEMBER_SPEED = "remember_speed"
    private const val KEY_SHOW_CLOCK = "show_clock"
    private const val KEY_BUFFER_SECONDS = "buffer_seconds"

    /** 缓冲时长选档（秒）。 */
    val bufferOptions = intArrayOf(30, 120, 300)
    const val DEFAULT_BUFFER_SECONDS = 30
    private lateinit var appContext: Context

    /** 跳过时长上限（秒）。 */
    const val MAX_SKIP_SECONDS = 240

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Fetched on each access; the platform caches the instance per file name, so this does not
     * reopen the file.
     */
    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    // ---- 跳过片头/片尾 ----

    fun getSkipConfig(videoKey: String): SkipConfig {
        val key = videoPrefix("skip", videoKey)
        // If the enabled key exists but a manual flag does not, that flag reads as true; with
        // nothing saved, both read as false.
        val hasModeFlags = prefs.contains("${key}_enabled")
        return prefs.run {
            sanitize(
                SkipConfig(
                    enabled = getBoolean("${key}_enabled", false),
                    introSeconds = getInt("${key}_intro", 0),
                    outroSeconds = getInt("${key}_outro", 0),
                    // 缺少手动标记时，已保存过配置即视为手动。
                    manualIntro = getBoolean("${key}_manual_intro", hasModeFlags),
                    manualOutro = getBoolean("${key}_manual_outro", hasModeFlags),
                )
            )
        }
    }

    fun setSkipConfig(videoKey: String, config: SkipConfig) {
        val key = videoPrefix("skip", videoKey)
        // Both lengths are clamped to 0..240 before writing; for example 300 becomes 240 and -5
        // becomes 0.
        val sanitized = sanitize(config)
        prefs.edit()
            .putBoolean("${key}_enabled", sanitized.enabled)
            // 未手动设置的一侧写 0。
            .putInt("${key}_intro", if (sanitized.manualIntro) sanitized.introSeconds else 0)
            .putInt("${key}_outro", if (sanitized.manualOutro) sanitized.outroSeconds else 0)
            .putBoolean("${key}_manual_intro", sanitized.manualIntro)
            .putBoolean("${key}_manual_outro", sanitized.manualOutro)
            .apply()
    }

    private fun sanitize(config: SkipConfig): SkipConfig = config.copy(
        introSeconds = config.introSeconds.coerceIn(0, MAX_SKIP_SECONDS),
        outroSeconds = config.outroSeconds.coerceIn(0, MAX_SKIP_SECONDS),
    )

    // ---- 开关 ----

    /** 自动连播下一集（默认开启）。 */
    var autoPlayNext: Boolean
        get() = prefs.getBoolean(KEY_AUTO_PLAY_NEXT, true)
        set(value) {
            prefs.edit().putBoolean(KEY_AUTO_PLAY_NEXT, value).apply()
        }

    /** 自动换源（默认开启）。 */
    var autoSwitchSource: Boolean
        get() = prefs.getBoolean(KEY_AUTO_SWITCH_SOURCE, true)
        set(value) {
            prefs.edit().putBoolean(KEY_AUTO_SWITCH_SOURCE, value).apply()
        }

    var rememberSpeed: Boolean
        get() = prefs.getBoolean(KEY_REMEMBER_SPEED, false)
        set(value) {
            prefs.edit().putBoolean(KEY_REMEMBER_SPEED, value).apply()
        }

    /** 显示时钟（默认关）。 */
    var showClock: Boolean
        get() = prefs.getBoolean(KEY_SHOW_CLOCK, false)
        set(value) {
            prefs.edit().putBoolean(KEY_SHOW_CLOCK, value).apply()
        }

    /** 缓冲时长（秒，30/120/300），默认 30。 */
    var bufferSeconds: Int
        get() {
            val v = prefs.getInt(KEY_BUFFER_SECONDS, DEFAULT_BUFFER_SECONDS)
            // A stored value outside 30, 120 and 300, such as 60, reads as 30.
            return if (v in bufferOptions) v else DEFAULT_BUFFER_SECONDS
        }
        set(value) {
            val v = if (value in bufferOptions) value else DEFAULT_BUFFER_SECONDS
            prefs.edit().putInt(KEY_BUFFER_SECONDS, v).apply()
        }

    // ---- 播放速度：按视频记住 ----

    fun getSpeed(videoKey: String): Float? {
        // 0 stands for no stored speed, so a missing key, or any stored speed at or below zero,
        // returns null.
        val v = prefs.getFloat(speedKey(videoKey), 0f)
        return if (v > 0f) v else null
    }

    /** 记住非默认速度；1 倍速则清除记录。 */
    fun setSpeed(videoKey: String, speed: Float) {
        // Removing the key at 1.0 makes getSpeed return null for normal speed. Neither method
        // reads rememberSpeed.
        if (speed == 1.0f) prefs.edit().remove(speedKey(videoKey)).apply()
        else prefs.edit().putFloat(speedKey(videoKey), speed).apply()
    }

    private fun videoPrefix(kind: String, videoKey: String): String {
        // Hashes the trimmed key with SHA-256 and keeps the first 8 bytes as 16 hex digits. As a
        // result, " abc " and "abc" share settings, and keys stay short whatever the video key
        // holds.
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(videoKey.trim().toByteArray())
            .take(8)
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
        return "${kind}_$digest"
    }

    private fun speedKey(videoKey: String) = "${videoPrefix("speed", videoKey)}_value"
}
