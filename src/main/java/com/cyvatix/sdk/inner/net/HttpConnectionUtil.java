package com.cyvatix.sdk.inner.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpConnectionUtil {
    /**
     * Delegates every check to the platform default hostname verifier, so hostnames are still
     * verified.
     */
    public static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String arg0, SSLSession arg1) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
        }
    };
}
