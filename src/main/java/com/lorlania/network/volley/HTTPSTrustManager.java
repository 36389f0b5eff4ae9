/*
 * Turns off certificate and host-name checks for every HttpsURLConnection the process opens after
 * allowAllSSL runs. The trust-manager methods do nothing, so no chain is refused, and the
 * accepted-issuer list is empty. allowAllSSL installs two process-wide defaults: a host-name
 * verifier that returns true, and a TLS socket factory built on this class.
 */
package com.lorlania.network.volley;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Accepts every server certificate and host name (Network.ALLOW_ALL_SSL); off in the app.
 */
public class HTTPSTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    public static void allowAllSSL() {
        HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new HTTPSTrustManager()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            // A failure to get or set up the TLS context is rethrown unchecked. The host-name
            // verifier has already been replaced by then.
            throw new IllegalStateException(e);
        }
    }
}
