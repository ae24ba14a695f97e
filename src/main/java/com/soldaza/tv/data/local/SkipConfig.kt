package com.soldaza.tv.data.local

/** 片头片尾跳过配置 */
data class SkipConfig(
    val enabled: Boolean = false,
    val introSeconds: Int = 0,
    val outroSeconds: Int = 0,
    val manualIntro: Boolean = false,
    val manualOutro: Boolean = false
)
