/*
 * Maps Media3 player callbacks onto PlayerActivity state and UI: play/pause controls, danmaku
 * suppression for portrait video, the loading and hint views, and episode completion. Errors are
 * handled in one of three ways. An error within the last 5% of an episode that has a successor
 * counts as finishing it. Certificate, HTTP, parsing and decoding failures first try
 * activity.autoSwitchSource. Anything else gets a readable reason on the OSD. The listener keeps
 * no state of its own; flags such as playerReady, hintPending and danmakuSuppressed live on the
 * activity, and the error path relies on STATE_READY to reset them.
 */
package app.danmaku

import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.HttpDataSource
import com.soldaza.tv.ui.player.PlayerActivity
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException

/**
 * Every callback reads and writes the activity's fields and views directly, so it only has an
 * effect once added as a listener on activity.player.
 */
class PlayerEventListener(private val activity: PlayerActivity) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        activity.onBufferingChanged()
        activity.updatePlayPauseIcon()
        activity.binding.controlView.setPlaying(isPlaying)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // 竖屏视频不叠加弹幕
        val portrait = videoSize.width > 0 && videoSize.height > videoSize.width
        // Acts only on an orientation change, so repeated size reports with the same shape neither
        // clear danmaku nor refresh the settings UI.
        if (portrait != activity.danmakuSuppressed) {
            activity.danmakuSuppressed = portrait
            if (portrait && activity.binding.overlayView.visibility == View.VISIBLE) {
                activity.clearDanmaku()
            }
            activity.refreshDanmakuSettingsUi()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val errorCode = error.errorCode
        Log.w("PlayerActivity", "Playback error code=$errorCode (${error.errorCodeName}), url=${activity.playingUrl}", error)
        activity.binding.loadingView.visibility = View.GONE
        val pos = activity.player.currentPosition
        val dur = activity.currentDurationOrNull()
        // The 95% test uses integer division, so with dur 600000 the threshold is 570000 and pos
        // 580000 ends the episode; minOf caps a position reported past the duration.
        if (activity.canGoNext() && dur != null && dur > 0 && pos > 0 && minOf(pos, dur) >= dur * 95 / 100) {
            activity.onEpisodeFinished(EndReason.ERROR_NEAR_END)
        } else {
            // For certificate, HTTP, parsing and decoding failures, try the remaining
            // sources, resuming from the position reached, before telling the user.
            activity.hintPending = true
            // Walks the cause chain starting at error.cause, not the PlaybackException itself; a
            // certificate failure anywhere in it makes the error retryable whatever its code.
            val retryable = generateSequence(error.cause) { it.cause }
                .any { it is SSLHandshakeException || it is CertificateException } ||
                when (errorCode) {
                    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
                    PlaybackException.ERROR_CODE_IO_NO_PERMISSION,
                    PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED,
                    PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
                    PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
                    PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
                    PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED,
                    PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
                    PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
                    PlaybackException.ERROR_CODE_DECODING_FAILED,
                    PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
                    PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> true
                    else -> false
                }
            if (retryable) {
                // Once the player has reached STATE_READY the current position is kept; before
                // that, playback resumes at activity.introTargetMs.
                val resumeAt = when {
                    activity.playerReady -> activity.player.currentPosition.coerceAtLeast(0L)
                    else -> activity.introTargetMs
                }
                // Returns only when another source was actually switched to; otherwise it falls
                // through to show the error.
                if (activity.autoSwitchSource("播放失败", resumeAt)) return
            }
            // The certificate check is repeated here so it overrides the code-based message, even
            // for codes such as a bad HTTP status.
            val reason = if (generateSequence(error.cause) { it.cause }
                    .any { it is SSLHandshakeException || it is CertificateException }) "服务器证书验证失败（设备证书库过旧或证书链不完整）"
            else when (errorCode) {
            // ── Network errors ──
            PlaybackException.ERROR_CODE_TIMEOUT -> "连接超时，请稍后重试"
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "网络连接失败，请检查网络"
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> "网络连接超时，请稍后重试"
            // ── HTTP errors ──
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                // The status comes from the first InvalidResponseCodeException in the cause chain;
                // it stays null when none is present.
                val statusCode = generateSequence(error.cause) { it.cause }
                    .filterIsInstance<HttpDataSource.InvalidResponseCodeException>()
                    .firstOrNull()?.responseCode
                    when (statusCode) {
                        403 -> "服务器拒绝访问（HTTP 403，可能触发防盗链）"
                        404 -> "视频资源不存在（HTTP 404，可能已失效）"
                        null -> "服务器拒绝了播放请求"
                        else -> "服务器返回错误（HTTP $statusCode）"
                    }
            }
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND      -> "视频资源不存在，可能已失效"
                PlaybackException.ERROR_CODE_IO_NO_PERMISSION       -> "服务器拒绝访问（可能触发防盗链）"
            PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> "系统不允许明文 HTTP 播放"
            // ── Parse errors ──
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> "视频数据损坏或不完整"
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED  -> "视频数据损坏或不完整"
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> "无法识别的视频格式"
                PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> "不支持的流媒体格式"
            // ── Decoder errors ──
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> "本机解码器不支持该视频编码（如 10bit H.264、部分 HEVC）"
                PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> "本机解码器不支持该视频编码（如 10bit H.264、部分 HEVC）"
            PlaybackException.ERROR_CODE_DECODING_FAILED -> "视频解码失败"
                PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> "本机不支持该音视频编码（常见于 AC3/DTS 音轨）"
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> "视频参数超出本机解码能力（如分辨率或帧率过高）"
                else -> when (errorCode / 1000) {
                    2 -> "网络请求失败"
                    3 -> "视频解析失败"
                    4 -> "视频解码失败"
                    5 -> "音频输出失败"
                    6 -> "版权保护验证失败"
                    else -> "未知错误"
                }
            }
            // First non-blank message along the cause chain, trimmed
            val detail = generateSequence(error.cause) { it.cause }
                .mapNotNull { it.message }
                .firstOrNull { it.isNotBlank() }
                ?.take(160)
            // The OSD text is the reason, then the first non-blank cause message if any (at most
            // 160 characters), then the error code name and a prompt to press OK to retry.
            activity.showOsd(true, buildString {
                append("播放失败：").append(reason)
                if (detail != null) append('\n').append(detail)
                append("\n错误码 ").append(error.errorCodeName).append("，按确定重试")
            })
            activity.showControls(false)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val pos = activity.player.currentPosition
        val dur = activity.player.duration
        Log.d("PlayerActivity", "Playback state=$playbackState episode=${PlaybackSession.episodeIndex} position=$pos duration=$dur")
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                activity.binding.loadingView.visibility = View.VISIBLE
                activity.showOsd(true, "正在缓冲…")
            }
            Player.STATE_READY -> {
                activity.playerReady = true
                // Clears the flag set by the error and load-failure paths, since playback has now
                // recovered.
                activity.hintPending = false
                activity.binding.loadingView.visibility = View.GONE
                activity.binding.hintView.visibility = View.GONE
                // Loaded danmaku are handed over again, now timed against the known duration.
                if (activity.danmakuSources.isNotEmpty()) {
                    // Runs on every transition to READY, including after each seek, whenever any
                    // danmaku source is loaded.
                    activity.updateDanmakuItems()
                }
                activity.scheduleHideControls()
            }
            Player.STATE_ENDED -> {
                activity.binding.loadingView.visibility = View.GONE
                // Both natural end and the near-end error case converge on onEpisodeFinished,
                // distinguished only by the EndReason passed.
                activity.onEpisodeFinished(EndReason.PLAYER_ENDED)
            }
        }
    }
}
