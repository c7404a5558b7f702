/*
 * Accepts an HTTPS host only when it is non-empty, equals the session's peer host and passes the
 * platform's default hostname verifier. Any exception counts as a rejection.
 */
package app.camera.listener;

import android.text.TextUtils;

import com.camera.function.main.ui.CameraApplication;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostMatchVerifier implements HostnameVerifier {
    /**
     * The application argument is not stored or used.
     */
    public HostMatchVerifier(CameraApplication cameraApplication) {
    }

    @Override
    public boolean verify(String host, SSLSession sessionWrapper) {
        try {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(sessionWrapper.getPeerHost())) {
                return false;
            }
            // The certificate must also be valid for the requested host
            return host.equals(sessionWrapper.getPeerHost())
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sessionWrapper);
        } catch (Exception ex) {
            return false;
        }
    }
}
