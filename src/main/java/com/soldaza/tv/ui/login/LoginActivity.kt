/*
 * Login screen with two ways in: a QR code session and a username and password form. qrSessionId
 * marks the current QR session. Both refreshQr and showQrExpired set it to null. The countdown and
 * the status poll keep running only while it equals the id they started with, so replacing or
 * expiring a code stops both. A confirmed QR login saves the session, imports the cloud data and
 * starts the main screen in a fresh task.
 */
package com.soldaza.tv.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.config.CloudSyncManager
import app.config.Session
import app.config.passwordLogin
import app.detail.load.createTvQrSession
import app.net.AccountApi
import com.kankan.tv.databinding.ActivityLoginBinding
import com.soldaza.tv.ui.main.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 登录页：左侧手机扫码登录，右侧账号密码登录。不继承 BaseActivity，否则其登录守卫会把本页再次跳转到本页。
 */
class LoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding

    /** 当前二维码会话；刷新或过期后换掉，旧会话的轮询随之停止。 */
    var qrSessionId: String? = null
    var qrJob: Job? = null
    /**
     * Blocks a second password submission. submitPassword sets it and returns early while it is
     * true.
     */
    var loginInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.refreshButton.setOnClickListener { refreshQr() }
        binding.loginButton.setOnClickListener { submitPassword() }
        refreshQr()
    }

    private fun refreshQr() {
        // Cleared first so the old session's loops exit at their next check, even before a new
        // session exists.
        qrSessionId = null
        binding.progress.visibility = View.VISIBLE
        binding.statusText.text = "正在获取二维码…"
        lifecycleScope.launch { createTvQrSession() }
    }

    private fun submitPassword() {
        if (loginInProgress) return
        // The username is trimmed; the password is sent exactly as typed.
        val username = binding.usernameInput.text.toString().trim()
        val password = binding.passwordInput.text.toString()
        loginInProgress = true
        binding.errorText.visibility = View.GONE
        binding.loginButton.isEnabled = false
        binding.loginButton.text = "登录中…"
        lifecycleScope.launch { passwordLogin(this@LoginActivity, username, password) }
    }

    fun showError(message: String) {
        binding.errorText.text = message
        binding.errorText.visibility = View.VISIBLE
    }

    /** 倒计时显示二维码剩余有效期，到期后提示刷新。 */
    suspend fun pollTvQrSession(sessionId: String, expiresAt: Long) {
        while (qrSessionId == sessionId) {
            // Integer division truncates: 1,500 ms left shows 1 second, and under 1,000 ms gives
            // 0, which counts as expired.
            val left = (expiresAt - System.currentTimeMillis()) / 1000
            if (left <= 0) {
                showQrExpired()
                return
            }
            binding.statusText.text = "等待扫码确认（$left 秒内有效）"
            delay(1000)
        }
    }

    /** 轮询扫码状态，直到手机端确认、会话过期或二维码被换掉。 */
    suspend fun awaitQrLogin(expiresIn: Int, sessionId: String, pollToken: String) {
        // expiresIn is in seconds. The 1000L factor keeps the product a Long, so 300 gives a
        // deadline 300,000 ms from now.
        val deadline = System.currentTimeMillis() + expiresIn * 1000L
        while (qrSessionId == sessionId && System.currentTimeMillis() < deadline) {
            // The wait comes before each poll, so the first request is made 2 s after the loop
            // starts.
            delay(2000)
            // A failed poll is retried on the next round until the code expires.
            val status = runCatching { AccountApi.pollTvQrStatus(sessionId, pollToken) }.getOrNull() ?: continue
            // The code may have been refreshed while the request was in flight, and a result for
            // the replaced session is dropped.
            if (qrSessionId != sessionId) return
            // Any status other than these two keeps the loop polling until the deadline.
            when (status.status) {
                "confirmed" -> {
                    qrJob?.cancel()
                    // A missing token or username is stored as an empty string, and a missing
                    // userId as 0.
                    Session.saveSession(
                        status.token.orEmpty(),
                        status.userId ?: 0L,
                        status.username.orEmpty(),
                        status.nickname,
                        status.avatarId,
                        status.vipExpiredAt
                    )
                    // Runs after the session is saved and before navigation, so the imported
                    // favorites and history are in place when the main screen opens.
                    CloudSyncManager.importCloudData(status.favorites, status.history, status.favoriteFolders)
                    onLoginSucceeded()
                    return
                }
                "expired" -> {
                    showQrExpired()
                    return
                }
            }
        }
    }

    private fun showQrExpired() {
        // Clearing the id also ends whichever of the two loops did not detect the expiry itself.
        qrSessionId = null
        binding.statusText.text = "二维码已过期，请刷新"
        binding.refreshButton.requestFocus()
    }

    fun onLoginSucceeded() {
        // NEW_TASK with CLEAR_TASK removes every activity in the task, this page included, so Back
        // from the main screen does not return here.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
