/*
 * Builds a config block the way the app expects to find it in an HTML page, and checks that the
 * loader extracts, verifies and reads it. The payload is signed with Ed25519 over a context
 * string, a NUL and the payload. The signature followed by the payload is then encrypted with
 * AES-GCM, using a second context string plus the header as associated data. The Base64 block is
 * the header, the 12-byte nonce and the ciphertext, placed between begin and end markers inside a
 * paragraph.
 */
package app.config

import com.google.gson.JsonParser
import com.soldaza.tv.testing.StubServerTest
import java.io.File
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigLoaderTest : StubServerTest() {
    @Test
    fun compactBinaryBlockInAnHtmlPageVerifies() {
        // The signing key and the AES key are read as hex strings from the stub server's data.
        val keys = JsonParser.parseString(File("stubs/data/keys.json").readText()).asJsonObject
        val payload = """{"v":1,"r":7,"a":["http://127.0.0.1:1"]}"""
        val signer = Signature.getInstance("Ed25519")
        signer.initSign(KeyFactory.getInstance("Ed25519").generatePrivate(PKCS8EncodedKeySpec(keys["signPrivateKeyPkcs8"].asString.decodeHex().toByteArray())))
        // The NUL keeps the context prefix apart from the payload, so the signature covers both
        // without ambiguity.
        signer.update(("TVAPP_ENDPOINT_CONFIG_V1:TVAPP:production:signature\u0000$payload").toByteArray())
        // Format byte 1, AES key slot 1, signing key slot 1 (assets/endpoints/endpointKeySlots.json).
        val header = byteArrayOf(1, 1, 1)
        val nonce = ByteArray(12)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keys["aesKey"].asString.decodeHex().toByteArray(), "AES"), GCMParameterSpec(128, nonce))
        // The header is bound as associated data, so changing any header byte makes the GCM tag
        // check fail.
        cipher.updateAAD("TVAPP_ENDPOINT_CONFIG_V1:TVAPP:production:A256GCM\u0000".toByteArray() + header)
        // The plaintext is the signature followed by the payload; an Ed25519 signature is always
        // 64 bytes long.
        val block = Base64.getEncoder().encodeToString(header + nonce + cipher.doFinal(signer.sign() + payload.toByteArray()))

        val loader = ApiClient.endpoints.configParser
        // loadConfig gets the whole page text, and its result goes to verifyAndRead, which returns
        // the parsed config.
        val config = loader.verifyAndRead(loader.loadConfig("<p>TVAPP_CONFIG_V1_BEGIN\n$block\nTVAPP_CONFIG_V1_END</p>"))
        // The payload's "r" of 7 and "a" list are expected back as revision and apiBaseUrls.
        assertEquals(7L, config.revision)
        assertEquals(listOf("http://127.0.0.1:1"), config.apiBaseUrls)
    }
}
