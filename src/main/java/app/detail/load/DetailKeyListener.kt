/*
 * Routes directional keys between detail-screen lists, or adjusts danmaku speed on the player,
 * depending on the kind given at construction. The host is cast to DetailActivity or
 * PlayerActivity by kind, so a mismatched host throws ClassCastException. Only ACTION_DOWN events
 * are acted on. Returning true consumes the key, while false leaves it to the default focus
 * search.
 */
package app.detail.load

import app.danmaku.DanmakuSpeedUpdate
import app.ui.BaseActivity
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.player.PlayerActivity

internal class DetailKeyListener(private val host: BaseActivity, private val kind: Int) : android.view.View.OnKeyListener {
    override fun onKey(v: android.view.View, keyCode: Int, event: android.view.KeyEvent): Boolean {
        when (kind) {
        0 -> {
            val activity = host as DetailActivity
            if (event.action == android.view.KeyEvent.ACTION_DOWN && keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down jumps to the source list only when it holds items; with none, false lets
                // normal focus movement run.
                if (activity.sourceAdapter.items.size > 0) {
                    activity.scrollToSource()
                    return true
                }
            }
            return false
        }
        1 -> {
            val activity = host as DetailActivity
            if (event.action == android.view.KeyEvent.ACTION_DOWN) {
                // This view sits between the source list and the episodes: up goes to sources,
                // down to episodes.
                if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                    activity.scrollToSource()
                    return true
                }
                if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                    activity.focusEpisodes()
                    return true
                }
            }
            return false
        }
        else -> {
            val activity = host as PlayerActivity
            if (event.action == android.view.KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    // Each ACTION_DOWN, including auto-repeats while the key is held, requests a
                    // 0.1 speed step: left slows, right speeds up.
                    android.view.KeyEvent.KEYCODE_DPAD_LEFT -> activity.applyDanmakuSettings(DanmakuSpeedUpdate(-0.1f))
                    android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> activity.applyDanmakuSettings(DanmakuSpeedUpdate(0.1f))
                    else -> return false
                }
                return true
            }
            return false
        }
    }
}
}
