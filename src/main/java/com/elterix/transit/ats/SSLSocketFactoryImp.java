/*
 * Builds a TLS context for gateway connections whose trust decisions come from the given key store
 * when it can be loaded and holds at least one entry, and otherwise from the platform's default
 * trust store. Checks are not cached: every server or client check builds a fresh trust manager
 * from the same store, so changes to the platform's trusted certificates are seen on the next
 * connection.
 */
package com.elterix.transit.ats;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the gateway: the certificates of the given key store when it holds any, else the
 * platform's trusted certificates as they are configured when a connection is made.
 */
public class SSLSocketFactoryImp {

    private final SSLContext sslContext;
    private final X509TrustManager trustManager;

    /**
     * A store that was never loaded throws on size(), so it is loaded empty first. A failure
     * anywhere in this probing, or an empty store, leaves the store null, which makes the factory
     * fall back to the platform defaults.
     */
    public SSLSocketFactoryImp(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        KeyStore store = null;
        try {
            if (keyStore != null) {
                try {
                    keyStore.size();
                } catch (KeyStoreException notLoaded) {
                    keyStore.load(null, null);
                }
                if (keyStore.size() > 0) {
                    store = keyStore;
                }
            }
        } catch (Exception ignored) {
        }
        final KeyStore trusted = store;
        // Built once here so the constructor throws NoSuchAlgorithmException or KeyStoreException
        // at once, instead of at the first handshake.
        trustManager(trusted);
        trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                current().checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                current().checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return current().getAcceptedIssuers();
            }

            // Any later failure to build the delegate surfaces as IllegalStateException, because
            // the trust manager methods cannot throw the checked exceptions.
            private X509TrustManager current() throws IllegalStateException {
                try {
                    return trustManager(trusted);
                } catch (NoSuchAlgorithmException | KeyStoreException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        sslContext = SSLContext.getInstance("TLS");
        // No key managers means no client certificate is offered, and a null SecureRandom selects
        // the default source.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
    }

    /**
     * Returns the first X509 manager the factory yields and throws KeyStoreException if there is
     * none.
     */
    private static X509TrustManager trustManager(KeyStore store) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("no X509TrustManager");
    }

    public SSLContext getSSLContext() {
        return sslContext;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
