package app.config

import android.content.Context
import android.os.Build
import android.util.Log
import com.kankan.tv.R
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Locale
import java.util.Random

/**
 * Adds signing and device headers to every request; when the build is TV-only, every request fails
 * before any header is built.
 */
class SignatureInterceptor(private val context: Context) : j6.q {
  private val isTvOnly: Boolean = r6.d_2.K(context)

  override fun a(chain: o6.g_2): j6.x_2 {
    if (isTvOnly) {
      throw StreamException(context.getString(R.string.tv_only_message))
    }
    val timestamp = System.currentTimeMillis()
    val deviceCode = ConfigCodec.deviceId(context)
    // The nonce starts with eight characters taken from the device hash, so part of it stays
    // stable per device.
    val fixedCode = w5.g_2.a0(8, sha256Hex(deviceCode))
    val randomCode: Random = SecureRandom()
    val randomCodeBuilder = StringBuilder()
    randomCodeBuilder.append(fixedCode)
    // Eight random decimal digits follow, giving a nonce of 8 fixed plus 8 random characters.
    repeat(8) {
      randomCodeBuilder.append(randomCode.nextInt(10))
    }
    val randomCodeStr = randomCodeBuilder.toString()
    // The fingerprint is computed once and cached; a fixed value is used if it cannot be computed
    val signStr = synchronized(ConfigCodec.fingerprintLock) {
      ConfigCodec.cachedFingerprint ?: try {
        ConfigCodec.computeFingerprint(context)
      } catch (e: Exception) {
        Log.e("SignatureFinger", "Failed to compute fingerprint", e)
        "SF-8ACE7836BEF3ACD224E0FF261C814629229366720CCB322EBB6B031CF11A4B13"
      }.also { ConfigCodec.cachedFingerprint = it }
    }
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      packageInfo.longVersionCode
    } else {
      @Suppress("DEPRECATION")
      packageInfo.versionCode.toLong()
    }
    val secretKey = SharedConfig.sharedSpec.a() as String
    // Fields are in alphabetical key order; the signature only matches if this exact order and
    // spelling are kept.
    val signatureRaw = "finger=$signStr&id=com.kankan.tv&nonce=$randomCodeStr&sk=$secretKey&time=$timestamp&v=$version"
    val signature = sha256Hex(signatureRaw)
    val builder = chain.e.i()
    builder.c("x-aid", "com.kankan.tv")
    builder.c("x-ave", version.toString())
    builder.c("x-time", timestamp.toString())
    builder.c("x-nonc", randomCodeStr)
    builder.c("x-sign", signature)
    // The device id is read again here rather than reusing deviceCode.
    builder.c("x-device-id", ConfigCodec.deviceId(context))
    builder.c("x-device-brand", r6.d_2.A(Build.BRAND ?: "unknown"))
    builder.c("x-device-model", r6.d_2.A(Build.MODEL ?: "unknown"))
    (builder.k as j6.n_2).i("x-client-type")
    (builder.k as j6.n_2).i("x-user-token")
    builder.c("x-update-id", "embedded")
    builder.c("Accept", "application/json")
    val token = Session.token?.takeIf { !it.isBlank() }
    if (token != null) {
      builder.c("x-user-token", token)
      builder.c("x-client-type", "tv")
    }
    return chain.b(builder.b())
  }

  companion object {
    fun sha256Hex(value: String): String {
      val digest = MessageDigest.getInstance("SHA-256")
      val bytes = digest.digest(value.toByteArray(Charsets.UTF_8))
      val sb = StringBuilder(bytes.size * 2)
      bytes.forEach { b ->
        val i = b.toInt() and 0xff
        // Pads single-digit bytes, e.g. 0x0A becomes "0A", so the result is always 64 hex
        // characters.
        if (i < 0x10) sb.append('0')
        sb.append(Integer.toHexString(i))
      }
      // Locale.ROOT keeps the upper-casing independent of the device locale.
      return sb.toString().uppercase(Locale.ROOT)
    }
  }
}
