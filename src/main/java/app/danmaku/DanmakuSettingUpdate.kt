package app.danmaku

import com.soldaza.tv.data.model.DanmakuSettings

/**
 * Builds updated danmaku settings from a slider value.
 */
class DanmakuSettingUpdate(
    val value: Int,
    val kind: Int
) : Function1<DanmakuSettings, DanmakuSettings> {

    /**
     * Slider steps map linearly: opacity 0.1 + v/10 (v=5 gives 0.6), speed 0.5 + v/100, display area
     * 10 + 5v, font 12 + v.
     */
    override fun invoke(settings: DanmakuSettings): DanmakuSettings {
        return when (kind) {
            // No clamping here, so the slider range alone bounds each result.
            0 -> settings.copy(opacity = 0.1f + value / 10f)
            1 -> settings.copy(speed = 0.5f + value / 100f)
            2 -> settings.copy(displayArea = 10 + value * 5)
            else -> settings.copy(fontSize = 12 + value)
        }
    }
}
