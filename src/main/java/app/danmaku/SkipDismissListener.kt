package app.danmaku

import android.content.DialogInterface
import com.soldaza.tv.ui.player.PlayerActivity

/** Brings the controls back, with focus, once the skip dialog closes. */
class SkipDismissListener(private val activity: PlayerActivity, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // Runs on any dismissal, including back or cancel, not only a button choice.
        activity.showControls(true)
    }
}
