/*
 * Checks app start-up. The shared HTTP client carries a SignatureInterceptor and an 8000 ms read
 * timeout, and its only endpoint is the stub server. A session saved in the tvcloud_session
 * preferences is loaded back into Session when onCreate runs.
 */
package com.soldaza.tv

import app.config.ApiClient
import app.config.Session
import app.config.SignatureInterceptor
import com.soldaza.tv.testing.StubServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class TvAppTest : StubServerTest() {
    @Test
    fun startBuildsClientsAndEndpointsAndRestoresTheSession() {
        val client = ApiClient.httpClient!!
        assertTrue(client.interceptors.any { it is SignatureInterceptor })
        assertEquals(8000, client.readTimeoutMillis)
        // The stub server's URL reaches the endpoint list through the tvcloud.api.base property,
        // which StubServerTest sets before any test in the class runs.
        assertEquals(listOf(server.baseUrl()), ApiClient.endpoints.getOrderedBaseUrls())

        val app = RuntimeEnvironment.getApplication() as TvApp
        app.getSharedPreferences("tvcloud_session", 0).edit().putString("token", "t1").putString("username", "demo").commit()
        app.onCreate()
        assertEquals("demo", Session.username)
        assertTrue(Session.loginStateFlow.value)
    }
}
