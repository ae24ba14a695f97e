package com.soldaza.tv.ui.player

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ActionDispatcher
import app.config.CloudSyncManager
import app.config.Session
import app.config.UiLoadCoroutine
import app.danmaku.BackgroundLoadCoroutine
import app.danmaku.DanmakuEnabledUpdate
import app.danmaku.EndReason
import app.danmaku.PendingSourceSwitch
import app.danmaku.PlayUrlLoader
import app.danmaku.PlaybackSession
import app.danmaku.PlayerCallback
import app.danmaku.PlayerEventListener
import app.danmaku.PlayerMenu
import app.danmaku.PlayerSeekListener
import app.danmaku.PlayerUiTask
import app.danmaku.PlayerValueSupplier
import app.net.DanmakuService
import app.danmaku.ResizeMode
import app.danmaku.SourceSwitchTarget
import app.detail.load.DetailKeyListener
import app.detail.load.EpisodeAdapter
import app.detail.load.SourceAdapter
import app.detail.load.supplementExternalSources
import app.home.ContentLoader
import app.net.PublicSkipConfig
import app.ui.ActionClickListener
import app.ui.BaseActivity
import app.ui.ClickDispatcher
import app.ui.OptionDialogShowListener
import app.ui.DismissClickListener
import app.ui.ChoiceOption
import com.kankan.tv.databinding.ActivityPlayerBinding
import com.kankan.tv.databinding.DialogPlayerOptionsBinding
import com.kankan.tv.databinding.DialogPlayerSkipBinding
import com.soldaza.tv.data.local.ApiResultMapper
import com.soldaza.tv.data.local.DanmakuConfigStore
import com.soldaza.tv.data.local.DanmakuSettingsStore
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.data.local.PlaybackSettingsStore
import com.soldaza.tv.data.local.SkipConfig
import com.soldaza.tv.data.model.DanmakuSettings
import com.soldaza.tv.data.model.DanmakuMatcher
import com.soldaza.tv.data.model.DanmakuSourceResult
import com.soldaza.tv.data.model.Episode
import com.soldaza.tv.data.model.EpisodeMatcher
import com.soldaza.tv.data.model.ExternalVideoId
import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.data.model.normalizeDanmakuItems
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/** Plays the episode PlaybackSession names; started with no extras. */
class PlayerActivity : BaseActivity() {
    lateinit var binding: ActivityPlayerBinding
    lateinit var player: ExoPlayer
    lateinit var sourceAdapter: SourceAdapter
    private lateinit var episodeAdapter: EpisodeAdapter
    val handler = Handler(Looper.getMainLooper())
    val hideControlsTask: Runnable = PlayerUiTask(0, this)
    private val progressTask = object : Runnable {
        override fun run() {
            // Ends the loop instead of touching a player that does not exist.
            if (!::player.isInitialized) return
            updateProgress()
            checkOutro()
            // Runs every 500 ms while resumed; onPause removes it.
            handler.postDelayed(this, 500L)
        }
    }
    private var savedFocus: View? = null

    var controlsVisible = false
    var panelShown = false
    var isPreparing = false
    var playerReady = false
    var hintPending = false
    var episodeFinished = false
    var danmakuSuppressed = false
    var danmakuLoading = false
    var externalSourcesFetching = false

    /**
     * Each load bumps its counter, and a result whose id is no longer current is ignored.
     */
    var episodeRequestId = 0
    var sourceRequestId = 0
    var danmakuRequestId = 0
    var bufferSeconds = PlaybackSettingsStore.DEFAULT_BUFFER_SECONDS
    var loadStartPositionMs = 0L
    var loadStartedAtMs = 0L
    var introTargetMs = 0L
    var playbackSpeed = 1f

    /** URL being played, for the logs. */
    var playingUrl: String? = null
    var resizeMode = ResizeMode.FIT
    var selectedMenu = PlayerMenu.MAIN
    var autoSwitchTask: PendingSourceSwitch? = null
    var skipConfig = SkipConfig()
    var publicSkipConfig: PublicSkipConfig? = null

