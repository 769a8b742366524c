/*
 * Supplies TLS pieces for the HTTP client: an X509 trust manager, a socket factory built on it,
 * and a hostname verifier. The trust manager looks up the platform's default X509 trust manager
 * once per instance. It forwards every check and the accepted-issuer list to that manager, so
 * certificate decisions are the system trust store's. The verifier likewise forwards to the
 * default HTTPS hostname verifier.
 */
package app.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertificates implements X509TrustManager {
    /**
     * Set during construction, so a missing platform manager fails at construction with
     * IllegalStateException.
     */
    private final X509TrustManager platformTrustManager = platformTrustManager();

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            // The first X509 manager the factory returns is used, and any others are ignored.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Throws CertificateException when the platform manager rejects the chain, which aborts
        // the handshake.
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    public static SSLSocketFactory createSslSocketFactory(TrustAllCertificates trustManager) {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are passed, so this context presents no client certificate.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // After any failure the stack trace is printed and null is returned, so callers must check
        // for null before using the result.
        return sSLSocketFactory;
    }

    public static HostnameVerifier trustAllHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Uses the platform's default hostname verification.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
