package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration

/**
 * isNonTvDevice needs both checks to fail. headerValue keeps one character per char, so an emoji's
 * surrogate pair becomes two '_'.
 */
object DeviceUtils {
    /** A TV reports the television UI mode or the leanback feature; anything else is refused. */
    @JvmStatic
    fun isNonTvDevice(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK != Configuration.UI_MODE_TYPE_TELEVISION &&
            !context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

    /** OkHttp takes only tab and printable ASCII in a header value; other characters become '_'. */
    @JvmStatic
    fun headerValue(value: String): String = value.map { if (it == '\t' || it in ' '..'~') it else '_' }.joinToString("")
}