    var danmakuSettings: DanmakuSettings = DanmakuSettingsStore.get()
    var danmakuSources: List<DanmakuSourceResult> = emptyList()
    @JvmField
    var danmakuSourceId: String? = null
    var danmakuStatusText = ""
    @JvmField
    val danmakuService: Lazy<DanmakuService> = lazy { PlayerValueSupplier(1, this).invoke() as DanmakuService }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bufferSeconds = PlaybackSettingsStore.bufferSeconds
        // The key is the video's history id, so speed and skip settings are per video, not per
        // line.
        val key = currentSourceKey()
        skipConfig = PlaybackSettingsStore.getSkipConfig(key)
        // A video with no stored speed plays at 1x.
        if (PlaybackSettingsStore.rememberSpeed) playbackSpeed = PlaybackSettingsStore.getSpeed(key) ?: 1f
        binding.titleText.text = PlaybackSession.vodName

        @Suppress("UNCHECKED_CAST")
        sourceAdapter = SourceAdapter(
            ActionDispatcher(this, 2),
            PlayerCallback(1, this) as (PlaySource) -> Unit,
            { binding.rvEpisodes.requestFocus() },
        )
        binding.rvSources.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSources.adapter = sourceAdapter
        @Suppress("UNCHECKED_CAST")
        episodeAdapter = EpisodeAdapter(PlayerCallback(2, this) as (Episode) -> Unit, 4, { binding.rvSources.requestFocus() }, false)
        binding.rvEpisodes.layoutManager = GridLayoutManager(this, 4)
        binding.rvEpisodes.adapter = episodeAdapter

        binding.progressBar.setOnSeekBarChangeListener(PlayerSeekListener(this, 0))
        binding.controlView.setOnClickListener {
            // resumePlayback rather than play, so an idle player after an error is reloaded.
            if (player.playWhenReady) player.pause() else resumePlayback()
            updatePlayPauseIcon()
            scheduleHideControls()
        }
        binding.btnEpisodes.setOnClickListener { showSourcePanel() }
        binding.btnSpeed.setOnClickListener {
            showOptionsDialog(this, "播放速度", SPEEDS.map { it to speedLabel(it) }, playbackSpeed, PlayerCallback(4, this))
        }
        binding.btnSettings.setOnClickListener {
            handler.removeCallbacks(hideControlsTask)
            binding.settingsPanel.visibility = View.VISIBLE
            binding.btnDisplay.requestFocus()
        }
        val menu = PlayerCallback(3, this)
        binding.btnDisplay.setOnClickListener { menu(PlayerMenu.MAIN) }
        binding.btnDanmaku.setOnClickListener { menu(PlayerMenu.DANMAKU) }
        binding.btnSkip.setOnClickListener { menu(PlayerMenu.SKIP) }
        binding.btnBuffer.setOnClickListener { menu(PlayerMenu.BUFFER) }
        binding.defaultFocusView.setOnClickListener {
            // Turning danmaku on loads only if nothing is loaded or loading yet.
            applyDanmakuSettings(DanmakuEnabledUpdate(!danmakuSettings.enabled))
            loadDanmaku(false)
        }
        binding.seekDanmakuFont.setOnSeekBarChangeListener(PlayerSeekListener(PlayerCallback(0, this), 1))
        binding.seekDanmakuSpeed.setOnSeekBarChangeListener(PlayerSeekListener(PlayerCallback(5, this), 1))
        binding.seekDanmakuSpeed.setOnKeyListener(DetailKeyListener(this, 2))
        binding.seekDanmakuOpacity.setOnSeekBarChangeListener(PlayerSeekListener(PlayerCallback(8, this), 1))
        binding.seekDanmakuArea.setOnSeekBarChangeListener(PlayerSeekListener(PlayerCallback(9, this), 1))
        @Suppress("UNCHECKED_CAST")
        val forceWhite = ApiResultMapper(28) as (DanmakuSettings) -> DanmakuSettings
        binding.btnForceWhite.setOnClickListener { applyDanmakuSettings(forceWhite) }
        binding.overlayView.positionMs = PlayerValueSupplier(0, this)

