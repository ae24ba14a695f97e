/*
 * Dispatches clicks from the main screen's buttons by actionId: ranking, settings toggles, image
 * cache dialogs, paging, opening search, history and favorites, and an account dialog for any
 * other id. Each settings toggle flips a stored flag and then calls refreshSettingsValues so the
 * shown values follow. Dialog confirmations are handed to MainSupplierTask and MainUnaryCallback
 * along with the action ids they dispatch on.
 */
package app.home

import android.content.Intent
import android.view.View
import app.config.Session
import app.ui.ChoiceDialog
import app.ui.DialogHelper
import app.ui.ChoiceOption
import com.soldaza.tv.data.local.DisplaySettingsStore
import com.soldaza.tv.data.local.ImageCacheSettings
import com.soldaza.tv.data.local.PlaybackSettingsStore
import com.soldaza.tv.ui.favorite.FavoriteActivity
import com.soldaza.tv.ui.history.HistoryActivity
import com.soldaza.tv.ui.main.MainActivity
import com.soldaza.tv.ui.search.SearchActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** MainActivity 中各按钮的点击处理；actionId 标识具体按钮，[activity] 为 this@MainActivity。 */
class MainMenuClickListener(val activity: MainActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            when (actionId) {
                0 -> loadRanking()
                // Ids 1 to 4 each flip one playback flag. refreshSettingsValues runs after the
                // write, so it reads the new value.
                1 -> { PlaybackSettingsStore.autoSwitchSource = !PlaybackSettingsStore.autoSwitchSource; refreshSettingsValues() }
                2 -> { PlaybackSettingsStore.autoPlayNext = !PlaybackSettingsStore.autoPlayNext; refreshSettingsValues() }
                3 -> { PlaybackSettingsStore.rememberSpeed = !PlaybackSettingsStore.rememberSpeed; refreshSettingsValues() }
                4 -> { PlaybackSettingsStore.showClock = !PlaybackSettingsStore.showClock; refreshSettingsValues() }
                5 -> {
                    DisplaySettingsStore.showDoubanRating = !DisplaySettingsStore.showDoubanRating
                    // The rating flag changes how cards are drawn, so every home, grid and ranking
                    // adapter is told to rebind.
                    refreshSettingsValues(); homeFeed.primaryAdapter.notifyDataSetChanged()
                    homeFeed.rowAdapters.forEach { it.notifyDataSetChanged() }
                    gridAdapter.notifyDataSetChanged(); rankingGridAdapter.notifyDataSetChanged()
                }
                6 -> {
                    val current = ImageCacheSettings.limitMb(this)
                    // Each option's label carries its size in MB, 128 is tagged as the default,
                    // and the stored limit is preselected. The chosen value goes to
                    // MainUnaryCallback action 7, which saves it.
                    ChoiceDialog.show(this, "图片缓存上限", ImageCacheSettings.limitOptionsMb.map {
                        ChoiceOption(it, "$it MB${if (it == 128) "（默认）" else ""}", it == current)
                    }, "超过上限后自动删除最久未看的图片。存储空间小的电视建议选 64 MB。", null, MainUnaryCallback(this, 7))
                }
                7 -> {
                    // Confirming runs MainSupplierTask action 11, which falls to its
                    // cache-clearing branch.
                    DialogHelper.showTwoButtonDialog(this, "清理缓存",
                        "将删除海报、剧照等图片缓存，不影响收藏与观看历史。确定清理吗？",
                        positiveText = "清理", negativeText = "取消", onConfirm = MainSupplierTask(this, 11))
                }
                8 -> loadNextPage()
                9 -> startActivity(Intent(this, SearchActivity::class.java))
                10 -> startActivity(Intent(this, HistoryActivity::class.java))
                11 -> startActivity(Intent(this, FavoriteActivity::class.java))
                else -> {
                    // The activity's own expiry string is used first; the session's value is used
                    // only when that one is blank.
                    val expiredAt = vipExpiredAt.ifBlank { Session.vipExpiredAt.orEmpty() }
                    val who = Session.nickname.orEmpty().ifEmpty { Session.username }
                    val remaining = when {
                        expiredAt.isBlank() -> "暂未获得"
                        // An expiry that starts with this date is shown as permanent rather than
                        // counted down.
                        expiredAt.startsWith("2038-01-19") -> "永久"
                        else -> runCatching {
                            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(expiredAt)
                            if (date == null) {
                                "有效期至 $expiredAt"
                            } else {
                                val diff = date.time - Date().time
                                if (diff <= 0L) {
                                    "已结束"
                                } else {
                                    // Whole hours and days are truncated. With 30 minutes left,
                                    // hours is 0 and is raised to 1 hour; with 47 hours left, the
                                    // result is 1 day.
                                    val hours = diff / 3600000L
                                    if (hours < 24L) {
                                        "剩余 ${hours.coerceAtLeast(1L)} 小时"
                                    } else {
                                        "剩余 ${(diff / 86400000L).coerceAtLeast(1L)} 天"
                                    }
                                }
                            }
                        }.getOrElse {
                            // 解析失败时只显示到第一个冒号之前的部分
                            val colon = expiredAt.indexOf(':')
                            "有效期至 " + (if (colon != -1) expiredAt.substring(0, colon) else expiredAt)
                        }
                    }
                    // Confirming runs MainSupplierTask action 10, which logs out.
                    DialogHelper.showTwoButtonDialog(this, who, "免广告时长：$remaining",
                        positiveText = "退出登录", negativeText = "关闭", onConfirm = MainSupplierTask(this, 10))
                }
            }
        }
    }
}
