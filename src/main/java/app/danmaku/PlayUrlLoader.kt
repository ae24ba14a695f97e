package app.danmaku

import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import com.soldaza.tv.data.model.Episode
import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.ui.player.PlayerActivity
import app.net.VodApi
import app.config.WrappedException
import java.util.concurrent.CancellationException

/**
 * Resolves one episode's playback URL and hands it to the activity's player; requestId is compared
 * against activity.episodeRequestId so a stale request never touches the player.
 */
class PlayUrlLoader(
    private val source: PlaySource,
    private val episode: Episode,
    private val requestId: Int,
    private val activity: PlayerActivity,
    private val startPosition: Long,
    private val playWhenReady: Boolean,
) {
    suspend fun run() {
        try {
            val url = if (source.needDecode)
                // Only sources flagged needDecode go through VodApi; others play episode.url
                // unchanged.
                VodApi.decodeUrl(episode.url, source.decodeKey)
            else
                episode.url

            // A newer episode request has replaced this one
            if (requestId != activity.episodeRequestId) return

            activity.playingUrl = url

            // HLS when the URL names it, or when the last path segment has no extension
            val mimeType = if (url.contains(".m3u8", ignoreCase = true)) {
                "application/x-mpegURL"
            } else {
                val lastSegment = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
                // An empty segment (URL ending in '/') or one with a dot leaves the type null for
                // the player to infer.
                if (lastSegment.isEmpty() || lastSegment.contains('.')) null else "application/x-mpegURL"
            }
            val mediaItem = MediaItem.Builder()
                .setUri(url)
                .setMimeType(mimeType)
                .build()

            // Load bookkeeping is reset before setMediaItem so listeners fired by the new item see
            // the fresh start time and position.
            activity.episodeFinished = false
            // Negative start positions are recorded as 0.
            activity.loadStartPositionMs = startPosition.coerceAtLeast(0L)
            activity.loadStartedAtMs = SystemClock.elapsedRealtime()
            activity.player.setMediaItem(mediaItem)
            // Seeking only for a positive start keeps zero and negative values playing from the
            // beginning.
            if (startPosition > 0L) {
                activity.player.seekTo(startPosition)
            }
            // Speed is reapplied on every load so a new item keeps the user's chosen rate.
            activity.player.playbackParameters = PlaybackParameters(activity.playbackSpeed)
            activity.player.prepare()
            activity.player.playWhenReady = playWhenReady
            activity.updatePlayPauseIcon()
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of showing a
            // failure.
            if (e is CancellationException) throw e
            // Failures of superseded requests are dropped silently.
            if (requestId != activity.episodeRequestId) return
            Log.w("PlayerActivity", "Playback URL failed for source=${source.key}: ${e.message}")
            activity.hintPending = true
            activity.binding.loadingView.visibility = View.GONE
            // Try switching to another source first, unless the failure matches a listed message
            if (e !is WrappedException) {
                val message = e.message
                if (!SkipConfigMerger.freeParseMessages.any { (message ?: "").contains(it) } &&
                    activity.autoSwitchSource("解析失败", startPosition)
                ) return
            }
            activity.showOsd(true, "${source.displayName}解析失败，请选择其他线路")
            activity.showSourcePanel()
        }
    }
}
