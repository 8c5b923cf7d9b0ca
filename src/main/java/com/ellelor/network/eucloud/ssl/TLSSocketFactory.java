/*
 * Builds an SSL socket factory that presents a client certificate from a PKCS12 key store and
 * trusts the platform's default certificate authorities. The no-argument constructor reads the
 * store from the app's assets, while the other reads a file from the app's private storage with a
 * caller-supplied password. Every socket-creating method asks the delegate for the socket and then
 * limits its enabled protocols to TLSv1.1 and TLSv1.2. getTrustManager hands out the same trust
 * manager the context was built with, so a client needing both a factory and a trust manager can
 * get a matching pair.
 */
package com.ellelor.network.eucloud.ssl;

import androidx.annotation.Nullable;

import app.util.AppUtils2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TLSSocketFactory extends SSLSocketFactory {
    public static final String KEY_STORE_TYPE_P12 = "PKCS12";
    public static final String FILE04 = "04IHEALTHFACTORY.p12";
    public static final String KEY_PASS04 = "KEYSTORE_PASSWORD_PLACEHOLDER";
    /**
     * Set on every constructor path, either to the key-store-backed context's factory or to the
     * platform default; all socket and cipher-suite calls go through it.
     */
    public SSLSocketFactory delegate;
    /**
     * Holds exactly one X509TrustManager once generateTrustManagers succeeds; stays null if a
     * checked exception is thrown before that.
     */
    public TrustManager[] trustManagers;

    public TLSSocketFactory() {
        try {
            // Must run before sslContext.init, which reads the trustManagers field; an
            // IllegalStateException from it is not caught here and escapes the constructor.
            this.generateTrustManagers();
            // 创建KeyStore对象
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);
            // 从 assets 读取密钥库
            InputStream ksIn = AppUtils2.appContext.getAssets().open(FILE04);
            // 加载密钥库
            keyStore.load(ksIn, KEY_PASS04.toCharArray());
            SSLContext sslContext = SSLContext.getInstance("TLS");
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
            // The same password unlocks the store and each private key, so a key protected by a
            // different password raises UnrecoverableKeyException and the catch falls back to the
            // default factory.
            keyManagerFactory.init(keyStore, KEY_PASS04.toCharArray());
            // Passing null for SecureRandom lets the provider use its default randomness source.
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagers, null);
            this.delegate = sslContext.getSocketFactory();
        } catch (CertificateException | UnrecoverableKeyException | IOException | KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
            // Without a usable client certificate, sockets are made as the callers make them when
            // no OTP is stored: the platform's TLS, with the same trust and no certificate.
            this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }

    public TLSSocketFactory(String certPassword) {
        try {
            this.generateTrustManagers();
            // 创建KeyStore对象
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);
            // Reads from the app's private files directory; a missing file throws an IOException
            // and leads to the default factory below.
            InputStream ksIn = new FileInputStream(AppUtils2.appContext.getFileStreamPath("03cert.p12"));
            // A wrong certPassword fails here or at init and falls back; a null certPassword
            // throws NullPointerException, which the catch does not cover.
            keyStore.load(ksIn, certPassword.toCharArray());
            SSLContext sslContext = SSLContext.getInstance("TLS");
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
            keyManagerFactory.init(keyStore, certPassword.toCharArray());
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagers, null);
            this.delegate = sslContext.getSocketFactory();

        } catch (CertificateException | UnrecoverableKeyException | IOException | KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
            // Without a usable client certificate, sockets are made as the callers make them when
            // no OTP is stored: the platform's TLS, with the same trust and no certificate.
            this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }

    private Socket enableTLSOnSocket(Socket socket) {
        // Null or non-SSL sockets pass through unchanged.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    private void generateTrustManagers() throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted CA set.
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        } else {
            this.trustManagers = trustManagers;
        }
    }


    @Override
    public Socket createSocket() throws IOException {
        // The unconnected socket gets its protocols set before the caller connects it.
        return enableTLSOnSocket(this.delegate.createSocket());
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites are passed through; only protocols are narrowed.
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Nullable
    public X509TrustManager getTrustManager() {
        // The cast holds because generateTrustManagers stores only a one-element array whose entry
        // is an X509TrustManager.
        return (X509TrustManager) trustManagers[0];
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket s; autoClose decides whether closing the TLS
        // socket also closes s.
        return enableTLSOnSocket(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLSOnSocket(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLSOnSocket(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLSOnSocket(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(this.delegate.createSocket(address, port, localAddress, localPort));
    }
}
