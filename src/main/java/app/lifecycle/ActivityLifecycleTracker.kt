/*
 * Counts started activities so that the endpoint sync job runs in ApiClient.scope only while at
 * least one activity is started. The job is launched on the first start and cancelled when the
 * count returns to zero.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.config.ApiClient
import app.config.EndpointSyncJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 按已 started 的 Activity 计数控制同步任务：首个 Activity 启动时启动任务，计数归零时取消。
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    @JvmField
    var startedActivityCount = 0

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old count, so only the 0 to 1 transition launches the
        // job.
        if (startedActivityCount++ == 0) {
            val job = ApiClient.job
            // 仅在没有运行中的任务时重新启动
            if (job == null || !job.isActive) {
                ApiClient.job = ApiClient.scope.launch { EndpointSyncJob(0)(this) }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The pre-decrement fires on the 1 to 0 transition. Clearing the field lets the next first
        // start launch a fresh job.
        if (--startedActivityCount == 0) {
            ApiClient.job?.cancel()
            ApiClient.job = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
