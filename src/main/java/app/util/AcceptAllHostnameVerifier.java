/*
 * Singleton hostname verifier that first passes the host name and session to
 * ImageDownloader.verifyHostname, then returns whatever the platform's default HttpsURLConnection
 * verifier decides for them.
 */
package app.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    /**
     * The private constructor leaves INSTANCE as the only shared verifier.
     */
    public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();

    private AcceptAllHostnameVerifier() {
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        ImageDownloader.verifyHostname(str, sSLSession);
        // Leaves the actual check to the platform's default verifier
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}
