package com.soldaza.tv.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.soldaza.tv.ui.login.LoginActivity
import com.soldaza.tv.ui.main.MainActivity
import app.config.Session
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import app.ui.TvOnlyDialogController
import app.update.TvUpdateController

/**
 * 启动页：处理系统安装回调结果，并按登录态跳转到主页或登录页。
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    @JvmField
    val dialogHolder = lazy { TvOnlyDialogController(this) }

    /** 更新控制器尚未就绪时暂存的安装结果提示。 */
    @JvmField
    var pendingMessage: String? = null

    @JvmField
    var installHelper: TvUpdateController? = null

    /**
     * 仅限电视的提示弹出时直接结束；否则先处理可能携带的安装结果，再启动跳转协程。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the TV-only dialog is shown, the activity stops here and skips both install
        // handling and navigation.
        val tvOnly = dialogHolder.value.showTvOnlyDialog()
        if (tvOnly) return
        handleInstallResult(intent)
        // Navigation runs in lifecycleScope, so it is cancelled together with the activity.
        lifecycleScope.launch { if (!TvUpdateController.offerUpdate(this@SplashActivity)) navigateToNext(this@SplashActivity) }
    }

    /**
     * 关闭仍在显示的提示弹窗并释放引用。
     */
    override fun onDestroy() {
        // Reading value creates the controller if it does not exist yet.
        val controller = dialogHolder.value
        controller.dialog?.dismiss()
        controller.dialog = null
        super.onDestroy()
    }

    /**
     * 页面已存在时收到新的 Intent，同样检查安装结果回调。
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this new intent instead of the launch
        // intent.
        setIntent(intent)
        val tvOnly = dialogHolder.value.showTvOnlyDialog()
        if (tvOnly) return
        handleInstallResult(intent)
    }

    /**
     * 从安装权限设置页返回时继续推进更新安装。
     */
    override fun onResume() {
        super.onResume()
        // 用户从系统安装权限设置页返回前台时，按 forceInstall / canInstallPackages 结果推进安装
        val helper = installHelper ?: return
        // The flag is cleared before any install attempt, so later resumes do not retry until it
        // is set again.
        if (!helper.awaitingPermission) return
        helper.awaitingPermission = false
        // The forced path gets one check and then a final refusal message, with no second-visit
        // escalation.
        if (helper.forceInstall) {
            helper.forceInstall = false
            if (helper.canInstallPackages()) {
                helper.installApk()
            } else {
                helper.showAuthorizeAction("返回后系统仍拒绝安装。请确认已在电视设置中开启「允许安装未知应用」，并检查设备管理/家长控制是否禁止安装。")
            }
        } else if (helper.canInstallPackages()) {
            helper.installApk()
        } else {
            // The first denial shows the short prompt; every later denial points to the security
            // settings entry.
            val secondVisit = helper.useSecuritySettings
            // 第二次仍未授权时改为提示到安全设置中查找
            helper.useSecuritySettings = true
            helper.showPermissionNeeded(
                if (!secondVisit) {
                    "尚未开启安装权限，请授权后继续更新"
                } else {
                    "请在设置中找到「安全 → 安装未知应用/未知来源」，允许本应用后返回继续更新"
                }
            )
        }
    }

    /**
     * 处理包安装会话的系统回调：校验会话令牌后，需用户确认时打开确认界面，失败时给出提示。
     */
    fun handleInstallResult(intent: Intent?) {
        if (intent == null || intent.action != "com.kankan.tv.action.PACKAGE_INSTALL_RESULT") return
        // -1 is the fallback when the extra is absent, and the check below rejects it.
        val sessionId = intent.getIntExtra("package_install_session_id", -1)
        val callbackToken =
            intent.getStringExtra("package_install_callback_token")
        val prefs = getSharedPreferences("package_install_callbacks", MODE_PRIVATE)
        val expectedToken = prefs.getString(sessionId.toString(), null)
        // The token stored for this session id must equal the one in the intent, so callbacks for
        // unknown or already-handled sessions are ignored.
        if (sessionId < 0 || callbackToken.isNullOrBlank() || callbackToken != expectedToken) return
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        // Pending user action keeps the stored token because the session reports again after
        // confirmation; every other outcome removes it.
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            val confirmIntent =
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                }
            if (confirmIntent != null) {
                // startActivity can throw, for example when nothing handles the confirm intent, so
                // the failure is reported instead of crashing.
                runCatching { startActivity(confirmIntent) }
                    .onFailure { error ->
                        val detail = error.localizedMessage?.trim().orEmpty()
                        val reason =
                            if (detail.isBlank()) {
                                "无法打开系统安装确认界面（${error.javaClass.simpleName}）"
                            } else {
                                "无法打开系统安装确认界面：$detail（${error.javaClass.simpleName}）"
                            }
                        prefs.edit().remove(sessionId.toString()).apply()
                        // Without an update controller, the message is kept in pendingMessage for
                        // later display.
                        installHelper?.onInstallError(reason) ?: run {
                            pendingMessage = reason
                        }
                    }
            } else {
                prefs.edit().remove(sessionId.toString()).apply()
                installHelper?.onInstallError("系统未返回安装确认界面") ?: run {
                    pendingMessage = "系统未返回安装确认界面"
                }
            }
        } else {
            prefs.edit().remove(sessionId.toString()).apply()
            // Success needs no message; only failures are reported.
            if (status != PackageInstaller.STATUS_SUCCESS) {
                val extraMessage =
                    intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)?.trim().orEmpty()
                val errorMessage =
                    if (extraMessage.isNotBlank()) {
                        "$extraMessage（状态码 $status）"
                    } else {
                        "状态码 $status"
                    }
                installHelper?.onInstallError(errorMessage) ?: run {
                    pendingMessage = errorMessage
                }
            }
        }
    }

    companion object {
        const val NONE = 0

        /**
         * 启动页跳转出口：页面仍存活时按登录态进入主页或登录页，并清空原任务栈。
         */
        @JvmStatic
        fun navigateToNext(activity: SplashActivity) {
            // 防御性检查，防止 Activity 已销毁时跳转导致异常
            if (activity.isFinishing || activity.isDestroyed) return
            // 按登录态选择目标页面
            val target =
                if (Session.isLoggedIn()) {
                    MainActivity::class.java
                } else {
                    LoginActivity::class.java
                }
            val intent = Intent(activity, target)
            // CLEAR_TASK together with NEW_TASK removes the splash page from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
