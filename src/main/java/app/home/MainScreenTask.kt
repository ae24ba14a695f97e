/*
 * Runs one of three suspend jobs on the MainActivity chosen by mode: clearing the cache, measuring
 * the cache size, or refreshing the VIP expiry. Mode 0 clears the cache and, after re-enabling the
 * button, measures the size again through the activity and reports the freed amount in a dialog.
 * Other modes write their result straight onto the activity.
 */
package app.home

import app.config.ConfigCodec
import app.net.AccountApi
import app.ui.DialogHelper
import com.soldaza.tv.data.local.CacheCleaner
import com.soldaza.tv.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope

/** Suspend work for the main screen's cache clearing, cache size display and VIP status refresh. */
class MainScreenTask(
    private val mode: Int,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (mode) {
            MODE_CLEAR_CACHE -> {
                // A failed clear counts as 0 bytes freed, and the button, size refresh and dialog
                // still follow.
                val freed = runCatching { CacheCleaner.clear(activity) }.getOrDefault(0L)
                activity.binding.clearCacheButton.isEnabled = true
                activity.computeCacheSize()
                DialogHelper.showMessageDialog(activity, "清理完成", "已释放 ${CacheCleaner.formatSize(freed)} 存储空间")
            }

            MODE_REFRESH_CACHE -> {
                // A failed measurement becomes null and shows the failure text instead of a size.
                val size = runCatching { CacheCleaner.measureBytes(activity) }.getOrNull()
                activity.binding.cacheSizeText.text = if (size != null) "当前 ${CacheCleaner.formatSize(size)}" else "大小计算失败"
            }

            else -> {
                // On failure the previous vipExpiredAt is kept; a null status or expiry sets it to
                // an empty string.
                runCatching { AccountApi.fetchVipStatus(ConfigCodec.instance.getDeviceId(activity)) }
                    .onSuccess { activity.vipExpiredAt = it?.effectiveVipExpiredAt.orEmpty() }
            }
        }
    }

    /**
     * Any mode other than 0 and 1 runs the VIP status refresh.
     */
    private companion object {
        const val MODE_CLEAR_CACHE = 0
        const val MODE_REFRESH_CACHE = 1
    }
}
