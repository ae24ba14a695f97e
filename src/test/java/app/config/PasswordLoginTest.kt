/*
 * Logs in by password on a started LoginActivity for two stub accounts. For each, it checks the
 * session's username and the playback gate's answer.
 */
package app.config

import app.danmaku.AccessState
import app.danmaku.PlaybackGate
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PasswordLoginTest : StubServerTest() {
    /**
     * Each call builds a fresh LoginActivity and returns the gate's answer only after the username
     * check passes.
     */
    private fun loginAndCheck(user: String, password: String): AccessState = runBlocking {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        passwordLogin(activity, user, password)
        assertEquals(user, Session.username)
        PlaybackGate.checkPlaybackAccess(activity)
    }

    @Test
    fun passwordLoginSetsTheSessionAndVipStatusGatesPlayback() {
        assertEquals(AccessState.ALLOWED, loginAndCheck("demo", "demo123"))
        // Requires vipExpiredAt to be set and non-empty after the first login; the !! throws if it
        // is null.
        assertTrue(Session.isLoggedIn && Session.vipExpiredAt!!.isNotEmpty())
        // The second login replaces the session, and the gate's answer for that account is
        // EXPIRED.
        assertEquals(AccessState.EXPIRED, loginAndCheck("guest", "guest123"))
    }
}
