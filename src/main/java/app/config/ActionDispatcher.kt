/*
 * Bundles several two-argument callbacks into one function object whose kind code picks both the
 * branch and how target, first and second are cast. Kinds 0 to 4 act on a receiver: committing a
 * string to SharedPreferences, switching play source on the detail or player screen, choosing a
 * ranking category and triggering paged search loading, and they return Unit. Kind 5 and every
 * other kind find delimiters: they scan a character sequence from a start index and return the
 * match offset paired with the match length, or null. A ClassCastException is raised when the
 * target or an argument does not fit the kind.
 */
package app.config

import android.content.SharedPreferences
import android.widget.Toast
import app.danmaku.PlaybackSession
import com.soldaza.tv.data.model.EpisodeMatcher
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.player.PlayerActivity
import com.soldaza.tv.ui.ranking.RankingActivity
import com.soldaza.tv.ui.search.SearchActivity
import app.util.ViewUtils

/** 按 [kind] 分派的双参回调，[target] 为对应的接收对象。 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Each branch returns on its own, so the when works as a statement. Only kind 0, kind 5 and
     * the default branch read second.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val preferences = target as SharedPreferences
                val key = first as String
                val value = second as String
                // commit writes synchronously and reports whether it succeeded, and check turns a
                // failed write into IllegalStateException so the value is not dropped silently.
                check(preferences.edit().putString(key, value).commit())
                return Unit
            }
            1 -> {
                val activity = target as DetailActivity
                val index = first as Int
                // An out-of-range index is ignored, and the call returns Unit without changing the
                // selection.
                if (index >= 0 && index < activity.playSources.size) {
                    // 切换线路时按当前集在新线路中找对应集，找不到则回到第一集
                    val previousEpisode = activity.playSources.getOrNull(activity.selectedSourceIndex)
                        ?.episodes?.getOrNull(activity.selectedEpisodeIndex)
                    // previousEpisode is read before this assignment. Assigning first would look
                    // up the old episode index in the new source.
                    activity.selectedSourceIndex = index
                    val match = EpisodeMatcher.findCorresponding(previousEpisode, activity.playSources[index].episodes)
                    // With no match, or no previous episode, the selection falls back to index 0.
                    // Otherwise it takes the matched episode's own index in the new source, which
                    // can differ from the old one.
                    activity.selectedEpisodeIndex = match?.episode?.index ?: 0
                    activity.refreshEpisodes()
                    val selected = activity.playSources[index]
                    // Episode loading is requested only for a non-external source whose list is
                    // still empty, and only once the detail has been loaded.
                    if (!selected.isExternal && selected.episodes.isEmpty() && activity.detail != null) {
                        activity.loadSourceEpisodes()
                    }
                }
                return Unit
            }
            2 -> {
                val activity = target as PlayerActivity
                val index = first as Int
                if (index >= 0 && index < PlaybackSession.sources.size) {
                    val source = PlaybackSession.sources[index]
                    // A source under maintenance only shows an OSD message. Picking the current
                    // source, or one with no episodes, changes nothing. In every case the panel is
                    // hidden afterwards.
                    if (source.isMaintenance) {
                        activity.showOsd(true, source.displayName + "维护中，请选择其他线路")
                    } else if (index != PlaybackSession.sourceIndex && source.episodes.isNotEmpty()) {
                        val currentEpisode = PlaybackSession.currentSource()
                            ?.episodes?.getOrNull(PlaybackSession.episodeIndex)
                        val match = EpisodeMatcher.findCorresponding(currentEpisode, source.episodes)
                        val duration = activity.currentDurationOrNull()
                        // Before the player is ready its position is not read, so the start
                        // position of the current load is used instead.
                        val position = if (activity.playerReady) {
                            activity.player.currentPosition.coerceAtLeast(0L)
                        } else {
                            activity.loadStartPositionMs
                        }
                        // 匹配到对应集且未接近片尾时沿用当前进度
                        var startPosition = 0L
                        // Progress carries over only for a matched episode that is below 95% of a
                        // known duration. For example, with a duration of 600000 ms the limit is
                        // 570000, so position 580000 restarts at 0. An unknown duration keeps the
                        // position.
                        if (match != null && (duration == null || position < duration * 95L / 100L)) {
                            startPosition = position
                        }
                        val episodeIndex = match?.episode?.index ?: 0
                        activity.switchEpisode(index, episodeIndex, startPosition)
                        // The toast appears only when an episode was playing and the new source
                        // lacks it. episodeIndex is then 0, and that index exists because this
                        // branch requires a non-empty list.
                        if (match == null && currentEpisode != null) {
                            Toast.makeText(
                                activity,
                                source.displayName + "没有「" + currentEpisode.title +
                                    "」，已切到「" + source.episodes[episodeIndex].title + "」",
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    }
                }
                // This runs for both valid and invalid indexes, so the panel closes even when
                // nothing switched.
                activity.hideSourcePanel()
                return Unit
            }
            3 -> {
                val activity = target as RankingActivity
                val index = first as Int
                activity.selectCategory(index, false)
                return Unit
            }
            4 -> {
                val activity = target as SearchActivity
                val position = first as Int
                val size = activity.resultAdapter.items.size
                val manager = activity.resultLayoutManager
                // ViewUtils.shouldLoadMore decides from the bound position, the current result
                // count and the grid's span count whether the next page is fetched.
                if (ViewUtils.shouldLoadMore(position, size, manager.spanCount)) {
                    activity.loadNextPage()
                }
                return Unit
            }
            5 -> {
                // 字符分隔符查找：返回匹配位置与长度 1
                val delimiters = target as CharArray
                val sequence = first as CharSequence
                val startIndex = second as Int
                // The scan is case-sensitive and finds the first index at or after startIndex that
                // holds any delimiter character, and the length is always 1. For example, [',',
                // ';'] in "a;b" from 0 gives 1 to 1.
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                return if (index >= 0) index to 1 else null
            }
            else -> {
                // 字符串分隔符查找：返回匹配位置与分隔符长度
                @Suppress("UNCHECKED_CAST")
                val delimiters = target as List<String>
                val sequence = first as CharSequence
                val startIndex = second as Int
                // A single delimiter uses plain indexOf. With several delimiters the code scans
                // position by position, so the earliest position wins, and at one position the
                // first listed delimiter that matches wins.
                val found: Pair<Int, String>? = if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, startIndex, false)
                    if (index >= 0) index to delimiter else null
                } else {
                    var result: Pair<Int, String>? = null
                    // A negative startIndex is clamped to 0, and the range ends at sequence.length
                    // inclusive. regionMatches returns false for a delimiter that would run past
                    // the end, so no bounds check is needed.
                    val indices = startIndex.coerceAtLeast(0)..sequence.length
                    if (sequence is String) {
                        for (index in indices) {
                            val delimiter = delimiters.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, false)
                            }
                            if (delimiter != null) {
                                result = index to delimiter
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val delimiter = delimiters.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, false)
                            }
                            if (delimiter != null) {
                                result = index to delimiter
                                break
                            }
                        }
                    }
                    result
                }
                // The matched delimiter is reduced to its length. For example, ["\r\n", "\n"] on
                // "a\r\nb" from 0 matches "\r\n" at index 1 and returns 1 to 2.
                return found?.let { it.first to it.second.length }
            }
        }
    }
}
