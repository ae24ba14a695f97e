/*
 * Checks that the endpoint sync moves past an unreachable base URL to the stub server, then adopts
 * the URL list from the signed config. It also checks that the working URL is saved in
 * preferences.
 */
package app.config

import android.app.Activity
import com.soldaza.tv.testing.StubServerTest
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric

class EndpointManagerTest : StubServerTest() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deadBaseUrlFirst() {
            // Port 0 gives a free port, and closing the socket at once leaves nothing listening
            // there, so connections to it fail.
            val dead = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}" }
            // Set in @BeforeClass, before any test runs, as a comma-separated list with the
            // unreachable URL first.
            System.setProperty("tvcloud.api.base", dead + "," + server.baseUrl())
        }
    }

    @Test
    fun syncLoopFailsOverAndAppliesTheSignedConfig() {
        // A started activity starts the sync loop: bootstrap (dead URL first), then the signed config page.
        Robolectric.buildActivity(Activity::class.java).setup()
        val signed = listOf(server.baseUrl(), server.httpsBaseUrl())
        // The sync loop runs in the background, so the test polls for up to 15000 ms until the
        // ordered list equals the signed one.
        await({ ApiClient.endpoints.getOrderedBaseUrls() == signed }, 15000)
        assertEquals(server.baseUrl(), Session.appContext.getSharedPreferences("tvcloud_api", 0).getString("last_working_base_url", null))
    }
}
