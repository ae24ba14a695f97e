/*
 * Drives a real HistoryActivity through TvHost to test BaseActivity's two gates. On a non-TV
 * device a dialog appears, and its negative button finishes the activity. With no session, the
 * screen hands over to LoginActivity.
 */
package app.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import app.config.Session
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.testing.TvHost
import com.soldaza.tv.ui.history.HistoryActivity
import com.soldaza.tv.ui.login.LoginActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The gates every BaseActivity screen has, through a real one (the history screen). */
class TvOnlyGateTest : StubServerTest() {
    private val host = TvHost()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "land")
    fun onlyANonTvDeviceGetsTheDialogAndItsExitClosesTheApp() {
        // Logged in, so the login gate cannot hide or replace the TV check.
        Session.saveSession(server.issueToken("demo"), 1L, "demo", "", "", "")
        host.start(Intent(app, HistoryActivity::class.java))
        // The landscape qualifier is set but leanback is still present, so no dialog appears.
        assertNull(host.showingDialog()) // the leanback feature makes it a TV

        // Only the leanback feature changes between the two starts.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, false)
        val activity = host.start(Intent(app, HistoryActivity::class.java))
        val dialog = host.showingDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Finishing happens after the click returns, so the test polls for up to 2000 ms.
        await({ activity.isFinishing }, 2000)
    }

    @Test
    fun loggedOutAScreenHandsOverToLogin() {
        Session.clearSession()
        host.start(Intent(app, HistoryActivity::class.java))
        // The handover happens after start, so the test waits 300 ms before reading the foreground
        // activity.
        host.waitMs(300)
        assertTrue(host.current() is LoginActivity)
    }
}
