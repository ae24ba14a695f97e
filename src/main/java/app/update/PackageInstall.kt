package app.update

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import com.soldaza.tv.ui.splash.SplashActivity
import java.io.File
import java.util.UUID

/**
 * Writes [apkFile] into a PackageInstaller session and commits it. The result comes back to the
 * splash screen as PACKAGE_INSTALL_RESULT with the session id and a token kept in prefs
 * package_install_callbacks, which SplashActivity.handleInstallResult checks.
 */
fun runInstall(controller: TvUpdateController, apkFile: File) {
    val activity = controller.activity
    val installer = activity.packageManager.packageInstaller
    // MODE_FULL_INSTALL: the written file is the whole package, not a split added to the installed
    // one.
    val sessionId = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
    // use closes the session after commit, so commit must stay the last step inside this block.
    installer.openSession(sessionId).use { session ->
        session.openWrite("update.apk", 0, apkFile.length()).use { out ->
            apkFile.inputStream().use { it.copyTo(out) }
            // fsync before the stream closes, so every byte is on disk before commit.
            session.fsync(out)
        }
        // A fresh random token per session; the splash screen compares it with the one stored
        // under the session id.
        val token = UUID.randomUUID().toString()
        // commit(), not apply(): the token must be on disk before the installer can report back.
        activity.getSharedPreferences("package_install_callbacks", Context.MODE_PRIVATE)
            .edit().putString(sessionId.toString(), token).commit()
        val callback = Intent(activity, SplashActivity::class.java)
            .setAction("com.kankan.tv.action.PACKAGE_INSTALL_RESULT")
            .putExtra("package_install_session_id", sessionId)
            .putExtra("package_install_callback_token", token)
        // The installer fills in the status extras, so the PendingIntent must stay mutable.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
        // sessionId as the request code keeps each install's PendingIntent separate;
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
        session.commit(PendingIntent.getActivity(activity, sessionId, callback, flags).intentSender)
    }
}
