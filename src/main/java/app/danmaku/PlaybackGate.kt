/*
 * Decides whether playback may start by refreshing VIP status from the account service, storing
 * the expiry in the session and mapping the result to an access state; with the feature flag off
 * no request is made.
 */
package app.danmaku

import android.content.Context
import android.util.Log

import com.soldaza.tv.data.local.AdFeatureConfigStore
import com.soldaza.tv.data.model.VipStatusData

import app.config.ConfigCodec
import app.config.Session
import app.net.AccountApi

import java.util.concurrent.CancellationException

object PlaybackGate {
    /**
     * 播放前刷新 VIP 状态；开关关闭时不发请求，请求异常按无权限处理。
     */
    suspend fun checkPlaybackAccess(context: Context): AccessState {
        if (!AdFeatureConfigStore.get().playbackCheckEnabled) return AccessState.ALLOWED
        return try {
            val session = ConfigCodec.instance.getDeviceId(context)
            val vip = AccountApi.fetchVipStatus(session) as VipStatusData?
            Session.updateVipExpiredAt(vip?.effectiveVipExpiredAt.orEmpty())
            if (vip?.isVip == true) AccessState.ALLOWED else AccessState.EXPIRED
        } catch (error: Exception) {
            // Coroutine cancellation is rethrown so the caller's scope still cancels; every other
            // error falls through to EXPIRED.
            if (error is CancellationException) {
                throw error
            }
            Log.w("PlaybackGate", "Failed to refresh playback access", error)
            AccessState.EXPIRED
        }
    }
}
