/*
 * Validates and decodes configuration input: a per-install device id, checked URL lists taken from
 * Gson arrays, a SHA-256 fingerprint of the app signing certificate, and a Base64 decoder with a
 * strict Base64URL wrapper. EndpointConfig carries a revision together with the three URL lists.
 * Validation failures surface as IllegalArgumentException from require or toHttpUrl, so a bad
 * entry rejects the whole list. The device id is cached in a companion field shared by all
 * ConfigCodec instances.
 */
package app.config

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.security.MessageDigest
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl
import okio.ByteString.Companion.toByteString

/** 入口配置：版本号与各类地址列表。 */
data class EndpointConfig(
    val revision: Long,
    val apiBaseUrls: List<String>?,
    val otaOrigins: List<String>?,
    val configUrls: List<String>?,
)

class ConfigCodec {
    @Synchronized
    fun getDeviceId(context: Context): String {
        // The id is looked up in the memory cache, then in preferences, and only then created as
        // "uuid-" plus a random UUID. A stored empty string counts as absent.
        deviceId?.let { return it }
        val preferences = context.getSharedPreferences("tvcloud_device", Context.MODE_PRIVATE)
        val stored = preferences.getString("device_uuid", null)
        if (!stored.isNullOrEmpty()) {
            deviceId = stored
            return stored
        }
        val generated = "uuid-" + UUID.randomUUID()
        // apply writes asynchronously, and the in-memory field set next serves later calls even
        // before the write lands.
        preferences.edit().putString("device_uuid", generated).apply()
        deviceId = generated
        return generated
    }

    /**
     * Every entry must be HTTPS, or also plain http when allowSchemeless is set, and must have no
     * user info and no query. requireRoot additionally demands path "/" and no fragment.
     */
    fun validateUrlList(
        value: JsonElement?,
        allowSchemeless: Boolean = false,
        requireRoot: Boolean = false,
        allowEmpty: Boolean = false,
        keepTrailingSlash: Boolean = false,
    ): List<String> {
        require(value is JsonArray)
        val array = value.asJsonArray
        // The list must hold 1 to 8 entries, or 0 to 8 with allowEmpty. The count is checked
        // before distinct, so duplicates count toward the limit.
        require(array.size() in (if (allowEmpty) 0 else 1)..8)
        return array.map { item ->
            require(item is JsonPrimitive && item.isString)
            val rawUrl = item.asString
            require(rawUrl.length <= 2048)
            // The 2048-character limit is checked before trim, so surrounding spaces count toward
            // it. toHttpUrl throws IllegalArgumentException for text it cannot parse.
            val url = rawUrl.trim().toHttpUrl()
            require((url.isHttps || allowSchemeless) && url.username.isEmpty() && url.password.isEmpty() && url.query == null)
            if (requireRoot) {
                require(url.encodedPath == "/" && url.fragment == null)
            }
            if (keepTrailingSlash) {
                url.toString()
            } else {
                // OkHttp prints a root URL ending in "/", which is removed unless
                // keepTrailingSlash is set, so distinct compares the normalized forms.
                url.toString().removeSuffix("/")
            }
        }.distinct()
    }

    companion object {
        @JvmField
        val instance = ConfigCodec()

        @JvmField
        val alternateInstance = ConfigCodec()

        @JvmField
        @Volatile
        var deviceId: String? = null

        @JvmField
        @Volatile
        var cachedValue: String? = null

        /**
         * Returns "SF-" followed by 64 uppercase hex digits of the SHA-256 of the first
         * certificate's bytes. From API 28 the certificates come from signingInfo, using the
         * current signers when there are several and the signing history otherwise. If no
         * certificate is found, a fixed string is returned.
         */
        @JvmStatic
        fun getAppSignatureHash(context: Context): String {
            val packageInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES,
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(
                    context.packageName,
                    android.content.pm.PackageManager.GET_SIGNATURES,
                )
            }
            val signingCertificates = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                val signingInfo = packageInfo.signingInfo
                if (signingInfo == null) {
                    null
                } else if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            } else {
                @Suppress("DEPRECATION")
                packageInfo.signatures
            }
            if (signingCertificates.isNullOrEmpty()) {
                return "SF-8ACE7836BEF3ACD224E0FF261C814629229366720CCB322EBB6B031CF11A4B13"
            }

