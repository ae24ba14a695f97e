/*
 * Combines two X509 trust managers so a server certificate chain is accepted when either one
 * trusts it, trying primary first. Client chains are checked by primary alone, and the accepted
 * issuers are those of both managers combined.
 */
package app.config

import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class FallbackTrustManager(
    @JvmField val primary: X509TrustManager,
    @JvmField val fallback: X509TrustManager
) : X509TrustManager {

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        primary.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        try {
            primary.checkServerTrusted(chain, authType)
        } catch (primaryException: CertificateException) {
            try {
                fallback.checkServerTrusted(chain, authType)
            } catch (fallbackException: CertificateException) {
                // When both managers reject the chain, the primary's error is thrown with the
                // fallback's error attached as suppressed.
                primaryException.addSuppressed(fallbackException)
                throw primaryException
            }
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return primary.acceptedIssuers + fallback.acceptedIssuers
    }
}
