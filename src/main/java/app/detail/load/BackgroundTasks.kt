/*
 * Runs suspending background work for several screens: merging aggregated external play sources
 * into a detail page, reloading favorites or history after a cloud pull, creating a TV QR login
 * session, and downloading an update package. Where exceptions are caught, CancellationException
 * is rethrown so coroutine cancellation still stops the caller. The QR flow cancels any earlier
 * polling job and starts a new one on the lifecycle scope, then awaits login in the calling
 * coroutine. The download cleans the update directory, streams the body to a file while posting
 * percentage progress to the UI thread, and deletes the file on any failure.
 */
package app.detail.load

import android.os.Environment
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.config.CloudSyncManager
import app.config.CodedException
import app.config.WrappedException
import app.net.AccountApi
import app.net.VodApi
import app.errors.readableMessage
import app.qr.createQrBitmap
import app.update.TvUpdateController
import app.util.configureHttpClient
import com.soldaza.tv.data.model.PlaySourceMerger
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.favorite.FavoriteActivity
import com.soldaza.tv.ui.history.HistoryActivity
import com.soldaza.tv.ui.login.LoginActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun DetailActivity.loadExternalSources() {
    try {
        val externalSources = VodApi.searchAggregate(this.vodId)
        val mergeResult = PlaySourceMerger.mergeExternal(this.sources, externalSources)
        // Sources are replaced only when the merge inserted at least one new source; otherwise the
        // current list is left unchanged.
        if (!mergeResult.insertedSources.isEmpty()) {
            this.applySources(mergeResult.sources)
        } else if (this.sources.isEmpty()) {
            this.binding.sourceHeader.setText("播放线路 · 暂无可用线路")
        }
    } catch (e: Exception) {
        // Rethrown so cancellation is not logged or shown as an aggregation failure.
        if (e is CancellationException) {
            throw e
        }
        Log.w("DetailActivity", "External source aggregation failed for vodId=" + this.vodId, e)
        if (this.sources.isEmpty()) {
            this.binding.sourceHeader.setText("播放线路 · 暂无可用线路")
        }
    } finally {
        // Runs on success, failure and cancellation alike, so the spinner never stays visible.
        this.externalSourcesLoading = false
        this.binding.sourceProgress.setVisibility(View.GONE)
    }
}

suspend fun FavoriteActivity.refreshAfterPull() {
    // Records are reloaded only when the pull reports true; exceptions from the pull propagate to
    // the caller.
    if (CloudSyncManager.pullFromCloud()) {
        this.refreshRecords()
    }
}

suspend fun HistoryActivity.refreshAfterPull() {
    if (CloudSyncManager.pullFromCloud()) {
        this.refreshRecords()
    }
}

suspend fun LoginActivity.createTvQrSession() {
    try {
        val qrData = AccountApi.createTvQr()
        this.qrSessionId = qrData.sessionId
        val payload = "{\"session_id\":\"" + this.qrSessionId + "\"}"
        this.binding.qrImage.setImageBitmap(createQrBitmap(payload))
        this.binding.statusText.setText("等待扫码确认（" + qrData.expiresIn + " 秒内有效）")
        this.binding.progress.setVisibility(View.GONE)
        this.binding.refreshButton.setText("刷新二维码")
        val sessionId = qrData.sessionId
        val expiresIn = qrData.expiresIn
        // Cancelling the previous job keeps a single poller per screen when the QR code is
        // refreshed.
        this.qrJob?.cancel()
        // Seconds become an absolute deadline in milliseconds; for example, 120 gives a deadline
        // 120000 ms from now.
        val expiresAt = expiresIn * 1000L + System.currentTimeMillis()
        this.qrJob = this.lifecycleScope.launch {
            this@createTvQrSession.pollTvQrSession(sessionId, expiresAt)
        }
        this.awaitQrLogin(qrData.expiresIn, qrData.sessionId, qrData.pollToken)
    } catch (e: Exception) {
        if (e is CancellationException) {
            throw e
        }
        Log.e("LoginActivity", "Failed to create TV QR session", e)
        var message: String
        // Order of choice: a non-blank server message for CodedException, then a readable message,
        // then a network text for WrappedException, then a generic retry text.
        if (e is CodedException) {
            val str = e.message
            message = if (str != null && !str.isBlank()) str else "服务器拒绝请求，请稍后重试"
        } else {
            val str = readableMessage(e)
            if (str != null) {
                message = str
            } else if (e is WrappedException) {
                message = "网络连接失败，请检查网络"
            } else {
                message = "二维码加载失败，请选择刷新重试"
            }
        }

        this.binding.statusText.setText(message)
        this.binding.progress.setVisibility(View.GONE)
        this.binding.refreshButton.setText("刷新二维码")
        // Focus moves to the refresh button so a remote control can retry at once.
        this.binding.refreshButton.requestFocus()
    }
}

