/*
 * Starts playback of a history record. It sets skipRefresh so further taps are ignored while the
 * flag stays set, shows a loading message, and runs PreparePlayback in the activity's lifecycle
 * scope.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.ui.main.MainActivity
import kotlinx.coroutines.launch

class RecordPlaybackHandler(private val activity: MainActivity) : (HistoryStore.Record) -> Unit {
	override fun invoke(record: HistoryStore.Record) {
		if (!activity.skipRefresh) {
			activity.skipRefresh = true
			activity.showLoading(true, "正在准备《${record.vodName}》…")
			activity.lifecycleScope.launch(block = PreparePlayback(activity, record))
		}
	}
}
