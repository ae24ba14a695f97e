/*
 * Handles a click in one of two modes, fixed by which constructor built it. Mode 0 pairs a
 * PlaySource with a SourceAdapter and either reports a maintenance source or moves the adapter's
 * selection to this row. Mode 1 pairs a PlayerActivity with a skip-dialog binding, saves a changed
 * skip config and rebinds the dialog. Because target and callback are typed Any and cast back in
 * onClick, their contents must match the mode.
 */
package app.detail.load

import android.view.View
import com.kankan.tv.databinding.DialogPlayerSkipBinding
import com.soldaza.tv.data.local.SkipConfig
import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.ui.player.PlayerActivity

class ActionClickListener : View.OnClickListener {
    private val mode: Int
    val position: Int
    val target: Any
    val callback: Any

    constructor(source: PlaySource, adapter: SourceAdapter, position: Int) {
        mode = 0
        this.target = source
        this.callback = adapter
        this.position = position
    }

    constructor(position: Int, activity: PlayerActivity, binding: DialogPlayerSkipBinding) {
        mode = 1
        this.target = activity
        this.callback = binding
        this.position = position
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val source = target as PlaySource
                val adapter = callback as SourceAdapter
                // A maintenance source never changes the selection; if no onMaintenanceClick
                // handler is set, the click does nothing.
                if (source.isMaintenance) {
                    val fn = adapter.onMaintenanceClick
                    if (fn != null) {
                        fn(source)
                    }
                } else {
                    // The old index is read before it is overwritten so both rows can be redrawn:
                    // the old one loses its selected look and the new one gains it.
                    val old = adapter.selectedIndex
                    adapter.selectedIndex = position
                    adapter.notifyItemChanged(old)
                    adapter.notifyItemChanged(position)
                    adapter.onSourceSelected.invoke(position, source)
                }
            }

            else -> {
                val activity = target as PlayerActivity
                val binding = callback as DialogPlayerSkipBinding
                val next: SkipConfig = activity.skipConfig.run {
                    // The copy keeps components 1, 3 and 5 of the current config, puts this
                    // listener's position in slot 2 and sets slot 4 to true.
                    copy(component1(), position, component3(), true, component5())
                }
                activity.saveSkipConfig(next)
                PlayerActivity.bindSkipDialog(binding, activity)
            }
        }
    }
}
