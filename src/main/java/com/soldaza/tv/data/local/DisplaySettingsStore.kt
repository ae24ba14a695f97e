/*
 * Stores whether Douban ratings are shown, reading preferences lazily on first access and caching
 * the value; init must run before any access.
 */
package com.soldaza.tv.data.local

import android.content.Context

/**
 * 「展示偏好」的持久化存储（是否显示豆瓣评分），读取结果在内存中缓存。
 */
object DisplaySettingsStore {
    private const val PREFS = "tvcloud_display_settings"
    private const val KEY_SHOW_DOUBAN_RATING = "show_douban_rating"

    @Volatile
    private var showDoubanRatingCache: Boolean? = null

    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    var showDoubanRating: Boolean
        get() {
            // A null cache means the value has not been read yet; when nothing is stored, the
            // default is true.
            val cached = showDoubanRatingCache
            if (cached != null) return cached
            val v = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_SHOW_DOUBAN_RATING, true)
            showDoubanRatingCache = v
            return v
        }
        set(value) {
            // The cache is set before the asynchronous apply, so later reads see the new value at
            // once.
            showDoubanRatingCache = value
            appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_SHOW_DOUBAN_RATING, value)
                .apply()
        }
}