suspend fun TvUpdateController.downloadApk(sessionId: Int): File {
    val externalDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    val updateDir: File
    if (externalDir != null) {
        updateDir = externalDir.resolve("tv_updates")
    } else {
        updateDir = this.activity.cacheDir.resolve("tv_updates")
    }
    if (!updateDir.exists() && !updateDir.mkdirs()) {
        throw IOException("无法创建更新目录")
    }
    // Remove every leftover package except the one for this version
    val files = updateDir.listFiles()
    if (files != null) {
        for (file in files) {
            // Every other file in the directory is deleted, and deletion results are ignored.
            if (!(file.name == "tv-" + this.updateInfo.versionName + ".apk")) {
                file.delete()
            }
        }
    }
    val apkFile = updateDir.resolve("tv-" + this.updateInfo.versionName + ".apk")
    // The file for this version is also removed, so each download starts from an empty file; a
    // failed delete aborts the download.
    if (apkFile.exists() && !apkFile.delete()) {
        throw IOException("无法清理旧更新包")
    }
    val clientBuilder = OkHttpClient.Builder()
    clientBuilder.connectTimeout(15L, TimeUnit.SECONDS)
    // A zero read timeout disables the read limit, so a slow, large download is not cut off; only
    // connecting is limited to 15 s.
    clientBuilder.readTimeout(0L, TimeUnit.SECONDS)
    clientBuilder.followRedirects(true)
    clientBuilder.followSslRedirects(true)
    configureHttpClient(clientBuilder, this.activity)
    val client = clientBuilder.build()
    val requestBuilder = Request.Builder()
    requestBuilder.url(this.updateInfo.downloadUrl)
    requestBuilder.method("GET", null)
    val request = requestBuilder.build()
    return client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) {
            throw IOException("下载失败（HTTP " + response.code + "）")
        }
        val body = response.body
        if (body == null) {
            throw IOException("服务器未返回更新包")
        }
        val contentLength = body.contentLength()
        val totalBytes: Long
        // contentLength is -1 when the length is unknown, so the size from the update info is
        // used; if both are non-positive, no progress is posted.
        if (contentLength > 0L) {
            totalBytes = contentLength
        } else {
            totalBytes = this.updateInfo.fileSize
        }
        var downloaded = 0L
        try {
            body.byteStream().use { input ->
                BufferedOutputStream(FileOutputStream(apkFile), 8192).use { output ->
                    val buffer = ByteArray(8192)
                    var lastProgress = -1
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) {
                            break
                        }
                        output.write(buffer, 0, read)
                        downloaded += read
                        if (totalBytes > 0L) {
                            // For example, 3,500,000 of 10,000,000 bytes gives 35; the clamp holds
                            // 100 if the body runs past the expected size.
                            val progress = (downloaded * 100.0 / totalBytes).roundToInt().coerceIn(0, 100)
                            // Posting only on a changed percentage caps UI updates at about 101
                            // per download.
                            if (progress != lastProgress) {
                                // A copy, so the UI thread shows the count of this percentage.
                                val downloadedNow = downloaded
                                this.activity.runOnUiThread {
                                    this.onDownloadProgress(sessionId, progress, downloadedNow, totalBytes)
                                }
                                lastProgress = progress
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Never leave a partial package behind
            apkFile.delete()
            // The original exception, including cancellation, reaches the caller after the
            // cleanup.
            throw e
        }

        // The completed file is the value of use, so it is returned after the response is closed.
        apkFile
    }
}
