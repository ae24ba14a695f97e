/*
 * Holds one danmaku entry; timeSeconds starts equal to rawTime until normalized.
 */
package com.soldaza.tv.data.model

data class DanmakuItem(
    val rawTime: Double,
    val timeSeconds: Double = rawTime,
    val text: String,
    val color: String,
    val originalSize: String
)
