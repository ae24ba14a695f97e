/*
 * Builds an X509 trust manager that pairs the platform's default trust store with one holding the
 * bundled roots in rootCertPaths, through FallbackTrustManager. If any bundled certificate fails
 * to load, the default manager alone is returned.
 */
package app.config

import android.content.Context
import android.util.Log
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TrustedRoots {
  @Volatile
  var trustManager: X509TrustManager? = null
  fun createTrustManager(context: Context): X509TrustManager {
    // Created outside the try, so a failure here propagates instead of falling back.
    val systemTrustManager = trustManagerFor(null)
    return try {
      val trustedCertificates = rootCertPaths.map { path ->
        context.assets.open(path).use { stream ->
          CertificateFactory.getInstance("X.509").generateCertificate(stream) as X509Certificate
        }
      }
      val trustedStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
        load(null, null)
        // Aliases follow list order: root-0, root-1.
        trustedCertificates.forEachIndexed { index, certificate ->
          setCertificateEntry("root-$index", certificate)
        }
      }
      FallbackTrustManager(systemTrustManager, trustManagerFor(trustedStore))
    } catch (error: Exception) {
      Log.w("TrustedRoots", "内置根证书加载失败，仅使用系统证书库", error)
      systemTrustManager
    }
  }

  /**
   * A null store selects the platform default, and single() throws unless exactly one X509 manager
   * is produced.
   */
  fun trustManagerFor(keyStore: KeyStore?): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(keyStore)
    return factory.trustManagers
      .filterIsInstance<X509TrustManager>()
      .single()
  }

  val rootCertPaths = listOf(
    "certs/isrg_root_x1.pem",
    "certs/isrg_root_x2.pem",
  )
}
