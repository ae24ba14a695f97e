/*
 * Two checks. A signed request carries every signing, device and token header, and a rejected
 * token logs the user out. A non-TV configuration is refused with a fixed message.
 */
package app.config

import com.soldaza.tv.testing.StubServerTest
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.annotation.Config

class SignatureInterceptorTest : StubServerTest() {
    @Test
    fun requestsAreSignedAndA401ClearsTheSession() = runBlocking {
        var sent: Request? = null
        // A network interceptor sees the request after application interceptors have changed it,
        // so sent holds the headers as sent.
        val client = ApiClient.httpClient!!.newBuilder().addNetworkInterceptor { sent = it.request(); it.proceed(it.request()) }.build()
        Session.token = server.issueToken("demo")
        ApiClient.request(client, server.baseUrl(), "/api.php/app/account/fetch", "POST", null, null)
        // The header name is the assertion message, so a failure names the missing header.
        for (h in listOf("x-aid", "x-ave", "x-time", "x-nonc", "x-sign", "x-device-id", "x-device-model", "x-user-token")) assertNotNull(h, sent!!.header(h))

        // A token the stub did not issue; the call is expected to throw and to clear the session.
        Session.token = "expired"
        assertThrows(CodedException::class.java) { runBlocking { ApiClient.fetchJson("/api.php/app/account/fetch", null, emptyMap()) } }
        assertFalse(Session.isLoggedIn)
    }

    @Test
    @Config(qualifiers = "land")
    fun aNonTvDeviceIsRefused() {
        val e = assertThrows(CodedException::class.java) { runBlocking { ApiClient.fetchJson("/api.php/app/tv/bootstrap") } }
        assertEquals("此版本仅供电视使用", e.message)
    }
}
