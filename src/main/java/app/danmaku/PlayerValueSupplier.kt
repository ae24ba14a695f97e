/*
 * Supplies values on demand by kind: 0 gives the current playback position in milliseconds,
 * floored at 0; any other kind builds a new DanmakuService.
 */
package app.danmaku

import com.soldaza.tv.ui.player.PlayerActivity

import app.net.DanmakuService

class PlayerValueSupplier(
    private val kind: Int,
    private val activity: PlayerActivity
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            // 播放器尚未初始化或位置为负时返回 0
            runCatching { activity.player }.getOrNull()?.currentPosition?.takeIf { it >= 0L } ?: 0L
        }

        else -> {
            DanmakuService(activity.applicationContext)
        }
    }
}
