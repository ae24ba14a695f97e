/*
 * Handles a tap on a favorite record: external records are resolved to play lines in a coroutine,
 * while records with a positive vodId open the detail screen.
 */
package app.favorite

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.data.model.ExternalVideoId
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.favorite.FavoriteActivity
import kotlinx.coroutines.launch

internal fun FavoriteActivity.handleRecordClick(record: FavoriteStore.Record) {
    // Ignore clicks while an external record is still being resolved
    if (pendingFocusId != null) return
    if (record.isExternal) {
        // Setting this before launching makes later clicks return early until it is cleared.
        pendingFocusId = record.id
        val playId = ExternalVideoId.parse(record.id)
        binding.statusText.text = "正在获取《${record.title}》的播放线路…"
        binding.statusContainer.visibility = View.VISIBLE
        lifecycleScope.launch { playFavorite(record, playId) }
    } else if (record.vodId > 0) {
        val intent = Intent(this, DetailActivity::class.java)
        intent.putExtra("extra_vod_id", record.vodId)
        startActivity(intent)
    }
}
