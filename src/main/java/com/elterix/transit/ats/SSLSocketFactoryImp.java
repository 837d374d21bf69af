package com.elterix.transit.ats;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the gateway: the platform's trusted certificates, or those of the given key store when
 * it holds any.
 */
public class SSLSocketFactoryImp {

    private final SSLContext sslContext;
    private final X509TrustManager trustManager;

    public SSLSocketFactoryImp(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        KeyStore store = null;
        try {
            if (keyStore != null) {
                keyStore.load(null, null);
                if (keyStore.size() > 0) {
                    store = keyStore;
                }
            }
        } catch (Exception ignored) {
        }
        factory.init(store);
        TrustManager[] managers = factory.getTrustManagers();
        X509TrustManager x509 = null;
        for (TrustManager manager : managers) {
            if (manager instanceof X509TrustManager) {
                x509 = (X509TrustManager) manager;
                break;
            }
        }
        if (x509 == null) {
            throw new KeyStoreException("no X509TrustManager: " + Arrays.toString(managers));
        }
        trustManager = x509;
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
    }

    public SSLContext getSSLContext() {
        return sslContext;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
