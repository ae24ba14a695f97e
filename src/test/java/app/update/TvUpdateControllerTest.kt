/*
 * Drives SplashActivity through the update check against the stub server. When no newer version is
 * found, the splash routes on to login. Otherwise an update offer appears, and pressing OK
 * downloads the package and commits it to the package installer. Install results are then checked:
 * a result with the wrong callback token is ignored, and a real failure removes the stored
 * callback entry and shows the failure text. A download cancelled right after it starts leaves the
 * controller in AVAILABLE.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import androidx.lifecycle.lifecycleScope
import app.danmaku.BackgroundLoadCoroutine
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.testing.TvHost
import com.soldaza.tv.ui.login.LoginActivity
import com.soldaza.tv.ui.splash.SplashActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class TvUpdateControllerTest : StubServerTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val host = TvHost()

    /**
     * Each call starts a new SplashActivity through the host.
     */
    private fun launch() = host.start(Intent(app, SplashActivity::class.java))

    @Test
    fun noNewerVersionRoutesOn() {
        // With the installed versionCode raised to 200, no update offer is expected and the splash
        // goes on to LoginActivity.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 200
        launch()
        await({ host.settle(); host.current() is LoginActivity }, 10_000)
    }

    @Test
    fun updateDownloadsCommitsAndReportsTheInstallResult() {
        // Granting install permission up front lets the update go straight to downloading.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val splash = launch() as SplashActivity
        // installHelper is set once the update offer is shown.
        await({ splash.installHelper != null }, 10_000)
        assertTrue(host.visibleTexts().any { it.startsWith("发现新版本 2.0.0") })
        // OK on the focused control starts the download.
        host.key(android.view.KeyEvent.KEYCODE_DPAD_CENTER)
        await({ splash.installHelper!!.views.statusText.text.startsWith("更新包已提交") }, 10_000)
        // Taken after the commit: the app's package manager may hand out a new installer before it.
        val installer = app.packageManager.packageInstaller
        // single() throws if there is no session or more than one, which pins down the session
        // that was just committed.
        val sessionId = installer.allSessions.single().sessionId
        // This preference file stores the callback entry under the session id as a string.
        val prefs = app.getSharedPreferences("package_install_callbacks", Context.MODE_PRIVATE)
        // A result with a wrong token is ignored and keeps the stored one.
        splash.handleInstallResult(Intent("com.kankan.tv.action.PACKAGE_INSTALL_RESULT")
            .putExtra("package_install_session_id", sessionId).putExtra("package_install_callback_token", "forged")
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE))
        // The entry is still there, so the forged result was ignored.
        assertTrue(prefs.contains(sessionId.toString()))
        // The shadow installer now reports this session as failed. The result arrives later, so
        // each poll settles the host first.
        shadowOf(installer).setSessionFails(sessionId)
        await({ host.settle(); host.visibleTexts().any { it.startsWith("安装失败") } }, 10_000)
        // After a real failure, the stored callback entry has been removed.
        assertEquals(false, prefs.contains(sessionId.toString()))
    }

    @Test
    fun aDownloadCancelledWithItsScreenShowsNoFailure() {
        val splash = launch() as SplashActivity
        await({ splash.installHelper != null }, 10_000)
        val controller = splash.installHelper!!
        // Starts the download directly on the splash's lifecycleScope, without going through the
        // UI.
        val job = splash.lifecycleScope.launch { BackgroundLoadCoroutine().downloadUpdate(controller, 1) }
        job.cancel()
        await({ job.isCompleted }, 10_000)
        // After the job completes, a cancelled download puts the controller back to AVAILABLE, not
        // a failure state.
        assertEquals(UpdateState.AVAILABLE, controller.state)
    }
}
