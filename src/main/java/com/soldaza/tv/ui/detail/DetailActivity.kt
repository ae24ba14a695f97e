/*
 * Shows one title's playback sources and episodes, picks a source and episode from watch history,
 * and starts the player. onCreate wires the adapters and buttons, then calls loadDetail, which
 * resets the revision state and launches the load. Catalog data enters through applyPlaybackData,
 * which merges it into sources; applySources then picks the indices, and updateSources and
 * updateSelection redraw the lists, headers and play button. revision, completeRevision,
 * loadingRevision and revisionRequest work together so that repeated requests for one revision
 * share a single Deferred. playEpisode sets playPending and runs PreparePlaybackJob, while
 * launchPlayer fills PlaybackSession before opening PlayerActivity.
 */
package com.soldaza.tv.ui.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.ui.DialogHelper
import com.soldaza.tv.data.local.FavoriteFolderStore
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.data.model.Episode
import com.soldaza.tv.data.model.EpisodeMatcher
import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.data.model.PlaybackCatalogMapper
import com.soldaza.tv.data.model.VodPlaybackV2Data
import com.soldaza.tv.data.model.resolvePlayableSourceIndex
import com.soldaza.tv.ui.player.PlayerActivity
import com.kankan.tv.databinding.ActivityDetailBinding as DetailBinding
import app.detail.load.DetailClickListener
import app.detail.load.DetailKeyListener
import app.detail.load.EpisodeAdapter
import app.detail.load.FavoriteToggleAction
import app.detail.load.loadDetail as loadDetailData
import app.detail.load.loadExternalSources
import app.detail.load.PreparePlaybackJob
import app.detail.load.SourceAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.widget.ColumnLayoutListener
import app.config.ActionDispatcher as SourceClickAction
import app.config.UiLoadCoroutine
import app.net.FunctionRef
import app.danmaku.PlaybackSession
import app.util.ColumnHelper
import app.util.FocusHelper
import app.util.IndexUtils

class DetailActivity : BaseActivity() {

    lateinit var binding: DetailBinding
    lateinit var sourceAdapter: SourceAdapter
    lateinit var episodeAdapter: EpisodeAdapter

    var vodId = 0
    var vodPic = ""
    var vodDoubanPic = ""
    var vodRemarks = ""
    var sources: List<PlaySource> = emptyList()
    /**
     * Index into sources; updateSources clamps it to lastIndex and may move it to a playable
     * source.
     */
    var sourceIndex: Int = DEFAULT_INDEX
    /**
     * Index in the source's own episode order, not the on-screen order; when sortDescending is
     * set, updateSelection maps it to an adapter position with findPositionByIndex.
     */
    var episodeIndex: Int = DEFAULT_INDEX
    var sortDescending: Boolean = false
    var blurb = ""
    val synopsis: String get() = blurb
    /**
     * applySources reads this history snapshot when a pending source key is matched or when the
     * previous source had no episodes loaded yet.
     */
    var historyRecord: HistoryStore.Record? = null
    /**
     * A source key that applySources prefers over the previous selection as soon as it appears in
     * the list; it is cleared once matched.
     */
    var pendingSourceKey: String? = null
    var externalSourcesLoading = false
    /**
     * While true, playEpisode returns at once and updateSelection keeps btnPlay disabled.
     */
    var playPending = false
    /**
     * Latest catalog revision seen; once completeRevision equals it, requestRevision and
     * refreshPlayback have nothing more to fetch.
     */
    var revision: String? = null
    var completeRevision: String? = null
    var loadingRevision: String? = null
    var revisionRequest: Deferred<Result<VodPlaybackV2Data?>>? = null

    /**
     * A null message hides the panel. With focusable true the panel becomes a retry button that
     * calls loadDetail, and focus is requested in a post so it runs after the visibility change
     * has been applied.
     */
    fun showStatus(message: String?, showProgress: Boolean = false, focusable: Boolean = false) {
        binding.layoutDetailStatus.isVisible = message != null
        binding.progressDetailStatus.isVisible = showProgress
        binding.tvLoading.text = message.orEmpty()

        binding.layoutDetailStatus.isFocusable = focusable
        binding.layoutDetailStatus.isClickable = focusable
        binding.layoutDetailStatus.setOnClickListener(if (focusable) {
            View.OnClickListener { loadDetail() }
        } else {
            null
        })

        if (focusable) {
            binding.layoutDetailStatus.post { binding.layoutDetailStatus.requestFocus() }
        }
    }