            // 取首个签名证书的 SHA-256，转为大写十六进制。
            val digest = MessageDigest.getInstance("SHA-256").digest(signingCertificates[0].toByteArray())
            val hex = buildString(digest.size * 2) {
                for (byte in digest) {
                    val value = byte.toInt() and 0xFF
                    // Single-digit bytes are padded, so 0x0A yields "0a", which becomes "0A" after
                    // uppercase.
                    if (value < 0x10) append('0')
                    append(value.toString(16))
                }
            }.uppercase()
            return "SF-$hex"
        }

        @JvmStatic
        fun decodeBase64UrlStrict(value: String): ByteArray {
            // '=', '+' and '/' fail the alphabet check. A length with remainder 1 is rejected
            // because one leftover character cannot form a byte.
            require(Regex("[A-Za-z0-9_-]+").matches(value) && value.length % 4 != 1)
            val decoded = decodeBase64(value)
            val reencoded = decoded
                .toByteString()
                .base64Url()
                .trimEnd('=')
            // Re-encoding without padding must reproduce the input exactly, which rejects
            // non-canonical tails. For example, "QR" decodes to one byte but re-encodes as "QQ",
            // because R's low bits are dropped.
            require(reencoded == value) { "Base64URL 编码不规范" }
            return decoded
        }

        @JvmStatic
        fun decodeBase64(value: String): ByteArray {
            // Trailing padding and whitespace are cut here. Inner whitespace is skipped in the
            // loop, and both the '+'/'/' and '-'/'_' alphabets are accepted.
            val normalized = value.trimEnd('=', '\n', '\r', ' ', '\t')
            // Six bits per character, rounded down, is an upper bound on the output size. Room
            // left unused by inner whitespace is trimmed by copyOf at the end.
            val output = ByteArray((normalized.length * 6L / 8L).toInt())
            var buffer = 0
            var bits = 0
            var length = 0

            for (character in normalized) {
                val code = character.code
                val value = when (code) {
                    in 'A'.code..'Z'.code -> code - 'A'.code
                    in 'a'.code..'z'.code -> code + 26 - 'a'.code
                    in '0'.code..'9'.code -> code + 52 - '0'.code
                    '+'.code, '-'.code -> 62
                    '/'.code, '_'.code -> 63
                    '\n'.code, '\r'.code, ' '.code, '\t'.code -> continue
                    else -> throw IllegalArgumentException("Base64 编码无效")
                }
                // Each character adds 6 bits, and every fourth character completes 24 bits that
                // are written as three bytes. Only bits 0 to 23 are read, so older bits shifted
                // above them do not matter.
                buffer = (buffer shl 6) or value
                bits++
                if (bits % 4 == 0) {
                    output[length++] = (buffer shr 16).toByte()
                    output[length++] = (buffer shr 8).toByte()
                    output[length++] = buffer.toByte()
                }
            }

            // Two leftover characters give one byte and three give two, while one leftover holds
            // only 6 bits and is rejected. For example, "TWE" leaves 18 bits, which are shifted to
            // 24 so "Ma" is emitted.
            when (bits % 4) {
                0 -> Unit
                2 -> {
                    buffer = buffer shl 12
                    output[length++] = (buffer shr 16).toByte()
                }
                3 -> {
                    buffer = buffer shl 6
                    output[length++] = (buffer shr 16).toByte()
                    output[length++] = (buffer shr 8).toByte()
                }
                else -> throw IllegalArgumentException("Base64 编码无效")
            }
            return if (length == output.size) output else output.copyOf(length)
        }
    }
}

/**
 * True only for a numeric JSON primitive equal to one by value, so 1, 1.0 and 1e0 qualify while
 * the string "1" does not.
 */
fun JsonElement?.isNumberOne(): Boolean =
    this != null && this is JsonPrimitive && this.asJsonPrimitive.isNumber &&
        this.asBigDecimal.compareTo(BigDecimal.valueOf(1)) == 0

fun JsonObject.getRequiredString(field: String): String {
    val element = this.get(field)
    // A missing field, JSON null, a non-primitive or a non-string value all raise
    // IllegalArgumentException naming the field.
    if (element == null || element !is JsonPrimitive || !element.asJsonPrimitive.isString) {
        throw IllegalArgumentException("配置字段 $field 无效")
    }
    return element.asString
}
