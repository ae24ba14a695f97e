/*
 * Resumes playback from a watch-history record. loadSources fetches play sources: for in-app
 * titles it tries the v2 detail and playback calls, falls back to the legacy detail call, then
 * merges in aggregated search results; external titles use search only. resumePlayback then picks
 * the source and episode that match the record and chooses a start position. It checks playback
 * access, fills the shared PlaybackSession, and launches PlayerActivity. It returns MAINTENANCE,
 * EXPIRED or STARTED, or throws when no source exists.
 */
package app.history

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.danmaku.AccessState
import app.danmaku.PlaybackGate
import app.danmaku.PlaybackSession
import app.net.VodApi
import app.util.IndexUtils
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.data.model.Episode
import com.soldaza.tv.data.model.EpisodeMatcher
import com.soldaza.tv.data.model.ExternalVideoId
import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.data.model.PlaySourceMerger
import com.soldaza.tv.data.model.PlaySourceParser
import com.soldaza.tv.data.model.PlaybackCatalogMapper
import com.soldaza.tv.data.model.resolvePlayableSourceIndex
import com.soldaza.tv.proto.VodDetailData
import com.soldaza.tv.ui.player.PlayerActivity
import java.util.concurrent.CancellationException

private fun EpisodeMatcher.findCorresponding(historyTitle: String?, historyEpisodeNumber: Int, candidates: List<Episode>) =
    findCorresponding(historyTitle, historyEpisodeNumber, candidates)

private suspend fun VodApi.getVodPlaybackV2(vodId: Int, baseRevision: String?) = getPlaybackV2(vodId, baseRevision)

private suspend fun VodApi.searchAggregate(title: String, year: String, type: String, doubanId: String) =
    searchAggregate(name = title, year = year, type = type, doubanId = doubanId)

/**
 * 从观看历史续播。
 */
object HistoryResumer {
    suspend fun resume(activity: Activity, record: HistoryStore.Record, onStatus: (String) -> Unit) = resumePlayback(activity, record, onStatus)

    suspend fun resumePlayback(
        activity: Activity,
        record: HistoryStore.Record,
        onStatus: (String) -> Unit,
    ): ResumeResult {
        val (detail, sources) = loadSources(record)
        if (sources.isEmpty()) {
            throw IllegalStateException("暂无可用播放源")
        }

        // A stored source key wins. If there is no key, or the key is not in the list, the stored
        // index is clamped to the current list size.
        val matchedSourceIndex = record.sourceKey?.let { key ->
            sources.indexOfFirst { it.key == key }.takeIf { it >= 0 }
        } ?: IndexUtils.clampIndex(record.sourceIndex, sources.lastIndex)

        // When no playable source is found, this returns early, before the access check and before
        // PlaybackSession is touched.
        val sourceIndex = resolvePlayableSourceIndex(sources, matchedSourceIndex)
            ?: return ResumeResult.MAINTENANCE

        val source = sources[sourceIndex]
        // This is true only when the chosen source is the one the record was saved on.
        // resolvePlayableSourceIndex may have moved to another source.
        val sourceMatched = if (record.sourceKey != null) {
            record.sourceKey == source.key
        } else {
            record.sourceIndex == sourceIndex
        }

        // Record episode indices are 0-based, but the matcher takes a 1-based episode number.
        val matched = EpisodeMatcher.findCorresponding(
            historyTitle = record.episodeTitle,
            historyEpisodeNumber = record.episodeIndex + 1,
            candidates = source.episodes,
        )
        // A title match is always used. A number-only match is used only on a different source. On
        // the same source without a title match, the stored index is kept, clamped. Otherwise
        // playback starts at the first episode.
        val episodeIndex = when {
            matched != null && (matched.matchedByTitle || !sourceMatched) -> matched.episode.index
            sourceMatched -> IndexUtils.clampIndex(record.episodeIndex, source.episodes.lastIndex)
            else -> 0
        }
        // A saved position is reused only when the source or the episode title matches. Otherwise
        // it may belong to a different cut of the video.
        val trustPosition = sourceMatched || matched?.matchedByTitle == true

        // 已播放 95% 以上视为看完，有下一集时跳到下一集
        val nearEnd = record.durationMs > 0L && record.positionMs >= record.durationMs * 95 / 100
        // On the last episode the index stays the same, but the position is still reset below.
        val finalEpisode = nearEnd && episodeIndex < source.episodes.lastIndex
        val finalIndex = if (finalEpisode) episodeIndex + 1 else episodeIndex

        onStatus("正在检查免广告时长…")
        // This check runs after source and episode selection, so a denied user leaves the previous
        // session untouched.
        if (PlaybackGate.checkPlaybackAccess(activity) != AccessState.ALLOWED) {
            return ResumeResult.EXPIRED
        }

        // Clearing first stops fields from an earlier playback leaking into this one.
        PlaybackSession.clear()
        PlaybackSession.vodId = if (record.isExternal) 0 else record.vodId
        // Non-empty detail values override the record. vodRemarks takes the detail value even when
        // it is empty.
        PlaybackSession.vodName = detail?.vodName?.takeIf { it.isNotEmpty() } ?: record.vodName
        PlaybackSession.vodPic = detail?.vodPic?.takeIf { it.isNotEmpty() } ?: record.vodPic
        PlaybackSession.vodDoubanPic = detail?.vodDoubanPic?.takeIf { it.isNotEmpty() } ?: record.doubanCover
        PlaybackSession.vodRemarks = detail?.vodRemarks ?: record.vodRemarks
        PlaybackSession.isExternal = record.isExternal
        PlaybackSession.externalYear = record.externalYear
        PlaybackSession.externalType = record.externalType
        PlaybackSession.externalDoubanId = record.externalDoubanId
        PlaybackSession.sources = sources
        PlaybackSession.sourceIndex = sourceIndex
        PlaybackSession.episodeIndex = finalIndex
        PlaybackSession.resumePositionMs = if (nearEnd || !trustPosition) {
            0L
        } else {
            record.positionMs
        }

        // All PlaybackSession fields are set before the player is started.
        activity.startActivity(Intent(activity, PlayerActivity::class.java))
        return ResumeResult.STARTED
    }

