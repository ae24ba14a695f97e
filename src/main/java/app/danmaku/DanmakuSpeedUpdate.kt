package app.danmaku

import com.soldaza.tv.data.model.DanmakuSettings

/**
 * Adjusts the danmaku speed by a fixed step.
 */
class DanmakuSpeedUpdate(private val delta: Float) :
    Function1<DanmakuSettings, DanmakuSettings> {

    /**
     * Adds delta to the current speed with no bounds, so repeated steps can go past any range the
     * slider offers.
     */
    override fun invoke(settings: DanmakuSettings): DanmakuSettings {
        return settings.copy(
            speed = settings.speed + delta
        )
    }
}
