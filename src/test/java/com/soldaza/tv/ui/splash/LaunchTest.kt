/*
 * Runs the launcher through TvHost and, after half a second, checks which activity is on screen.
 * Each test first sets the state that decides the route: it clears the session, saves a session
 * with a token issued by the test server, or reports the leanback feature as absent. It then
 * launches, waits and inspects host.current().
 */
package com.soldaza.tv.ui.splash

import android.content.pm.PackageManager
import app.config.Session
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.testing.TvHost
import com.soldaza.tv.ui.login.LoginActivity
import com.soldaza.tv.ui.main.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launcher as the start runs it: Splash routes by the session, and refuses a non-TV device. */
class LaunchTest : StubServerTest() {
    private val host = TvHost()

    /** Installed as the stand-in's newest version, so no update is offered before routing. */
    @Before
    fun upToDate() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 200
    }

    @Test
    fun loggedOutGoesToLogin() {
        // Cleared first so that a session saved earlier in the same process cannot send the
        // launcher to MainActivity.
        Session.clearSession()
        host.launchLauncher()
        host.waitMs(500)
        assertTrue(host.current() is LoginActivity)
    }

    @Test
    fun loggedInGoesHome() {
        // The token comes from the test server for the user named demo and is saved with user id
        // 1. The remaining three fields are left empty.
        Session.saveSession(server.issueToken("demo"), 1L, "demo", "", "", "")
        host.launchLauncher()
        host.waitMs(500)
        assertTrue(host.current() is MainActivity)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    fun nonTvDeviceShowsTheTvOnlyDialog() {
        // With leanback reported absent, the launcher must stay on SplashActivity instead of
        // routing onward.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, false)
        host.launchLauncher()
        host.waitMs(500)
        assertTrue(host.current() is SplashActivity)
        assertNotNull(host.showingDialog())
    }
}