    // Returns the detail, which stays null for external records, together with the source list
    // that resumePlayback selects from.
    private suspend fun loadSources(
        record: HistoryStore.Record,
    ): Pair<VodDetailData?, List<PlaySource>> {
        var detail: VodDetailData? = null
        var local: List<PlaySource> = emptyList()
        if (!record.isExternal) {
            try {
                // The episode number is sent 1-based, matching the matcher call above.
                val detailV2 = VodApi.getVodDetailV2(
                    record.vodId,
                    record.sourceKey,
                    record.episodeIndex + 1,
                )
                // The revision from the detail response is passed on to the playback call, and the
                // catalog is built from an empty base.
                val playback = VodApi.getVodPlaybackV2(record.vodId, detailV2.playback.revision)
                detail = detailV2.detail
                local = PlaybackCatalogMapper.mergeFull(emptyList(), playback)
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled coroutine does not fall through to
                // the legacy call.
                if (e is CancellationException) throw e
                Log.w(
                    "HistoryResumer",
                    "v2 playback load failed for vodId=${record.vodId}, using legacy detail",
                    e,
                )
                // v2 接口失败时退回旧版详情接口
                detail = VodApi.getVodDetail(record.vodId).data
                local = PlaySourceParser.parse(detail!!)
            }
        }

        val externalId = ExternalVideoId.parse(record.id)
        val merged = if (!record.isExternal) {
            // A failed aggregate search is not fatal here and yields an empty list, leaving the
            // local sources alone.
            val external = runCatching {
                VodApi.searchAggregate(vodId = record.vodId)
            }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
            detail to PlaySourceMerger.mergeExternal(local, external).sources
        } else {
            // For external records a search failure propagates. Blank name or year fall back to
            // values parsed from the record id.
            val sources = VodApi.searchAggregate(
                title = record.vodName.ifBlank { externalId?.name.orEmpty() },
                year = record.externalYear.ifBlank { externalId?.year.orEmpty() },
                type = record.externalType,
                doubanId = record.externalDoubanId,
            )
            detail to sources
        }
        return merged
    }

}
