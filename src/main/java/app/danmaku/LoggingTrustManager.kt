package app.danmaku

import android.util.Log
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * SSL trust manager that logs a rejected server chain before passing the rejection on.
 */
class LoggingTrustManager(
    private val delegate: X509TrustManager
) : X509TrustManager {

    /**
     * Client checks go straight to the delegate with no logging.
     */
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        delegate.checkClientTrusted(chain, authType)
    }

    /**
     * The delegate makes the decision; this wrapper only adds a log line.
     */
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        try {
            delegate.checkServerTrusted(chain, authType)
        } catch (exception: CertificateException) {
            // A failed check is logged and the chain is rejected.
            val subject = chain.firstOrNull()?.subjectDN
            Log.w("PlayerActivity", "服务器证书校验失败（$subject）：${exception.message}")
            // Rethrowing keeps the delegate's rejection, so the connection fails exactly as it
            // would without the wrapper.
            throw exception
        }
    }

    /**
     * Issuers come from the delegate, so the accepted set is exactly its set.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
}
