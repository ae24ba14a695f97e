/*
 * Combines public intro and outro skip settings with the user's skip config.
 */
package app.danmaku

import com.soldaza.tv.data.local.SkipConfig

import app.net.PublicSkipConfig

object SkipConfigMerger {
    val freeParseMessages = listOf("今日解析次数已用完", "解析额度服务暂不可用", "设备身份无效", "尚未绑定解析额度")

    /**
     * 合并公开片头片尾配置和用户配置，手动模式下保留用户设置的秒数。
     */
    fun mergeSkipConfig(config: SkipConfig, publicConfig: PublicSkipConfig?): SkipConfig {
        val eligible = publicConfig?.eligible == true
        // Each side is chosen on its own: manual keeps the user's seconds, otherwise public
        // seconds if eligible, else 0; manualIntro with ineligible public config keeps intro and
        // zeroes outro.
        val intro = if (config.manualIntro) config.introSeconds
        else if (eligible) publicConfig?.intro?.seconds ?: 0 else 0
        val outro = if (config.manualOutro) config.outroSeconds
        else if (eligible) publicConfig?.outro?.seconds ?: 0 else 0
        return config.copy(introSeconds = intro, outroSeconds = outro)
    }
}
