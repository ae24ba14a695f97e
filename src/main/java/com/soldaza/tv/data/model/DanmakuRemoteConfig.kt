/*
 * Remote danmaku settings: disabled, no base URLs and a 6000 ms timeout by default.
 */
package com.soldaza.tv.data.model

data class DanmakuRemoteConfig(
    val enabled: Boolean = false,
    val baseUrls: List<String> = emptyList(),
    val timeoutMs: Long = 6000L
)
