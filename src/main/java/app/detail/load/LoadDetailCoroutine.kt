/*
 * Loads one title's detail into the DetailActivity screen and then starts the follow-up work.
 * Stored history is read first so the v2 request can ask for the last-used source and episode. If
 * v2 fails, the legacy endpoint and parser are used instead, and either path fills sources. After
 * the text, credits, blurb and covers are bound, history is checked against the loaded sources and
 * the view is recorded in both stores. Playback refresh, external source loading and focus routing
 * follow, and any failure other than cancellation ends in a focusable retry status.
 */
package app.detail.load

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.kankan.tv.R
import com.soldaza.tv.data.local.DisplaySettingsStore
import com.soldaza.tv.data.local.FavoriteStore
import com.soldaza.tv.data.local.HistoryStore
import com.soldaza.tv.data.model.DoubanScore
import com.soldaza.tv.data.model.PlaySourceParser
import com.soldaza.tv.data.model.PlaybackCatalogMapper
import com.soldaza.tv.ui.detail.DetailActivity
import app.config.CloudSyncManager
import app.config.CodedException
import app.net.VodApi
import app.ui.CoverImageLoader
import java.util.concurrent.CancellationException

internal suspend fun DetailActivity.loadDetail() {
    try {
        historyRecord = HistoryStore.get(vodId)
        // Any failure of the v2 request other than cancellation falls back to the legacy detail.
        val detailV2 = try {
            // The episode is sent as the stored index plus one, so a stored index of 2 is
            // requested as 3; with no history both preferences are null.
            VodApi.getVodDetailV2(
                vodId = vodId,
                preferredFrom = historyRecord?.sourceKey,
                preferredEpisode = historyRecord?.episodeIndex?.plus(1)
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of running the
            // legacy request.
            if (e is CancellationException) throw e
            Log.w("DetailActivity", "detail_v2 failed for vodId=$vodId, falling back to legacy detail", e)
            null
        }
        val detail = if (detailV2 != null) {
            // Only the v2 path assigns revision; the legacy path leaves any earlier value
            // untouched.
            revision = detailV2.playback.revision
            sources = PlaybackCatalogMapper.fromLight(detailV2.playback)
            detailV2.detail
        } else {
            VodApi.getVodDetail(vodId).data.also {
                sources = PlaySourceParser.parse(it)
            }
        }
        // Passing null clears any earlier status before the views are filled.
        showStatus(null)
        binding.titleText.text = detail.vodName
        vodPic = detail.vodPic
        vodDoubanPic = detail.vodDoubanPic
        vodRemarks = detail.vodRemarks

        binding.metaText.text = SpannableStringBuilder().apply {
            // Each non-empty field is followed by two spaces, so year "2020" and an empty area
            // give "2020  " before the class.
            if (detail.vodYear.isNotEmpty()) append(detail.vodYear).append("  ")
            if (detail.vodArea.isNotEmpty()) append(detail.vodArea).append("  ")
            if (detail.vodClass.isNotEmpty()) append(detail.vodClass).append("  ")
            (if (DisplaySettingsStore.showDoubanRating) DoubanScore.format(detail.vodDoubanScore) else null)?.let { score ->
                append("豆瓣\u00a0")
                // The start is taken after the label, so both spans cover only the score text
                // through the builder's end.
                val start = length
                append(score)
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@loadDetail, R.color.tv_gold)),
                    start,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // With neither director nor actor, the joined string is empty and the view is hidden.
        binding.creditsText.text = buildList {
            detail.vodDirector.takeIf { it.isNotEmpty() }?.let { add("导演：$it") }
            detail.vodActor.takeIf { it.isNotEmpty() }?.let { add("主演：$it") }
        }.joinToString("　　")
        binding.creditsText.visibility = if (binding.creditsText.text.isEmpty()) View.GONE else View.VISIBLE

        // The content field is used only when the blurb field is empty.
        val rawBlurb = detail.vodBlurb.takeIf { it.isNotEmpty() } ?: detail.vodContent
        // The deprecated single-argument Html.fromHtml is reached only below API level N.
        @Suppress("DEPRECATION")
        blurb = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(rawBlurb, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(rawBlurb)
            }
        ).toString().trim()

        binding.blurbButton.visibility = if (blurb.isBlank()) View.GONE else View.VISIBLE
        binding.blurbText.text = blurb
        binding.blurbText.visibility = if (blurb.isBlank()) View.GONE else View.VISIBLE

        binding.remarksText.text = detail.vodRemarks
        binding.remarksText.visibility = if (detail.vodRemarks.isBlank()) View.GONE else View.VISIBLE

        CoverImageLoader.loadCover(
            binding.posterImage,
            detail.vodPic,
            detail.vodDoubanPic,
            180,
            false
        )
        CoverImageLoader.loadCover(
            binding.backdropImage,
            detail.vodPic,
            detail.vodDoubanPic,
            220,
            true
        )
        binding.actionButton.isEnabled = true
        // The button's enabled state follows the same blank test as its visibility.
        binding.blurbButton.isEnabled = !blurb.isBlank()

        // Keep the history's source key only when the loaded sources no longer contain it.
        val historySourceKey = historyRecord?.sourceKey
        pendingSourceKey = if (historyRecord == null || historySourceKey == null) {
            null
        } else if (sources.any { it.key == historySourceKey }) {
            null
        } else {
            historySourceKey
        }
        applyHistory(historyRecord)
        updateSources(sources.isNotEmpty())
        updateFavoriteButton()

        // Both flags are read before the markViewed calls and decide which uploads start.
        val isFav = FavoriteStore.contains(vodId)
        val hasHistory = historyRecord != null

        FavoriteStore.markViewed(vodId, detail.vodRemarks)
        HistoryStore.markViewed(vodId, detail.vodRemarks)

        // Favorite upload is launched only for titles already in favorites; history upload
        // restarts only when a history record existed.
        if (isFav) CloudSyncManager.launchFavoritesUpload()
        if (hasHistory) CloudSyncManager.restartHistoryUpload()

        refreshPlayback()
        startExternalSourcesLoad()
        // Posting runs focus routing on a later turn of the main loop, after the view updates
        // above.
        binding.root.post { FocusActionRouter(0, this).invoke() }
    } catch (e: CodedException) {
        // A CodedException shows its own message, or the default retry text when the message is
        // null.
        showStatus(e.message ?: "加载失败，按确定键重试", focusable = true)
    } catch (e: Exception) {
        // Cancellation propagates; any other failure shows the generic network retry message.
        if (e is CancellationException) throw e
        showStatus("网络异常，按确定键重试", focusable = true)
    }
}
