/*
 * Checks ApiClient.fetchJson against the stub server. A query map is URL-encoded, a third-argument
 * map is sent as the request body, and an unknown endpoint comes back as a CodedException with the
 * server's message.
 */
package app.config

import com.google.gson.JsonParser
import com.soldaza.tv.testing.StubServerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiClientTest : StubServerTest() {
    /**
     * The body bytes are decoded with the platform's default charset and parsed as a JSON object.
     */
    private fun json(r: ApiResponse) = JsonParser.parseString(String(r.body)).asJsonObject

    @Test
    fun fetchJsonGetsWithEncodedQueryPostsJsonAndTurnsErrorsIntoCodedException() = runBlocking {
        val hit = json(ApiClient.fetchJson("/api.php/app/search/suggest", mapOf("keyword" to "星河", "limit" to 5)))
        assertTrue(hit.getAsJsonArray("data").size() > 0)
        // Encoded, the '&' stays in the keyword instead of starting another parameter.
        val miss = json(ApiClient.fetchJson("/api.php/app/search/suggest", mapOf("keyword" to "星河&limit=0", "limit" to 5)))
        assertEquals(0, miss.getAsJsonArray("data").size())

        val login = json(ApiClient.fetchJson("/api.php/app/account/login", null, mapOf("username" to "demo", "password" to "demo123", "uuid" to "u1")))
        // For this login, the test expects code 1 in the response body.
        assertEquals(1, login.get("code").asInt)

        // The inner runBlocking is needed because assertThrows takes a plain blocking block, not a
        // suspend one.
        val e = assertThrows(CodedException::class.java) { runBlocking { ApiClient.fetchJson("/api.php/app/nope") } }
        assertEquals("未知接口: nope", e.message)
    }
}
