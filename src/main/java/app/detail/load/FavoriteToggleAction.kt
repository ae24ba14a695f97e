/*
 * Supplies no-argument detail-screen callbacks, such as the folder picker's removal action,
 * branching on the kind given at construction.
 */
package app.detail.load

import android.widget.Toast
import com.soldaza.tv.ui.detail.DetailActivity

/**
 * 详情页回调。kind：
 *   0 取消收藏  1 焦点移到选集列表（选集列表不可见时移到播放源）
 */
internal class FavoriteToggleAction(private val activity: DetailActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
        // Removal follows the same order as the toggle path: store change, button refresh, upload,
        // then toast.
        0 -> { com.soldaza.tv.data.local.FavoriteStore.remove(activity.vodId); activity.updateFavoriteButton(); app.config.CloudSyncManager.launchFavoritesUpload(); android.widget.Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show() }
        else -> { if (activity.binding.btnEpisodeSort.visibility == android.view.View.VISIBLE) activity.binding.btnEpisodeSort.requestFocus() else activity.scrollToSource() }
    }
}
}
