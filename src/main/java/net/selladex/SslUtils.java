/*
 * Builds the TLS settings for HTTP clients. The default trust manager is taken from the platform
 * trust store when the class loads. buildSslConfig combines optional client keys from a BKS store
 * with trust managers made from X.509 certificate streams. When neither source is provided, it
 * falls back to the default trust manager. The result is an SSLSocketFactory together with the
 * X509TrustManager it was built with.
 */
package net.selladex;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.mivetra.ErrorLogger;

public class SslUtils {
    /**
     * Set during class initialisation; an exception thrown by systemTrustManager surfaces as
     * ExceptionInInitializerError the first time the class is used.
     */
    public static X509TrustManager defaultTrustManager = systemTrustManager();

    /**
     * Passing a null KeyStore to init makes the factory use the platform's default trusted
     * certificates.
     */
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager found; if there is none, the loop ends and the
            // IllegalStateException below is thrown.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Holds a socket factory and the trust manager used to build it, kept together so both can be
     * given to an HTTP client.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public static HostnameVerifier defaultHostnameVerifier = new SystemHostnameVerifier();

    /**
     * With the inputs set here (no key store and an empty certificate array), createKeyManagers
     * returns null and createTrustManagers returns null. The method therefore uses
     * defaultTrustManager and no client keys.
     */
    public static SslConfig buildSslConfig() {
        InputStream bksFile = null;
        InputStream[] cerFiles = new InputStream[0];
        SslConfig sslConfig = new SslConfig();
        try {
            KeyManager[] keyManagers = createKeyManagers(bksFile, null);
            TrustManager[] trustManagers = createTrustManagers(cerFiles);
            X509TrustManager trustManager;
            // A non-null array comes from certificates that loaded successfully; the first
            // X509TrustManager in it is chosen.
            if (trustManagers != null) {
                trustManager = null;
                int count = trustManagers.length;
                int i = 0;
                while (i < count) {
                    TrustManager candidate = trustManagers[i];
                    if (candidate instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) candidate;
                        break;
                    }
                    i++;
                }
            } else {
                trustManager = defaultTrustManager;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom makes
            // the context use its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslConfig.socketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = trustManager;
            return sslConfig;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null, meaning no client keys, if either the stream or the password is missing or if
     * loading fails for any reason. The same password unlocks both the store and its keys.
     */
    public static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        if (bksFile == null || password == null) {
            return null;
        }
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            ErrorLogger.logError(e);
            return null;
        }
    }

    /**
     * Returns null for a null or empty argument, or when any step throws; callers treat null as a
     * signal to use the default trust manager.
     */
    public static TrustManager[] createTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty in-memory key store that is filled
            // below.
            keyStore.load(null);
            int index = 0;
            for (InputStream certStream : certificates) {
                int nextIndex = index + 1;
                // Each certificate is stored under its position as the alias, so three streams
                // become entries "0", "1" and "2".
                keyStore.setCertificateEntry(Integer.toString(index), certificateFactory.generateCertificate(certStream));
                if (certStream != null) {
                    try {
                        // Each stream is closed right after it is parsed; a failure to close is
                        // logged but does not stop the remaining certificates.
                        certStream.close();
                    } catch (IOException e) {
                        ErrorLogger.logError(e);
                    }
                }
                index = nextIndex;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            ErrorLogger.logError(e);
            return null;
        }
    }
}
