package com.soldaza.tv.data.model

/**
 * Result of a single danmaku source fetch.
 */
data class DanmakuSourceResult(
    val id: String,
    val name: String,
    val data: List<DanmakuItem>,
    val apiBase: String,
    val sourceUrl: String,
    val cached: Boolean,
    val order: Int
)
