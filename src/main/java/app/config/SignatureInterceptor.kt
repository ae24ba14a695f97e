/*
 * Runs for each OkHttp request. It builds a 16-character nonce and reads or computes the cached
 * app fingerprint under a lock on ConfigCodec. It joins fingerprint, app id, nonce, shared key
 * value, time and version code into one string and sets its SHA-256 hex with device and version
 * headers. Token headers are stripped, then re-added only for a non-blank session token.
 */
package app.config

import android.content.Context
import android.os.Build
import android.util.Log
import com.kankan.tv.R
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Locale
import java.util.Random
import okhttp3.Interceptor
import okhttp3.Response
import app.util.DeviceUtils

/**
 * Adds signing and device headers to every request; on a device that is not a TV, every request fails
 * before any header is built.
 */
class SignatureInterceptor(private val context: Context) : Interceptor {
  /**
   * Checked once when the interceptor is built, and later requests reuse the result.
   */
  private val isNonTvDevice: Boolean = DeviceUtils.isNonTvDevice(context)

  override fun intercept(chain: Interceptor.Chain): Response {
    if (isNonTvDevice) {
      throw NonTvDeviceException(context.getString(R.string.tv_only_message))
    }
    val timestamp = System.currentTimeMillis()
    val deviceCode = ConfigCodec.instance.getDeviceId(context)
    // The nonce is the first 8 hex characters of the device ID's hash plus 8 random digits, e.g.
    // "3FA1B2C4" + "09281734".
    val fixedCode = sha256Hex(deviceCode).take(8)
    val randomCode: Random = SecureRandom()
    val randomCodeBuilder = StringBuilder()
    randomCodeBuilder.append(fixedCode)
    repeat(8) {
      randomCodeBuilder.append(randomCode.nextInt(10))
    }
    val randomCodeStr = randomCodeBuilder.toString()
    // The fingerprint is computed once and cached; a fixed value is used if it cannot be computed
    val signStr = synchronized(ConfigCodec) {
      // A failed computation caches the fallback too, so it is not retried.
      ConfigCodec.cachedValue ?: try {
        ConfigCodec.getAppSignatureHash(context)
      } catch (e: Exception) {
        Log.e("SignatureFinger", "Failed to compute fingerprint", e)
        "SF-8ACE7836BEF3ACD224E0FF261C814629229366720CCB322EBB6B031CF11A4B13"
      }.also { ConfigCodec.cachedValue = it }
    }
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      packageInfo.longVersionCode
    } else {
      @Suppress("DEPRECATION")
      packageInfo.versionCode.toLong()
    }
    // The cast throws if the shared value is not a String, which fails the request.
    val secretKey = SharedConfig.sharedSpec.value as String
    // Keys stay in alphabetical order, and any change to order, separators or a value changes the
    // hash.
    val signatureRaw = "finger=$signStr&id=com.kankan.tv&nonce=$randomCodeStr&sk=$secretKey&time=$timestamp&v=$version"
    val signature = sha256Hex(signatureRaw)
    val builder = chain.request().newBuilder()
    builder.header("x-aid", "com.kankan.tv")
    builder.header("x-ave", version.toString())
    builder.header("x-time", timestamp.toString())
    builder.header("x-nonc", randomCodeStr)
    builder.header("x-sign", signature)
    builder.header("x-device-id", ConfigCodec.instance.getDeviceId(context))
    builder.header("x-device-brand", DeviceUtils.headerValue(Build.BRAND ?: "unknown"))
    builder.header("x-device-model", DeviceUtils.headerValue(Build.MODEL ?: "unknown"))
    // Values the caller set for these two headers are dropped first.
    builder.removeHeader("x-client-type")
    builder.removeHeader("x-user-token")
    builder.header("x-update-id", "embedded")
    builder.header("Accept", "application/json")
    val token = Session.token?.takeIf { !it.isBlank() }
    if (token != null) {
      builder.header("x-user-token", token)
      builder.header("x-client-type", "tv")
    }
    return chain.proceed(builder.build())
  }

  companion object {
    /**
     * Each byte becomes two uppercase hex digits, zero-padded: 0x0A gives "0" + "a", uppercased to
     * "0A", so the result has 64 characters.
     */
    fun sha256Hex(value: String): String {
      val digest = MessageDigest.getInstance("SHA-256")
      val bytes = digest.digest(value.toByteArray(Charsets.UTF_8))
      val sb = StringBuilder(bytes.size * 2)
      bytes.forEach { b ->
        val i = b.toInt() and 0xff
        if (i < 0x10) sb.append('0')
        sb.append(Integer.toHexString(i))
      }
      return sb.toString().uppercase(Locale.ROOT)
    }
  }
}
