/*
 * An X509TrustManager whose three checks are each passed on unchanged to the platform's default
 * trust manager. allowAllSSL installs, for every HttpsURLConnection in the process, a host name
 * verifier that calls the previous default and an SSL socket factory built on this manager.
 * Certificates and host names are therefore judged by the platform's own rules.
 */
package com.lorlania.network.volley;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates and host names as the platform does (Network.ALLOW_ALL_SSL); off in the app.
 */
public class HTTPSTrustManager implements X509TrustManager {

    private final X509TrustManager platform;

    public HTTPSTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // A factory initialised with a null KeyStore uses the system's default trust store; its
        // first manager is taken as the X.509 one.
        platform = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }

    public static void allowAllSSL() {
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // The old verifier is captured first, so the new default gives the same answer for each
        // host.
        HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> verifier.verify(hostname, session));
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new HTTPSTrustManager()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, and the defaults already changed above stay
            // in place.
            throw new IllegalStateException(e);
        }
    }
}
