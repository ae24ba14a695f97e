package app.danmaku

import com.soldaza.tv.data.model.DanmakuSettings

/**
 * Sets whether danmaku is enabled.
 */
class DanmakuEnabledUpdate(
    private val enabled: Boolean
) : Function1<DanmakuSettings, DanmakuSettings> {

    /**
     * Only enabled changes; every other setting is copied unchanged.
     */
    override fun invoke(settings: DanmakuSettings): DanmakuSettings {
        return settings.copy(enabled = enabled)
    }
}
