/*
 * Holds danmaku display preferences, with defaults of disabled, size 18, speed 1.25 and half
 * opacity.
 */
package com.soldaza.tv.data.model

data class DanmakuSettings(
    val enabled: Boolean = false,
    val fontSize: Int = 18,
    val speed: Float = 1.25f,
    val opacity: Float = 0.5f,
    val displayArea: Int = 50,
    val forceWhiteColor: Boolean = false
)