    // Makes at most two attempts to fetch the complete catalog for the current revision.
    suspend fun awaitPlaybackRefresh(): Boolean {
        // No revision, or a revision already complete, counts as success with no request made; a
        // null from requestRevision also returns true.
        val target = revision ?: return true
        if (completeRevision == target) {
            return true
        }
        repeat(2) {
            val request = requestRevision() ?: return true
            val result = request.await()
            // The field is cleared only if it still holds this request, because loadDetail or a
            // later call may have replaced it while awaiting.
            if (revisionRequest === request) {
                revisionRequest = null
                loadingRevision = null
            }
            // A failed result uses up one of the attempts without applying anything.
            val data = result.getOrNull() ?: return@repeat
            applyPlaybackData(data)
            // applyPlaybackData can skip data for another vodId, so this checks that the complete
            // data was actually applied. Example: attempt one gives incomplete data, attempt two
            // complete data, result true; two failures give false.
            if (data.complete && completeRevision == revision) {
                return true
            }
        }
        return false
    }

    /**
     * Source choice: if the record has a key, use its position when found, else DEFAULT_INDEX; a
     * record without a key uses its stored index clamped to the list. Example: keys [a, b] and
     * record key b give index 1 before the playability check.
     */
    fun applyHistory(record: HistoryStore.Record?) {
        if (sources.isEmpty()) {
            sourceIndex = DEFAULT_INDEX
            episodeIndex = DEFAULT_INDEX
            return
        }
        val savedIndex = record?.sourceKey?.let { key ->
            sources.indexOfFirst { it.key == key }.takeIf { it >= 0 }
        } ?: if (record != null && record.sourceKey == null) {
            IndexUtils.clampIndex(record.sourceIndex, sources.lastIndex)
        } else {
            DEFAULT_INDEX
        }
        sourceIndex = resolvePlayableSourceIndex(sources, savedIndex) ?: DEFAULT_INDEX
        episodeIndex = resolveEpisodeIndex(record, sourceIndex)
    }

    /**
     * The previous key and episode are captured before sources is replaced, since they are needed
     * to keep the selection across refreshes.
     */
    fun applySources(newSources: List<PlaySource>) {
        val previousKey = sources.getOrNull(sourceIndex)?.key
        val previousEpisodeIndex = episodeIndex
        // True only when a previous source existed and its episode list was empty, meaning
        // episodes were still loading.
        val previousWasEmpty = sources.getOrNull(sourceIndex)?.episodes?.isEmpty() == true
        sources = newSources
        if (newSources.isEmpty()) {
            sourceIndex = DEFAULT_INDEX
            episodeIndex = 0
            updateSources(scrollToSource = false)
            return
        }
        // Source priority: pending key, then the previous key's new position, then DEFAULT_INDEX;
        // resolvePlayableSourceIndex may still move it.
        val pinnedIndex = pendingSourceKey?.let { pendingKey ->
            newSources.indexOfFirst { it.key == pendingKey }.takeIf { it >= 0 }
        }
        val previousIndex = previousKey?.let { oldKey ->
            newSources.indexOfFirst { it.key == oldKey }.takeIf { it >= 0 }
                ?: DEFAULT_INDEX
        } ?: DEFAULT_INDEX
        val preferredIndex = pinnedIndex ?: previousIndex
        val preservedSourceKey = previousKey
        sourceIndex = resolvePlayableSourceIndex(sources, preferredIndex) ?: DEFAULT_INDEX
        // A matched pending key or a previously empty source takes the episode from history;
        // otherwise the previous episode is kept, clamped. Example: episode 7 kept on a 5-episode
        // source becomes 4.
        episodeIndex = when {
            pinnedIndex != null -> pinnedIndex?.let {
                pendingSourceKey = null
                resolveEpisodeIndex(historyRecord, sourceIndex)
            } ?: 0
            previousWasEmpty -> resolveEpisodeIndex(historyRecord, sourceIndex)
            else -> sources[sourceIndex].episodes.takeIf { it.isNotEmpty() }
                ?.let { IndexUtils.clampIndex(previousEpisodeIndex, it.lastIndex) }
                ?: 0
        }
        // Focus moves only when there was no earlier selection, so background refreshes do not
        // steal focus.
        updateSources(scrollToSource = preservedSourceKey == null)
    }