        initPlayer()
        applyResizeMode()
        updateSpeedLabel()
        refreshSourcePanel()
        // External videos have no positive vodId and get no source fetch here.
        if (PlaybackSession.vodId > 0) {
            lifecycleScope.launch { ContentLoader(1, PlaybackSession.vodId, ++sourceRequestId, this@PlayerActivity).run() }
        }
        // Starts at the saved position, or past the intro if that is later.
        playCurrent(PlaybackSession.resumePositionMs, true)
        refreshDanmakuSettingsUi()
        lifecycleScope.launch { UiLoadCoroutine(this@PlayerActivity, 4).invoke(null) }
        // Posted: focus set before the window is attached does not reach the play control.
        binding.rootLayout.post { showControls(true) }
    }

    override fun onResume() {
        super.onResume()
        handler.post(progressTask)
    }

    override fun onPause() {
        handler.removeCallbacks(progressTask)
        super.onPause()
    }

    override fun onStop() {
        // Forced save, since the player may not be ready yet when the screen goes away.
        if (::player.isInitialized) {
            savePlaybackProgress(true)
            player.pause()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Drops every pending task, including a queued line switch and the hide timers.
        handler.removeCallbacksAndMessages(null)
        if (::player.isInitialized) player.release()
        super.onDestroy()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // With a panel or overlay open, keys go to normal focus handling.
        if (event.action == KeyEvent.ACTION_DOWN && !panelShown &&
            binding.settingsPanel.visibility != View.VISIBLE &&
            binding.danmakuSettingsOverlay.visibility != View.VISIBLE
        ) {
            when (event.keyCode) {
                // OK while a retry notice is shown on an idle player reloads from the current
                // position.
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> if (hintPending && player.playbackState == Player.STATE_IDLE) {
                    binding.hintView.visibility = View.GONE
                    playCurrent(player.currentPosition.coerceAtLeast(0L), true)
                    return true
                } else if (!controlsVisible) {
                    showControls(true)
                    return true
                }
                KeyEvent.KEYCODE_MENU -> {
                    showControls(false)
                    binding.btnSettings.performClick()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> if (!controlsVisible) {
                    showControls(true)
                    return true
                }
            }
            // Any other key while controls show restarts the hide timer.
            if (controlsVisible) scheduleHideControls()
        }
        return super.dispatchKeyEvent(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            binding.danmakuSettingsOverlay.visibility == View.VISIBLE -> {
                binding.danmakuSettingsOverlay.visibility = View.GONE
                binding.danmakuSettingsPanel.visibility = View.GONE
                showControls(true)
            }
            panelShown -> hideSourcePanel()
            binding.settingsPanel.visibility == View.VISIBLE -> {
                binding.settingsPanel.visibility = View.GONE
                showControls(true)
            }
            controlsVisible -> hideControlsTask.run()
            else -> super.onBackPressed()
        }
    }

    fun initPlayer() {
        // 60 s gives a 15 000 ms minimum and a 60 000 ms maximum; the minimum must stay at least 5
        // 000 ms, the rebuffer threshold, so bufferSeconds below 5 is rejected by the builder.
        val bufferMs = bufferSeconds * 1000
        player = ExoPlayer.Builder(this)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(minOf(15_000, bufferMs), bufferMs, 2_500, 5_000)
                    .build()
            )
            .setMediaSourceFactory(DefaultMediaSourceFactory(OkHttpDataSource.Factory(OkHttpClient())))
            .build()
        player.addListener(PlayerEventListener(this))
        binding.playerView.player = player
    }

    fun applyResizeMode() {
        binding.playerView.resizeMode = resizeMode.mode
    }

    fun updateSpeedLabel() {
        binding.speedText.text = "${speedLabel(playbackSpeed)} · ${resizeMode.label}"
    }

    fun updatePlayPauseIcon() {
        binding.controlView.setPlaying(player.playWhenReady)
    }

    fun onBufferingChanged() {
        handler.postDelayed(PlayerUiTask(1, this), 300L)
    }

    /** Loads the session's current episode, starting at [posMs] (or past the intro). */
    fun playCurrent(posMs: Long, playWhenReady: Boolean) {
        val source = PlaybackSession.currentSource() ?: return
        val episode = source.episodes.getOrNull(PlaybackSession.episodeIndex) ?: return
        // A queued automatic line switch is dropped once something else is played.
        autoSwitchTask?.let { handler.removeCallbacks(it) }
        autoSwitchTask = null
        val introMs = if (skipConfig.enabled) skipConfig.introSeconds * 1000L else 0L
        // With a 90 s intro, resuming at 30 s starts at 90 000 ms, while resuming at 600 000 ms
        // stays there.
        val start = maxOf(posMs, introMs)
        introTargetMs = start
        playerReady = false
        isPreparing = true
        binding.loadingView.visibility = View.VISIBLE
        binding.titleText.text = "${PlaybackSession.vodName} ${episode.title}"
        val requestId = ++episodeRequestId
        lifecycleScope.launch {
            PlayUrlLoader(source, episode, requestId, this@PlayerActivity, start, playWhenReady).run()
            // Only the latest load may clear isPreparing; an older one finishing late must not.
            if (requestId == episodeRequestId) isPreparing = false
        }
    }

    fun switchToEpisode(index: Int) {
        switchEpisode(PlaybackSession.sourceIndex, index, 0L)
    }

    fun switchEpisode(sourceIndex: Int, episodeIndex: Int, posMs: Long) {
        // Saves the old episode before the indices change.
        savePlaybackProgress(true)
        PlaybackSession.sourceIndex = sourceIndex
        PlaybackSession.episodeIndex = episodeIndex
        refreshSourcePanel()
        playCurrent(posMs, true)
        // Forced, since danmaku from the previous episode no longer applies.
        loadDanmaku(true)
    }

    fun resumePlayback() {
        // An idle player (after an error or stop) has nothing to resume and needs a reload.
        if (player.playbackState == Player.STATE_IDLE) {
            playCurrent(player.currentPosition.coerceAtLeast(0L), true)
        } else {
            player.play()
        }
    }

    /**
     * Null while the duration is unknown or zero.
     */
    fun currentDurationOrNull(): Long? = player.duration.takeIf { it != C.TIME_UNSET && it > 0L }

    fun canGoNext(): Boolean {
        val episodes = PlaybackSession.currentSource()?.episodes ?: return false
        return PlaybackSession.episodeIndex < episodes.lastIndex
    }

    fun onEpisodeFinished(reason: EndReason) {
        // The outro check runs every 500 ms, so without this flag the same episode would advance
        // repeatedly.
        if (episodeFinished) return
        episodeFinished = true
        savePlaybackProgress(true)
        if (canGoNext() && PlaybackSettingsStore.autoPlayNext) {
            showOsd(false, if (reason == EndReason.ERROR_NEAR_END) "本集接近结尾时出错，播放下一集" else "播放下一集")
            switchToEpisode(PlaybackSession.episodeIndex + 1)
        } else {
            showOsd(true, "已播放完毕")
            showControls(false)
        }
    }

    /**
     * Queues a switch to the next line after the current one that has the episode; false when the
     * setting is off or no such line exists.
     */
    fun autoSwitchSource(reason: String, atMs: Long): Boolean {
        if (!PlaybackSettingsStore.autoSwitchSource) return false
        val current = PlaybackSession.currentSource() ?: return false
        val episode = current.episodes.getOrNull(PlaybackSession.episodeIndex) ?: return false
        // Only lines after the current one are tried; the search never wraps around.
        for (i in PlaybackSession.sourceIndex + 1 until PlaybackSession.sources.size) {
            val next = PlaybackSession.sources[i]
            if (next.isMaintenance) continue
            val match = EpisodeMatcher.findCorresponding(episode, next.episodes) ?: continue
            val task = PendingSourceSwitch(this, current, reason, atMs, SourceSwitchTarget(next.key, next.displayName, match.episode.position))
            autoSwitchTask = task
            showOsd(true, "${current.displayName}$reason，正在切换到${next.displayName}")
            // The 1.5 s delay lets the notice be read; playCurrent cancels the switch.
            handler.postDelayed(task, 1_500L)
            return true
        }
        return false
    }

    /** Shows [text]; a [consume] notice stays until playback is ready or OK retries. */
    fun showOsd(consume: Boolean, text: String) {
        binding.hintView.text = text
        binding.hintView.visibility = View.VISIBLE
        // A newer notice restarts the hide timer rather than being hidden by an older one.
        handler.removeCallbacks(hideHintTask)
        if (!consume) handler.postDelayed(hideHintTask, 3_000L)
    }

    private val hideHintTask = Runnable { binding.hintView.visibility = View.GONE }

    fun showControls(autoHide: Boolean) {
        binding.controlsOverlay.visibility = View.VISIBLE
        binding.infoBar.visibility = View.VISIBLE
        controlsVisible = true
        // Lifts subtitles clear of the controls.
        binding.playerView.subtitleView?.setBottomPaddingFraction(0.2f)
        binding.controlView.requestFocus()
        if (autoHide) scheduleHideControls() else handler.removeCallbacks(hideControlsTask)
    }

    fun scheduleHideControls() {
        handler.removeCallbacks(hideControlsTask)
        if (controlsVisible) handler.postDelayed(hideControlsTask, 5_000L)
    }

    fun saveFocus() {
        savedFocus = currentFocus
    }

    fun showSourcePanel() {
        handler.removeCallbacks(hideControlsTask)
        saveFocus()
        refreshSourcePanel()
        // Only one fetch of extra sources runs at a time.
        if (!externalSourcesFetching) {
            externalSourcesFetching = true
            lifecycleScope.launch { supplementExternalSources() }
        }
        binding.settingsPanel.visibility = View.GONE
        binding.sidePanel.visibility = View.VISIBLE
        panelShown = true
        // Coerced because the index can be -1.
        binding.rvEpisodes.scrollToPosition(PlaybackSession.episodeIndex.coerceAtLeast(0))
        // Posted so the row exists after the scroll; without it focus goes to the line list.
        binding.rvEpisodes.post {
            (binding.rvEpisodes.findViewHolderForAdapterPosition(PlaybackSession.episodeIndex)?.itemView
                ?: binding.rvSources).requestFocus()
        }
    }

    fun hideSourcePanel() {
        binding.sidePanel.visibility = View.GONE
        panelShown = false
        // Returns focus where it was if that view is still shown, else to the play control.
        savedFocus?.takeIf { it.isShown }?.requestFocus() ?: binding.controlView.requestFocus()
        scheduleHideControls()
    }

    fun refreshSourcePanel() {
        sourceAdapter.setSources(PlaybackSession.sources)
        sourceAdapter.selectedIndex = PlaybackSession.sourceIndex
        episodeAdapter.setEpisodes(PlaybackSession.currentSource()?.episodes.orEmpty())
        episodeAdapter.selectedIndex = PlaybackSession.episodeIndex
    }

    /** Moves the progress bar (unless dragged) and the time text to the player's position. */
    fun updateProgress() {
        val position = player.currentPosition.coerceAtLeast(0L)
        val duration = currentDurationOrNull() ?: 0L
        if (!binding.progressBar.isSeeking) {
            // Thousandths of the duration: 30 000 ms of 1 200 000 gives 25.
            if (duration > 0L) binding.progressBar.progress = (position * 1000 / duration).toInt()
            binding.seekTimeText.text = "${formatTime(position)} / ${formatTime(duration)}"
        }
    }

    private fun checkOutro() {
        val duration = currentDurationOrNull() ?: return
        if (!playerReady || !skipConfig.enabled || skipConfig.outroSeconds <= 0) return
        // A 45-minute episode with a 90 s outro counts as finished at 43:30.
        if (player.currentPosition >= duration - skipConfig.outroSeconds * 1000L) onEpisodeFinished(EndReason.PLAYER_ENDED)
    }

    /** Saves the position to history; unless [force], only once the player is ready. */
    fun savePlaybackProgress(force: Boolean) {
        val source = PlaybackSession.currentSource() ?: return
        val episode = source.episodes.getOrNull(PlaybackSession.episodeIndex) ?: return
        // An unready player's position is not the real one; a forced save records the load start
        // position instead.
        if (!force && !playerReady) return
        val id = historyId() ?: return
        HistoryStore.save(
            HistoryStore.Record(
                id = id,
                vodName = PlaybackSession.vodName,
                vodPic = PlaybackSession.vodPic,
                vodRemarks = PlaybackSession.vodRemarks,
                isExternal = PlaybackSession.isExternal,
                externalYear = PlaybackSession.externalYear,
                externalType = PlaybackSession.externalType,
                externalDoubanId = PlaybackSession.externalDoubanId,
                sourceKey = source.key,
                sourceIndex = PlaybackSession.sourceIndex,
                episodeIndex = PlaybackSession.episodeIndex,
                episodeTitle = episode.title,
                positionMs = if (playerReady) player.currentPosition.coerceAtLeast(0L) else loadStartPositionMs,
                durationMs = currentDurationOrNull() ?: 0L,
                updatedAt = System.currentTimeMillis(),
                doubanCover = PlaybackSession.vodDoubanPic,
            )
        )
        // NonCancellable so the upload is not cut off when the screen closes.
        if (force && Session.isLoggedIn) lifecycleScope.launch(NonCancellable) { CloudSyncManager.uploadHistory() }
    }

    fun applySkipConfig(config: SkipConfig) {
        skipConfig = config
        val introMs = config.introSeconds * 1000L
        // Only before playback is ready, and only to move forward past the load start position.
        if (config.enabled && introMs > 0L && !playerReady && introMs > loadStartPositionMs) {
            introTargetMs = introMs
            player.seekTo(introMs)
        }
    }

    fun saveSkipConfig(config: SkipConfig) {
        PlaybackSettingsStore.setSkipConfig(currentSourceKey(), config)
        skipConfig = config
    }

    fun applyDanmakuSettings(update: (DanmakuSettings) -> DanmakuSettings) {
        danmakuSettings = DanmakuSettingsStore.update(update)
        refreshDanmakuSettingsUi()
    }

    /** Shows or hides the overlay, hands it the settings and puts them on the danmaku panel. */
    fun refreshDanmakuSettingsUi() {
        val settings = danmakuSettings
        binding.overlayView.settings = settings
        binding.overlayView.visibility =
            if (settings.enabled && !danmakuSuppressed) View.VISIBLE else View.GONE
        binding.defaultFocusView.text = if (settings.enabled) "弹幕：已开启" else "弹幕：已关闭"
        binding.tvDanmakuFont.text = "字号 ${settings.fontSize}"
        // Font 12 is bar position 0.
        binding.seekDanmakuFont.progress = settings.fontSize - 12
        binding.tvDanmakuSpeed.text = "速度 ${"%.2f".format(settings.speed)}x（左右键调节）"
        // Speed 0.5 is position 0, 1.5 is 100.
        binding.seekDanmakuSpeed.progress = ((settings.speed - 0.5f) * 100).roundToInt()
        binding.tvDanmakuOpacity.text = "不透明度 ${(settings.opacity * 100).roundToInt()}%"
        // Opacity 0.1 is position 0, in steps of 0.1: 0.8 gives 7.
        binding.seekDanmakuOpacity.progress = ((settings.opacity - 0.1f) * 10).roundToInt()
        binding.tvDanmakuArea.text = "显示区域 ${settings.displayArea}%"
        // Area 10% is position 0, in steps of 5%: 50% gives 8.
        binding.seekDanmakuArea.progress = (settings.displayArea - 10) / 5
        binding.btnForceWhite.text = if (settings.forceWhiteColor) "统一白色：已开启" else "统一白色：已关闭"
    }

    /**
     * Drops the loaded danmaku and asks every configured source for the current episode, when
     * danmaku is on and configured; unless [force], only when nothing is loaded or loading yet.
     */
    fun loadDanmaku(force: Boolean) {
        // Unless forced, a load already done or running is kept.
        if (!force && (danmakuLoading || danmakuSources.isNotEmpty())) return
        val requestId = ++danmakuRequestId
        val episode = PlaybackSession.currentSource()?.episodes?.getOrNull(PlaybackSession.episodeIndex)
        // Loads only for an existing episode with danmaku both switched on and configured.
        danmakuLoading = episode != null && danmakuSettings.enabled && DanmakuConfigStore.get().enabled
        danmakuSources = emptyList()
        danmakuSourceId = null
        danmakuStatusText = if (danmakuLoading) "正在获取弹幕…" else ""
        updateDanmakuItems()
        if (!danmakuLoading) return
        // episode is non-null here, since danmakuLoading is false without it.
        val candidates = DanmakuMatcher.resolveCandidateUrls(PlaybackSession.sources, episode!!)
        lifecycleScope.launch { BackgroundLoadCoroutine().loadDanmakuSources(this@PlayerActivity, candidates, requestId) }
    }

    /** Hands the chosen source's items, in seconds, to the overlay. */
    fun updateDanmakuItems() {
        val source = danmakuSources.firstOrNull { it.id == danmakuSourceId }
        // Duration in seconds, or null while it is unknown.
        binding.overlayView.setItems(normalizeDanmakuItems(source?.data.orEmpty(), currentDurationOrNull()?.div(1000.0)))
        refreshDanmakuSourceList()
    }

    /** The panel's status line and one button per source, the chosen one marked. */
    fun refreshDanmakuSourceList() {
        binding.tvDanmakuStatus.text = danmakuStatusText
        val list = binding.danmakuSourceList
        // Remembers the focused button so focus survives the rebuild, clamped if the list got
        // shorter.
        val focused = (0 until list.childCount).indexOfFirst { list.getChildAt(it).hasFocus() }
        list.removeAllViews()
        for (source in danmakuSources) {
            val button = Button(this)
            button.text = (if (source.id == danmakuSourceId) "✓ " else "") + "${source.name}（${source.data.size} 条）"
            button.setOnClickListener(ClickDispatcher(source, 6, this))
            list.addView(button)
        }
        if (focused >= 0 && list.childCount > 0) list.getChildAt(minOf(focused, list.childCount - 1)).requestFocus()
    }

    fun clearDanmaku() {
        binding.overlayView.clear()
    }

    fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object {
        private val SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

        /** Preferred danmaku source id, kept across episodes. */
        @JvmField
        var preferredDanmakuSourceId: String? = null

        /** The video's id in history; also the key of its speed and skip settings. */
        private fun historyId(): String? = PlaybackSession.vodId.takeIf { it > 0 }?.toString()
            ?: ExternalVideoId.build(PlaybackSession.vodName, PlaybackSession.externalYear)

        fun currentSourceKey(): String = historyId().orEmpty()

        @JvmStatic
        fun formatTime(ms: Long): String {
            val s = ms.coerceAtLeast(0L) / 1000
            // 3 725 000 ms gives "1:02:05"; 65 000 ms gives "01:05".
            return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
        }

        // 1f shows as "1.0x".
        fun speedLabel(speed: Float): String = "${speed}x"

        @JvmStatic
        fun bindSkipDialog(binding: DialogPlayerSkipBinding, activity: PlayerActivity) {
            val config = activity.skipConfig
            binding.btnSkipEnabled.text = if (config.enabled) "跳过片头片尾：已开启" else "跳过片头片尾：已关闭"
            binding.tvSkipIntro.text = "片头 ${config.introSeconds}s" + if (config.manualIntro) "（手动）" else ""
            binding.tvSkipOutro.text = "片尾 ${config.outroSeconds}s" + if (config.manualOutro) "（手动）" else ""
            binding.seekSkipIntro.progress = config.introSeconds
            binding.seekSkipOutro.progress = config.outroSeconds
        }

        /** A list dialog of [options]; the [current] one is marked and focused, a pick calls [onPick]. */
        fun <T> showOptionsDialog(
            activity: PlayerActivity,
            title: String,
            options: List<Pair<T, String>>,
            current: T,
            onPick: (T) -> Any,
        ) {
            val binding = DialogPlayerOptionsBinding.inflate(activity.layoutInflater)
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binding.root)
            binding.tvDialogTitle.text = title
            val selectedButton = Ref.ObjectRef<Button?>()
            for ((value, label) in options) {
                // Marked by equality, so current must equal one of the option values to be
                // focused.
                val selected = value == current
                val button = Button(activity)
                button.text = if (selected) "✓ $label" else label
                button.setOnClickListener(ActionClickListener(dialog, onPick, ChoiceOption(value, label, selected), 0))
                binding.optionList.addView(button)
                if (selected) selectedButton.element = button
            }
            binding.primaryButton.setOnClickListener(DismissClickListener(dialog, 3))
            dialog.setOnShowListener(OptionDialogShowListener(dialog, selectedButton, binding, activity))
            dialog.show()
        }
    }
}
