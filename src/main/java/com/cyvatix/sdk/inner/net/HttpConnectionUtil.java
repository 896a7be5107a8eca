/*
 * Shared hostname verifier that passes each check to HttpsURLConnection's default verifier. The
 * default is looked up at each check, so later changes to it are followed.
 */
package com.cyvatix.sdk.inner.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpConnectionUtil {
    public static final HostnameVerifier DEFAULT_VERIFIER = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
}