    fun applyPlaybackData(data: VodPlaybackV2Data) {
        // Data carrying another positive vodId is ignored; a vodId of 0 or less is accepted.
        if (data.vodId > 0 && data.vodId != vodId) {
            return
        }
        revision = data.revision
        // completeRevision is only ever set here, never cleared; loadDetail is what resets it.
        if (data.complete) {
            completeRevision = data.revision
        }
        applySources(PlaybackCatalogMapper.mergeFull(sources, data))
    }

    /**
     * The flag stays set after the launch, so while it is true any further call does nothing.
     */
    fun startExternalSourcesLoad() {
        if (externalSourcesLoading) {
            return
        }
        externalSourcesLoading = true
        binding.progressExternalSources.isVisible = true
        lifecycleScope.launch { loadExternalSources() }
    }

    /**
     * index refers to the current source's episode list; a missing or blank URL returns before
     * PlaybackSession is touched.
     */
    fun launchPlayer(index: Int) {
        val source = sources.getOrNull(sourceIndex) ?: return
        val url = source.episodes.getOrNull(index)?.url
        if (url.isNullOrBlank()) {
            return
        }
        PlaybackSession.clear()
        PlaybackSession.vodId = vodId
        // The title is read back from the TextView, so it is only as current as what the screen
        // shows.
        PlaybackSession.vodName = binding.tvTitle.text.toString()
        PlaybackSession.vodPic = vodPic
        PlaybackSession.vodDoubanPic = vodDoubanPic
        PlaybackSession.vodRemarks = vodRemarks
        PlaybackSession.sources = sources
        PlaybackSession.sourceIndex = sourceIndex
        PlaybackSession.episodeIndex = index
        PlaybackSession.resumePositionMs = resolveResumePosition(sourceIndex, index)
        startActivity(Intent(this, PlayerActivity::class.java))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun scrollToSource() {
        FocusHelper.focusPosition(binding.rvSources, sourceIndex, null)
    }

    /**
     * An empty episode list gives the RecyclerView itself focus, since there is no item at
     * position 0.
     */
    fun focusEpisodeRegionFromSources() {
        if (episodeAdapter.episodes.isEmpty()) {
            binding.rvEpisodes.requestFocus()
        } else {
            FocusHelper.focusPosition(binding.rvEpisodes, 0, null)
        }
    }

    fun focusEpisodes() = focusEpisodeRegionFromSources()

    // Names the source-switch callback (ActionDispatcher kind 1) uses for the members above.
    val playSources: List<PlaySource> get() = sources
    var selectedSourceIndex: Int get() = sourceIndex; set(value) { sourceIndex = value }
    var selectedEpisodeIndex: Int get() = episodeIndex; set(value) { episodeIndex = value }
    val detail: String? get() = revision
    fun refreshEpisodes() = updateSelection()
    fun loadSourceEpisodes() = refreshPlayback()

    /**
     * Returns null when there is nothing to fetch. A request already running for the same target
     * is reused, and a finished one stays reusable until awaitPlaybackRefresh or loadDetail clears
     * it. New requests run in lifecycleScope, so they end with the activity.
     */
    fun requestRevision(): Deferred<Result<VodPlaybackV2Data?>>? {
        val target = revision ?: return null
        if (completeRevision == target) {
            return null
        }
        revisionRequest?.takeIf { loadingRevision == target }?.let { return it }
        @Suppress("UNCHECKED_CAST")
        return lifecycleScope.async { UiLoadCoroutine(this@DetailActivity, target, 1).invoke(null) as Result<VodPlaybackV2Data?> }.also {
            revisionRequest = it
            loadingRevision = target
        }
    }

    /**
     * Returns an index into the source's episodes. A record with a key matches by key, otherwise
     * by stored index. A title match always wins; a number-only match (episodeIndex + 1,
     * one-based) is used only on another source; on the same source the saved index is clamped;
     * anything else gives 0.
     */
    fun resolveEpisodeIndex(record: HistoryStore.Record?, sourceIdx: Int): Int {
        val source = sources.getOrNull(sourceIdx) ?: return 0
        if (source.episodes.isEmpty() || record == null) {
            return 0
        }
        val sameSource = if (record.sourceKey != null) {
            record.sourceKey == source.key
        } else {
            record.sourceIndex == sourceIdx
        }
        val match = EpisodeMatcher.findCorresponding(
            record.episodeTitle,
            record.episodeIndex + 1,
            source.episodes
        )
        val resolved = when {
            match != null && (match.matchedByTitle || !sameSource) -> match.episode.index
            sameSource -> IndexUtils.clampIndex(record.episodeIndex, source.episodes.lastIndex)
            else -> return 0
        }
        // An episode watched to 95% moves to the next one unless it is the last. Example: duration
        // 2,400,000 ms gives a threshold of 2,280,000; position 2,300,000 on index 3 gives 4.
        return if (
            record.durationMs > 0 &&
            record.positionMs >= record.durationMs * 95 / 100 &&
            resolved < source.episodes.lastIndex
        ) {
            resolved + 1
        } else {
            resolved
        }
    }

    /**
     * Reads history fresh from HistoryStore rather than historyRecord. On the same source the
     * episode must match by index; on another source it must match by normalized title, and a
     * blank title never matches.
     */
    fun resolveResumePosition(sourceIdx: Int, episodeIdx: Int): Long {
        val record = HistoryStore.get(vodId) ?: return 0L
        val source = sources.getOrNull(sourceIdx) ?: return 0L
        val playbackEpisode = source.episodes.getOrNull(episodeIdx) ?: return 0L
        val sameSource = if (record.sourceKey != null) {
            record.sourceKey == source.key
        } else {
            record.sourceIndex == sourceIdx
        }
        val sameEpisode = when {
            sameSource -> record.episodeIndex == episodeIdx
            record.episodeTitle.isNullOrBlank() -> false
            else -> EpisodeMatcher.normalizeTitle(record.episodeTitle) ==
                EpisodeMatcher.normalizeTitle(playbackEpisode.title)
        }
        if (!sameEpisode || record.positionMs <= 0L) {
            return 0L
        }
        // Uses the same 95% cut-off as resolveEpisodeIndex, so a nearly finished episode starts
        // from 0. Example: 58,000 of 60,000 ms is past 57,000, giving 0.
        if (record.durationMs > 0 && record.positionMs >= record.durationMs * 95 / 100) {
            return 0L
        }
        return record.positionMs
    }

    fun loadDetail() {
        // The old request is cancelled and every revision field cleared, so requestRevision cannot
        // reuse a request for the previous load.
        revisionRequest?.cancel()
        revisionRequest = null
        loadingRevision = null
        revision = null
        completeRevision = null
        // The action buttons stay disabled while the load runs.
        binding.btnPlay.isEnabled = false
        binding.btnFavorite.isEnabled = false
        binding.btnBlurb.isEnabled = false
        binding.btnEpisodeSort.isEnabled = false
        showStatus("正在加载影片详情…", showProgress = true)
        lifecycleScope.launch { loadDetailData() }
    }

    fun playEpisode(index: Int) {
        if (playPending) return
        val source = sources.getOrNull(sourceIndex) ?: return
        if (source.isMaintenance) {
            showMaintenanceMessage(source)
            return
        }
        // The adapter callback passes ep.index, which is in the source's own order, so the bounds
        // check uses source.episodes and not display positions.
        if (index < 0 || index >= source.episodes.size) {
            return
        }
        val sourceKey = source.key
        val position = source.episodes[index].position

        // playPending and the disabled button block a second tap while PreparePlaybackJob runs.
        playPending = true
        binding.btnPlay.isEnabled = false
        // The status text depends on whether a revision is known and whether the source is
        // external.
        val statusText = if (revision != null && !source.isExternal) {
            "正在准备播放线路…"
        } else {
            "正在检查免广告时长…"
        }
        showStatus(statusText, showProgress = true)
        lifecycleScope.launch {
            PreparePlaybackJob(
                source,
                this@DetailActivity,
                sourceKey,
                position
            ).run()
        }
    }

    fun updateSources(scrollToSource: Boolean) {
        sourceAdapter.setSources(sources)
        if (sources.isEmpty()) {
            episodeAdapter.setEpisodes(emptyList())
            binding.btnPlay.isEnabled = false
            binding.btnEpisodeSort.isEnabled = false
            binding.tvSourceHeader.text = "播放线路"
            binding.tvEpisodeHeader.text = "选集"
            return
        }

        // Clamp first so resolvePlayableSourceIndex gets a valid start; if it finds nothing
        // playable, the clamped index is kept.
        sourceIndex = IndexUtils.clampIndex(sourceIndex, sources.lastIndex)
        sourceIndex = resolvePlayableSourceIndex(sources, sourceIndex) ?: sourceIndex
        sources[sourceIndex].episodes.takeIf { it.isNotEmpty() }?.let {
            episodeIndex = IndexUtils.clampIndex(episodeIndex, it.lastIndex)
        }
        // Only the old and new rows are redrawn, not the whole list.
        val oldIndex = sourceAdapter.selectedIndex
        sourceAdapter.selectedIndex = sourceIndex
        sourceAdapter.notifyItemChanged(oldIndex)
        sourceAdapter.notifyItemChanged(sourceIndex)
        updateSelection()

        // A playable source with episodes puts focus on the play button; otherwise focus goes to
        // the source list so the user can pick another.
        if (scrollToSource) {
            if (!sources[sourceIndex].isMaintenance && sources[sourceIndex].episodes.isNotEmpty()) {
                binding.btnPlay.requestFocus()
            } else {
                scrollToSource()
            }
        }
    }

    fun updateSelection() {
        val source = sources.getOrNull(sourceIndex) ?: return
        binding.tvSourceHeader.text = "播放线路 · ${sources.size} 条"

        // Sources under maintenance, and sources whose episodes are still loading, clear the
        // episode list and disable play and sort.
        if (source.isMaintenance) {
            binding.tvEpisodeHeader.text = "选集（${source.displayName} · 维护中）"
            binding.btnPlay.text = "线路维护中"
            binding.btnPlay.isEnabled = false
            binding.btnEpisodeSort.isEnabled = false
            episodeAdapter.setEpisodes(emptyList())
            return
        }

        if (source.episodes.isEmpty()) {
            binding.btnPlay.text = "选集加载中"
            binding.btnPlay.isEnabled = false
            binding.btnEpisodeSort.isEnabled = false
            binding.tvEpisodeHeader.text =
                "选集（${source.displayName} · 共 ${source.episodeCount} 集，正在加载）"
            episodeAdapter.setEpisodes(emptyList())
            return
        }

        binding.btnPlay.isEnabled = !playPending
        binding.btnEpisodeSort.isEnabled = true
        binding.btnEpisodeSort.isVisible = source.episodes.size > 1
        binding.tvEpisodeHeader.text =
            "选集（${source.displayName} · 共 ${source.episodeCount} 集）"
        episodeIndex = IndexUtils.clampIndex(episodeIndex, source.episodes.lastIndex)
        // asReversed gives a reversed view without copying; selectedIndex stores an episode index,
        // so display positions are looked up before notifying both old and new rows.
        val displayEpisodes =
            if (sortDescending) source.episodes.asReversed() else source.episodes
        episodeAdapter.setEpisodes(displayEpisodes)
        val episodePosition = episodeIndex
        val oldEpisodePosition = episodeAdapter.findPositionByIndex(episodeAdapter.selectedIndex)
        episodeAdapter.selectedIndex = episodePosition
        val newEpisodePosition = episodeAdapter.findPositionByIndex(episodePosition)
        if (oldEpisodePosition >= 0) episodeAdapter.notifyItemChanged(oldEpisodePosition)
        if (newEpisodePosition >= 0) episodeAdapter.notifyItemChanged(newEpisodePosition)
        binding.btnEpisodeSort.text = if (sortDescending) "倒序 ↓" else "正序 ↑"
        val displayPos = episodeAdapter.findPositionByIndex(episodeIndex)
        if (displayPos >= 0) binding.rvEpisodes.scrollToPosition(displayPos)

        // The button label switches to the resume wording only when resolveResumePosition finds a
        // position greater than 0 for this episode.
        val hasResume = resolveResumePosition(sourceIndex, episodeIndex) > 0
        binding.btnPlay.text = if (hasResume) {
            "继续播放 ${source.episodes[episodeIndex].title}"
        } else {
            "播放 ${source.episodes[episodeIndex].title}"
        }
    }

    fun showMaintenanceMessage(source: PlaySource) {
        DialogHelper.showMessageDialog(
            this,
            "线路维护中",
            "${source.displayName}暂时无法播放，请选择其他播放线路。"
        )
    }

    fun refreshPlayback() {
        // Fetches only when a revision is known and not yet complete; requestRevision may hand
        // back a request already running.
        if (revision != null && completeRevision != revision) {
            requestRevision()?.let {
                lifecycleScope.launch { UiLoadCoroutine(it, this@DetailActivity, 2).invoke(null) }
            }
        }
    }

    fun updateFavoriteButton() {
        val record = FavoriteStore.get(vodId)
        val folderId = record?.let {
            FavoriteFolderStore.folderIdOf(it.id, it.addedAt)
        }
        // No record gives the add label; no folder, or the default folder, gives the plain saved
        // label; any other folder adds its name.
        binding.btnFavorite.text = when {
            record == null -> "加入收藏"
            folderId == null || folderId == "default" -> "已收藏"
            else -> "已收藏 · ${FavoriteFolderStore.folderName(folderId)}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val keyListener = DetailKeyListener(this, 0)
        binding.btnPlay.setOnKeyListener(keyListener)
        binding.btnFavorite.setOnKeyListener(keyListener)
        binding.btnBlurb.setOnKeyListener(keyListener)

        vodId = intent.getIntExtra("extra_vod_id", 0)
        // Returning right after finish keeps the lateinit adapters uninitialized, so nothing below
        // may run for an invalid id.
        if (vodId <= 0) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        sourceAdapter = SourceAdapter(
            SourceClickAction(this, 1), ::showMaintenanceMessage,
            ::focusEpisodeRegionFromSources
        )
        binding.rvSources.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSources.adapter = sourceAdapter

        episodeAdapter = EpisodeAdapter(
            { ep: Episode -> playEpisode(ep.index) },
            6, FavoriteToggleAction(this, 1), true
        )
        // The grid starts at 6 spans; the layout-change listener refits columns when the list's
        // size changes, and the post fits them once after the first layout.
        val layoutManager = GridLayoutManager(this, 6)
        binding.rvEpisodes.layoutManager = layoutManager
        binding.rvEpisodes.adapter = episodeAdapter
        @Suppress("UNCHECKED_CAST")
        val updateColumns = FunctionRef(1, episodeAdapter, EpisodeAdapter::class.java, "updateColumns", "updateColumns(I)V", 0, 6) as (Int) -> Unit
        binding.rvEpisodes.addOnLayoutChangeListener(
            ColumnLayoutListener(binding.rvEpisodes, 104, 6, 12, layoutManager, updateColumns)
        )
        binding.rvEpisodes.post {
            ColumnHelper.fitColumns(binding.rvEpisodes, 104, 6, 12, layoutManager, updateColumns)
        }

        binding.btnPlay.setOnClickListener(DetailClickListener(this, 0))
        binding.btnFavorite.setOnClickListener(DetailClickListener(this, 2))
        binding.btnBlurb.setOnClickListener(DetailClickListener(this, 3))
        binding.btnEpisodeSort.setOnClickListener(DetailClickListener(this, 4))
        binding.btnEpisodeSort.setOnKeyListener(DetailKeyListener(this, 1))

        // Loading starts last because applySources and updateSources use both adapters.
        loadDetail()
    }
}
