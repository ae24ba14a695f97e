/*
 * Stores the image disk cache size in megabytes and accepts only the listed options; any other
 * value falls back to 128 on both read and write. applyLimitBytes reads the setting, records it in
 * appliedLimitMb and converts it to bytes.
 */
package com.soldaza.tv.data.local

import android.content.Context

/**
 * 图片磁盘缓存大小设置（64/128/256 MB，默认 128）。[appliedLimitMb] 记录当前生效值。
 */
object ImageCacheSettings {

    val limitOptionsMb = intArrayOf(64, 128, 256)
    const val DEFAULT_LIMIT_MB = 128

    private const val PREFS = "tvcloud_image_cache"
    private const val KEY_LIMIT_MB = "limit_mb"

    /** 最近一次 [applyLimitBytes] 记录的值；null 表示本进程尚未应用。 */
    @Volatile var appliedLimitMb: Int? = null
        private set

    fun limitMb(context: Context): Int {
        val v = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getInt(KEY_LIMIT_MB, DEFAULT_LIMIT_MB)
        return if (v in limitOptionsMb) v else DEFAULT_LIMIT_MB
    }

    fun setLimitMb(context: Context, mb: Int) {
        val v = if (mb in limitOptionsMb) mb else DEFAULT_LIMIT_MB
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putInt(KEY_LIMIT_MB, v).apply()
    }

    /** 记录设定值并返回应使用的磁盘缓存上限（字节）。 */
    fun applyLimitBytes(context: Context): Long {
        val mb = limitMb(context)
        appliedLimitMb = mb
        // The Long factor makes the result a Long; for example 256 MB gives 268435456 bytes.
        return mb * 1024L * 1024L
    }
}
