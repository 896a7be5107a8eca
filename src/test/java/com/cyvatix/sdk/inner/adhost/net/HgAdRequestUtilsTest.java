/*
 * Runs a local JDK HttpServer whose reply body the test swaps between calls and points
 * Constants.serverUrl at it, so every HgAdRequestUtils call below reaches that server. answer()
 * turns each asynchronous callback into the word "success" or "failure" for assertion. The server
 * is stopped in the finally block, whatever the assertions do.
 */
package com.cyvatix.sdk.inner.adhost.net;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.cyvatix.sdk.SdkTestBase;
import com.cyvatix.sdk.ads.manager.model.HgAdEntity;
import com.cyvatix.sdk.inner.utils.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Test;

public class HgAdRequestUtilsTest extends SdkTestBase {

    /** A server answer without its state object, or one that is not Base64 at all, ends in onFailure. */
    @Test
    public void answersOutsideTheServersFormatEndInOnFailure() throws Exception {
        // Reply body shared with the handler: the test sets it before a call and the handler reads
        // it on each exchange.
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back from the server's address to
        // build serverUrl.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.get().getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 encoding, not the character count,
            // so it matches what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        // serverUrl is a static field, so every request made below goes to this local server.
        Constants.serverUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            HgAdRequestUtils utils = new HgAdRequestUtils();
            HgAdEntity info = new HgAdEntity();
            info.setSourceId("1011");
            info.setReqId("1");
            info.setTypeId("1");

            // Valid Base64 of JSON that has a data object but no state object.
            body.set(Base64.encodeToString("{\"data\":{\"listId\":\"101\"}}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            assertEquals("failure", answer(callback -> utils.loadAdSources(activity, "splash", callback)));

            // A body that is not Base64 at all; each of the five request methods must report it
            // through onFailure.
            body.set("<html>403 Forbidden</html>");
            assertEquals("failure", answer(callback -> utils.loadAdSources(activity, "splash", callback)));
            assertEquals("failure", answer(callback -> utils.reportAdList(activity, "101", Collections.singletonList(info), callback)));
            assertEquals("failure", answer(callback -> utils.reportAdOpened(activity, info, callback)));
            assertEquals("failure", answer(callback -> utils.reportAdClicked(activity, info, callback)));
            assertEquals("failure", answer(callback -> utils.reportAdCompleted(activity, info, callback)));
        } finally {
            http.stop(0);
        }
    }

    private String answer(Consumer<HgAdRequestUtils.HgAdRequestCallback> request) {
        AtomicReference<String> result = new AtomicReference<>();
        request.accept(new HgAdRequestUtils.HgAdRequestCallback() {
            @Override
            public void onSuccess(String rst) {
                result.set("success");
            }

            @Override
            public void onFailure(String err) {
                result.set("failure");
            }
        });
        // Blocks until one of the two callbacks has run, then returns the word it stored.
        waitFor(() -> result.get() != null);
        return result.get();
    }
}
