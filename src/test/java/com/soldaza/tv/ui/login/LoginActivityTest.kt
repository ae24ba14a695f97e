/*
 * Tests both login paths on the login screen against the stub server, clearing the session after
 * each test so no login carries over. The QR test reads session_id from the JSON payload of the
 * code the host scans and has the server confirm it for the demo user. It then waits until
 * settling lands on the home screen. The password test first sends a wrong password. It waits for
 * the button to re-enable as the sign that the request finished, and checks that the server's
 * message is shown before retrying with the right password.
 */
package com.soldaza.tv.ui.login

import android.content.Intent
import app.config.Session
import com.google.gson.JsonParser
import com.soldaza.tv.testing.StubServerTest
import com.soldaza.tv.testing.TvHost
import com.soldaza.tv.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LoginActivityTest : StubServerTest() {
    private val host = TvHost()

    private fun open() = host.start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)) as LoginActivity

    @After
    fun logout() = Session.clearSession()

    @Test
    fun qrLoginConfirmedByPhoneOpensHome() {
        open()
        var payload: String? = null
        // await retries until a QR code is on screen, and also keeps the last scanned payload for
        // the confirmation below.
        await({ host.scanQrCode().also { payload = it } != null }, 10_000)
        assertTrue(host.visibleTexts().any { it.startsWith("等待扫码确认") })
        server.confirmQr(JsonParser.parseString(payload).asJsonObject["session_id"].asString, "demo")
        await({ host.settle(); host.current() is MainActivity }, 10_000)
        assertTrue(Session.isLoggedIn)
    }

    @Test
    fun passwordLoginShowsServerMessageThenSucceeds() {
        val login = open()
        login.binding.usernameInput.setText("demo")
        login.binding.passwordInput.setText("wrong")
        login.binding.loginButton.performClick()
        await({ login.binding.loginButton.isEnabled }, 10_000)
        assertTrue(host.visibleTexts().contains("用户名或密码错误"))
        login.binding.passwordInput.setText("demo123")
        login.binding.loginButton.performClick()
        await({ host.settle(); host.current() is MainActivity }, 10_000)
        assertTrue(Session.isLoggedIn)
    }
}
