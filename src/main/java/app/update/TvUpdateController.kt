/*
 * Drives the update dialog on the splash screen. show() inflates the views and sets up the first
 * action. Each later step reuses the primary button through setAction, with a new label and
 * action. A download runs in the activity's lifecycleScope and reports progress tagged with a
 * session number. installApk hands the file to PlayOrInstallJob. The permission methods send the
 * user to system settings and set flags for the splash screen to read on return. state moves from
 * AVAILABLE to DOWNLOADING, INSTALLING or FAILED.
 */
package app.update

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.lifecycleScope
import app.config.PlayOrInstallJob
import app.danmaku.BackgroundLoadCoroutine
import app.detail.load.FocusActionRouter
import app.errors.readableMessage
import app.net.TvApi
import app.net.TvUpdateInfo
import app.ui.DialogShowAction
import com.soldaza.tv.ui.splash.SplashActivity
import com.kankan.tv.databinding.DialogUpdateBinding
import java.io.File
import kotlinx.coroutines.launch

/**
 * 启动页上的应用更新：更新弹窗（版本、说明、立即更新 / 稍后）、下载进度、安装权限与 PackageInstaller 提交。
 */
class TvUpdateController(val activity: SplashActivity, val updateInfo: TvUpdateInfo) {
    var state = UpdateState.AVAILABLE
    var awaitingPermission = false
    var forceInstall = false
    var useSecuritySettings = false
    var apkFile: File? = null
    /**
     * Assigned only in show(), so show() must run before any method that touches the views.
     */
    lateinit var views: DialogUpdateBinding

    /** Numbers each download so progress from an abandoned one is dropped. */
    private var downloadSession = 0

    fun show() {
        views = DialogUpdateBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity).setView(views.root).create()
        dialog.setOnShowListener(DialogShowAction(dialog, views, activity, 0))
        // Back or later: the splash screen routes on without updating.
        dialog.setOnCancelListener { FocusActionRouter(9, activity).invoke() }
        views.textView.text = "发现新版本 ${updateInfo.versionName}\n\n${updateInfo.releaseNotes}"
        setAction("立即更新") { startDownload() }
        views.secondaryButton.text = "稍后"
        views.secondaryButton.setOnClickListener { dialog.cancel() }
        dialog.show()
        // A message left on the activity is shown once, right after the dialog opens. It is
        // cleared first so it is not shown again.
        activity.pendingMessage?.let {
            activity.pendingMessage = null
            onInstallError(it)
        }
    }

    private fun setAction(label: String, action: () -> Unit) {
        views.primaryButton.text = label
        views.primaryButton.isEnabled = true
        views.primaryButton.setOnClickListener { action() }
        views.primaryButton.requestFocus()
    }

    fun startDownload() {
        state = UpdateState.DOWNLOADING
        views.statusText.text = "正在下载更新包…"
        views.primaryButton.isEnabled = false
        // Example: the first download is session 1 and a retry is session 2, so late progress from
        // session 1 is ignored.
        val session = ++downloadSession
        activity.lifecycleScope.launch { BackgroundLoadCoroutine().downloadUpdate(this@TvUpdateController, session) }
    }

    fun onDownloadProgress(sessionId: Int, progress: Int, downloaded: Long, total: Long) {
        if (sessionId != downloadSession || state != UpdateState.DOWNLOADING) return
        // Integer division. For example, 1,536,000 bytes shows as 1500 KB.
        views.statusText.text = "正在下载 $progress%（${downloaded / 1024} / ${total / 1024} KB）"
    }

    /**
     * Below API 26 there is no per-app install permission to check, so this returns true.
     */
    fun canInstallPackages(): Boolean =
        Build.VERSION.SDK_INT < 26 || activity.packageManager.canRequestPackageInstalls()

    fun installApk() {
        // With no downloaded file, this starts the download instead of installing.
        val file = apkFile ?: return startDownload()
        state = UpdateState.INSTALLING
        views.statusText.text = "正在提交安装…"
        views.primaryButton.isEnabled = false
        activity.lifecycleScope.launch {
            PlayOrInstallJob(2, this@TvUpdateController, file, Throwable("install requested"), null).invoke(this)
        }
    }

    /** Opens the system page that grants install permission; the splash screen's onResume takes over on return. */
    fun openInstallPermission(force: Boolean) {
        forceInstall = force
        awaitingPermission = true
        // The general security page is used below API 26, or when useSecuritySettings is set.
        // Otherwise the per-app unknown-sources page for this package is opened.
        val intent =
            if (useSecuritySettings || Build.VERSION.SDK_INT < 26) {
                Intent(Settings.ACTION_SECURITY_SETTINGS)
            } else {
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.packageName))
            }
        // If no activity can handle the intent, the wait flag is cleared and the user is told to
        // grant the permission by hand.
        runCatching { activity.startActivity(intent) }.onFailure {
            awaitingPermission = false
            showAuthorizeAction("无法打开系统设置，请手动在「安全 → 安装未知应用/未知来源」中允许本应用")
        }
    }

    fun showPermissionNeeded(message: String) {
        views.statusText.text = message
        setAction("去授权") { openInstallPermission(false) }
    }

    /**
     * This differs from showPermissionNeeded only in passing force = true.
     */
    fun showAuthorizeAction(message: String) {
        views.statusText.text = message
        setAction("去授权") { openInstallPermission(true) }
    }

    fun showError(message: String, error: Throwable, retry: () -> Unit) {
        Log.w("TvUpdateController", message, error)
        state = UpdateState.FAILED
        // The detail falls back in order: the network message, then the exception message, then
        // the exception class name.
        views.statusText.text = "$message：" + (readableMessage(error) ?: error.message ?: error.javaClass.simpleName)
        setAction("重试", retry)
    }

    fun onInstallError(message: String) {
        state = UpdateState.FAILED
        views.statusText.text = "安装失败：$message"
        setAction("重试", UpdateAction(this, 5))
    }

    companion object {
        /** Asks the server for a newer version; shows the update dialog and returns true when there is one. */
        suspend fun offerUpdate(activity: SplashActivity): Boolean {
            // Any failure while reading the package info or checking for an update gives null, so
            // the splash screen simply carries on.
            val info = runCatching {
                val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                TvApi.checkUpdate(PackageInfoCompat.getLongVersionCode(packageInfo), activity.packageName)
            }.getOrNull()
            // The dialog is not shown when the URL is blank or the activity is finishing.
            if (info == null || !info.hasUpdate || info.downloadUrl.isBlank() || activity.isFinishing) return false
            // The controller is kept on the activity so later callbacks can reach it.
            activity.installHelper = TvUpdateController(activity, info).also { it.show() }
            return true
        }
    }
}
