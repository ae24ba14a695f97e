/*
 * Turns a fetched configuration document into a verified EndpointConfig in two stages. loadConfig
 * unwraps one of three inputs: a JSON envelope, an HTML page, or text carrying one marked block.
 * For the encrypted forms it decrypts with AES-256-GCM through decrypt. verifyAndRead then checks
 * an Ed25519 signature over the payload and parses the revision and URL lists. loadConfig's
 * versioned output carries exactly the formatVersion, keyId, payload and signature fields that
 * verifyAndRead reads, so the calls go in that order.
 */
package app.config

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.soldaza.tv.data.local.ApiResultMapper
import java.security.Signature
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.i2p.crypto.eddsa.EdDSAEngine
import net.i2p.crypto.eddsa.EdDSAPublicKey
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable
import net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.toByteString

/**
 * aesKeySlots and signKeySlots hold key ids, not key material: a one-byte slot number maps to an
 * id that is then looked up in aesKeys or verifyKeys, whose values are hex strings.
 */
class ConfigLoader(
    @JvmField val verifyKeys: LinkedHashMap<String, String>,
    @JvmField val aesKeys: LinkedHashMap<String, String>,
    @JvmField val aesKeySlots: LinkedHashMap<String, String>,
    @JvmField val signKeySlots: LinkedHashMap<String, String>
) {

    companion object {
        @JvmField
        val codec = ConfigCodec()
    }

    fun loadConfig(document: String): JsonObject {
        // Size limits count UTF-8 bytes, not characters; this 524288-byte cap applies to the raw
        // document before any parsing.
        require(document.toByteArray(Charsets.UTF_8).size <= 524288) {
            "配置页面过大"
        }

        val configEnvelope: JsonObject
        if (document.trim().startsWith("{")) {
            val envelope = JsonParser.parseString(document).asJsonObject
            // An object with version or algorithm is treated as an encrypted envelope; any other
            // object is returned unchanged for verifyAndRead, under the tighter 65536-byte cap.
            if (envelope.has("version") || envelope.has("algorithm")) {
                configEnvelope = envelope
            } else {
                require(document.toByteArray(Charsets.UTF_8).size <= 65536)
                return envelope
            }
        } else {
            // Any '<' followed by a letter, '/' or '!' marks the document as HTML, so its text is
            // extracted before the marker search; otherwise the document is searched as it is.
            val plaintext = if (Pattern.compile("</?[a-z!]", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                    .matcher(document).find()
            ) {
                extractHtml(document)
            } else {
                document
            }

            // Converting to a set lets repeated identical blocks pass, while zero blocks or
            // differing blocks fail the next check.
            val versionedBlocks = Regex("""TVAPP_CONFIG_V1_BEGIN([\s\S]*?)TVAPP_CONFIG_V1_END""")
                .findAll(plaintext)
                .map { ApiResultMapper(7)(it) as String }
                .toSet()
            require(versionedBlocks.size == 1) { "配置标记缺失或包含不同的配置块" }
            val versionedBlock = versionedBlocks.first()
            require(versionedBlock.length <= 131072)

            val binary = ConfigCodec.decodeBase64(versionedBlock)
            // An empty decode has no first byte, so it takes the non-versioned path and then fails
            // the '{' check.
            val isVersionedMagic = binary.firstOrNull()?.toInt() == 1

            if (isVersionedMagic) {
                // Layout: format byte, AES key slot, signing key slot, 12-byte nonce, then ciphertext with tag.
                require(binary.size in 96 until 65632)
                // Bytes are masked to 0..255 before becoming string keys, and slot 0 is rejected
                // for both keys.
                val aesKeySlot = (binary[1].toInt() and 0xFF).toString()
                val signingKeySlot = (binary[2].toInt() and 0xFF).toString()
                require(aesKeySlot != "0" && signingKeySlot != "0")

                val aesKey = aesKeySlots[aesKeySlot] ?: throw IllegalArgumentException("未知 AES 密钥槽位")
                val verifyKeyId = signKeySlots[signingKeySlot] ?: throw IllegalArgumentException("未知签名密钥槽位")

                // The 96..65631 byte range is 15 header and nonce bytes plus 81..65616 bytes of
                // ciphertext. After the 16-byte tag, that leaves a 64-byte signature and 1..65536
                // payload bytes.
                val iv = binary.copyOfRange(3, 15)
                val ciphertextAndTag = binary.copyOfRange(15, binary.size)

                val aadPrefix = "TVAPP_ENDPOINT_CONFIG_V1:TVAPP:production:A256GCM\u0000".toByteArray(Charsets.UTF_8)
                // Authenticating the format byte and both slot bytes together with the fixed
                // prefix makes any change to them fail the GCM tag check in decrypt.
                val aadSuffix = binary.copyOfRange(0, 3)
                // aesKey is the key id taken from aesKeySlots; decrypt resolves it through
                // aesKeys.
                val plainData = decrypt(aesKey, iv, ciphertextAndTag, aadPrefix + aadSuffix)

                val result = JsonObject().apply {
                    addProperty("formatVersion", 1)
                    addProperty("keyId", verifyKeyId)
                    // The decrypted data is the 64-byte signature followed by the UTF-8 payload;
                    // the signature is re-encoded as hex so verifyAndRead decodes it the same way
                    // as the JSON form.
                    addProperty("payload", String(plainData.copyOfRange(64, plainData.size), Charsets.UTF_8))
                    addProperty("signature", plainData.copyOfRange(0, 64).toByteString().hex())
                }
                require(result.toString().toByteArray(Charsets.UTF_8).size <= 65536)
                return result
            } else {
                val config = String(binary, Charsets.UTF_8).trim()
                require(config.startsWith("{")) { "配置格式无效" }
                configEnvelope = JsonParser.parseString(config).asJsonObject
            }
        }

        // The envelope here came either from the JSON branch or from a decoded block that began
        // with '{'; both must declare version 1 and A256GCM.
        require(configEnvelope["version"].isNumberOne() && configEnvelope.getRequiredString("algorithm") == "A256GCM")

        val encryptKeyId = configEnvelope.getRequiredString("encKeyId")
        // encKeyId goes into both the AAD and the aesKeys lookup, so it is limited to 1..64
        // letters, digits, '_' or '-'.
        require("[A-Za-z0-9_-]{1,64}".toRegex().matches(encryptKeyId))

        val iv = ConfigCodec.decodeBase64(configEnvelope.getRequiredString("nonce"))
        val ciphertextAndTag = ConfigCodec.decodeBase64(configEnvelope.getRequiredString("ciphertext"))
        // 17..65552 bytes is the 16-byte tag plus 1..65536 bytes of plaintext.
        require(ciphertextAndTag.size in 17 until 65553)

        // The AAD binds the key id, so ciphertext relabelled with another encKeyId fails
        // authentication.
        val aad = "TVAPP_CONFIG_V1:A256GCM:$encryptKeyId".toByteArray(Charsets.UTF_8)
        val decrypted = decrypt(encryptKeyId, iv, ciphertextAndTag, aad)
        return JsonParser.parseString(String(decrypted, Charsets.UTF_8)).asJsonObject
    }

    /**
     * Accepts either the compact envelope built by loadConfig (formatVersion present) or a plain
     * one; both need payload, signature and keyId.
     */
    fun verifyAndRead(envelope: JsonObject): EndpointConfig {
        val isVersioned = envelope.has("formatVersion")
        require(!isVersioned || envelope["formatVersion"].isNumberOne())

        val payload = envelope.getRequiredString("payload")
        require(payload.toByteArray(Charsets.UTF_8).size <= 65536)

        val signature = envelope.getRequiredString("signature")
        // At most 128 hex characters decode to at most 64 bytes; the size check below then demands
        // exactly 64.
        require(signature.length <= 128)

        val signatureBytes = signature.decodeHex().toByteArray()
        val verifyKeyId = envelope.getRequiredString("keyId")
        val publicKeyHex = verifyKeys[verifyKeyId] ?: throw IllegalArgumentException("未知签名密钥")
        val publicKeyBytes = publicKeyHex.decodeHex().toByteArray()

        // Ed25519 needs a 32-byte public key and a 64-byte signature; other lengths are rejected
        // before verification.
        require(signatureBytes.size == 64 && publicKeyBytes.size == 32)

        val verifier: Signature = EdDSAEngine()
        verifier.initVerify(EdDSAPublicKey(EdDSAPublicKeySpec(publicKeyBytes, EdDSANamedCurveTable.ED_25519_CURVE_SPEC)))

        // Compact payloads are signed with a prefix ending in a NUL byte, so a signature made for
        // one form does not verify as the other.
        val signingMessage = (if (isVersioned) "TVAPP_ENDPOINT_CONFIG_V1:TVAPP:production:signature\u0000" else "") + payload
        verifier.update(signingMessage.toByteArray(Charsets.UTF_8))

        require(verifier.verify(signatureBytes)) { "配置签名验证失败" }

        // The payload JSON is parsed only after the signature has passed.
        val parsedPayload = JsonParser.parseString(payload).asJsonObject

        val revision: Long
        val apiBaseUrlsElement: JsonElement?
        val otaOriginsElement: JsonElement?
        val configUrlsElement: JsonElement?

        if (isVersioned) {
            require(isVersionOneKeys(parsedPayload))
            val rev = parsedPayload["r"]
            require(rev is JsonPrimitive && rev.isNumber)
            // Non-integral numbers or numbers too large for a Long throw during conversion; the
            // range check then keeps 1 through 9007199254740991.
            revision = rev.asBigInteger.longValueExact().also { require(it in 1L until 9007199254740992L) }
            apiBaseUrlsElement = parsedPayload["a"]
            otaOriginsElement = parsedPayload["o"]
            configUrlsElement = parsedPayload["s"]
        } else {
            // Plain payloads must state schemaVersion 1, project TVAPP and channel production; the
            // compact form carries these only in the signing prefix.
            require(parsedPayload["schemaVersion"].isNumberOne() && parsedPayload.getRequiredString("project") == "TVAPP" && parsedPayload.getRequiredString("channel") == "production") { "配置项目或通道不匹配" }
            val rev = parsedPayload["revision"]
            require(rev is JsonPrimitive && rev.isNumber)
            revision = rev.asBigInteger.longValueExact().also { require(it in 1L until 9007199254740992L) }
            apiBaseUrlsElement = parsedPayload["apiBaseUrls"]
            otaOriginsElement = parsedPayload["otaOrigins"]
            configUrlsElement = parsedPayload["configUrls"]
        }

        // At least one of the API or OTA lists must exist; any list left absent becomes null in
        // EndpointConfig.
        require(apiBaseUrlsElement != null || otaOriginsElement != null) { "配置缺少 API 地址" }

        // Each list uses different validation options: API entries may lack a scheme, OTA entries
        // must be roots, and config URLs use the defaults.
        val apiBaseUrls = apiBaseUrlsElement?.let { codec.validateUrlList(it, allowSchemeless = true) }
        val otaBaseUrls = otaOriginsElement?.let { codec.validateUrlList(it, requireRoot = true) }
        val configUrls = configUrlsElement?.let { codec.validateUrlList(it) }

        return EndpointConfig(revision, apiBaseUrls, otaBaseUrls, configUrls)
    }

    // Compact payload: version must be 1 and only the short keys are allowed.
    private fun isVersionOneKeys(parsedPayload: JsonObject): Boolean =
        parsedPayload["v"].isNumberOne() && parsedPayload.keySet().all { it in listOf("v", "r", "a", "o", "s", "e") }

    /**
     * keyId names an aesKeys entry, whose hex value must decode to 32 bytes, and the nonce must be
     * 12 bytes. A wrong key, altered AAD or tampered data makes doFinal throw AEADBadTagException
     * instead of returning data.
     */
    fun decrypt(keyId: String, iv: ByteArray, ciphertextAndTag: ByteArray, aad: ByteArray): ByteArray {
        val keyHex = aesKeys[keyId] ?: throw IllegalArgumentException("未知 AES 密钥")
        val keyBytes = keyHex.decodeHex().toByteArray()

        require(keyBytes.size == 32 && iv.size == 12)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), GCMParameterSpec(128, iv))
        cipher.updateAAD(aad)
        return cipher.doFinal(ciphertextAndTag)
    }

    // Reduces an HTML page to its text: skips comments, declarations, raw-text elements
    // and template content, and starts a new line at block tags.
    private fun extractHtml(document: String): String {
        val builder = StringBuilder()
        val tagMatcher = HtmlUtil.tagPattern.matcher(document)
        var position = 0
        // A positive templateDepth means the scan is inside template elements, whose text is
        // dropped.
        var templateDepth = 0
        outer@ while (position < document.length) {
            val tagStart = document.indexOf('<', position)
            if (tagStart < 0) {
                if (templateDepth == 0) {
                    builder.append(HtmlUtil.decodeEntities(document.substring(position)))
                }
                break
            }
            if (templateDepth == 0) {
                builder.append(HtmlUtil.decodeEntities(document.substring(position, tagStart)))
            }
            if (document.startsWith("<!--", tagStart)) {
                val commentEnd = document.indexOf("-->", tagStart + 4)
                // An unterminated comment consumes the rest of the document; for 'a<!--x-->b' the
                // comment is skipped and the result is 'ab'.
                position = if (commentEnd < 0) document.length else commentEnd + 3
            } else if (document.startsWith("<!", tagStart) || document.startsWith("<?", tagStart)) {
                val declarationEnd = document.indexOf(">", tagStart)
                position = if (declarationEnd < 0) document.length else declarationEnd + 1
            } else if (tagMatcher.region(tagStart, document.length).lookingAt()) {
                val tagName = requireNotNull(tagMatcher.group(2)).lowercase(Locale.ROOT)
                val isClosing = tagMatcher.group(1) == "/"
                // Ignored elements are skipped up to their matching close tag. Each '</name'
                // candidate is re-matched as a full tag so a longer name with the same prefix is
                // not taken. With no close tag, the rest of the document is skipped.
                if (!isClosing && HtmlUtil.ignoredTags.contains(tagName)) {
                    val closingMatcher = HtmlUtil.tagPattern.matcher(document)
                    var closeIndex = document.indexOf("</$tagName", tagMatcher.end(), ignoreCase = true)
                    while (closeIndex >= 0) {
                        if (closingMatcher.region(closeIndex, document.length).lookingAt() &&
                            closingMatcher.group(2).equals(tagName, ignoreCase = true)
                        ) {
                            position = closingMatcher.end()
                            continue@outer
                        }
                        // Advancing by 2 moves past the '<' and '/' of the rejected candidate.
                        closeIndex = document.indexOf("</$tagName", closeIndex + 2, ignoreCase = true)
                    }
                    position = document.length
                    continue
                }
                if (tagName == "template") {
                    if (isClosing) {
                        templateDepth--
                        if (templateDepth < 0) {
                            // Unbalanced closing template tags are clamped so that later text is
                            // not hidden.
                            templateDepth = 0
                        }
                    } else {
                        templateDepth++
                    }
                } else if (templateDepth == 0 && HtmlUtil.blockTags.contains(tagName)) {
                    builder.append('\n')
                }
                position = tagMatcher.end()
            } else {
                // A '<' that does not start a recognized tag is kept as literal text, and scanning
                // resumes one character later.
                if (templateDepth == 0) {
                    builder.append('<')
                }
                position = tagStart + 1
            }
        }
        return builder.toString()
    }
}
