/*
 * Holds a list of danmaku items together with a timestamp as one cached value.
 */
package app.net

data class CacheEntry(val data: List<com.soldaza.tv.data.model.DanmakuItem>, val timestamp: Long)
