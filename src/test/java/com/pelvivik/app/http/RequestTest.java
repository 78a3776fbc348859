/*
 * Tests the app's request layer against two servers: the one the app is configured with, and a
 * local HttpServer that answers every path with status 500 and the body "error". Each test gets a
 * fresh failing server, which is started before it and stopped after it. A test points the app at
 * that server in one of two ways: it writes the server's port into the server-URL preference and
 * clears AppUrls.cachedBaseUrl, or it passes the server's URL straight to HttpClient. Callbacks
 * collect answers into lists, and the test waits with waitFor until the expected count arrives
 * before asserting.
 */
package com.pelvivik.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvivik.app.AppTestBase;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.http.analysis.MMInvestorsResponseAnalysis;
import com.pelvivik.app.http.analysis.MMNeedCommentResponseAnalysis;
import com.pelvivik.app.http.analysis.MMNeedResponseAnalysis;
import com.pelvivik.app.http.base.MMRequestAsyncTask;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpClient;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.framework.HttpRequestListener;
import com.pelvivik.app.http.request.MMNewsTypeRequest;
import com.pelvivik.app.image.SharedPrefsUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request layer under every job: answers reach their own caller, and server errors count as failures. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest extends AppTestBase {
    private HttpServer failing;

    @Before
    public void startFailingServer() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through
        // getAddress().getPort(). A backlog of 0 selects the system default.
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            // The declared length of 5 equals the byte length of "error", so the body is sent with
            // a fixed length, not chunked.
            ex.sendResponseHeaders(500, 5);
            ex.getResponseBody().write("error".getBytes());
            ex.close();
        });
        failing.start();
    }

    @After
    public void stopFailingServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges, so the next
        // test can start its own.
        failing.stop(0);
    }

    /**
     * Each callback writes "success " or "failure " followed by the result, so the asserts can
     * tell from the prefix which callback ran and what it received.
     */
    private static MMRequestAsyncTask.MMResponseHandler into(List<String> answers) {
        return new MMRequestAsyncTask.MMResponseHandler() {
            public void asyncTaskSuccess(String result) {
                answers.add("success " + result);
            }

            public void asyncTaskFailure(String result) {
                answers.add("failure " + result);
            }
        };
    }

    @Test
    public void multipartAnswersReachTheirOwnCallerAndServerErrorsFail() throws Exception {
        List<String> first = new ArrayList<>(), second = new ArrayList<>();
        MMRequestAsyncTask one = new MMRequestAsyncTask(into(first));
        one.executeAsyncTask("info_type", null);
        // The first task runs to its end before the server URL changes, so its request can only go
        // to the configured server.
        one.get();
        SharedPrefsUtil.putString(PrefKeys.serverUrlKey, "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        // The cached base address is cleared so that the next request reads the preference just
        // written; without this, the second task would still reach the configured server.
        AppUrls.cachedBaseUrl = null;
        MMRequestAsyncTask two = new MMRequestAsyncTask(into(second));
        two.executeAsyncTask("info_type", null);
        two.get();
        // Callbacks can arrive after get() returns, so the test waits until the two lists hold two
        // answers between them.
        waitFor(() -> first.size() + second.size() == 2);
        assertTrue(first.toString(), first.size() == 1 && first.get(0).startsWith("success {"));
        // The failure text must begin with the HTTP status, here 500 from the failing server.
        assertTrue(second.toString(), second.size() == 1 && second.get(0).startsWith("failure 500"));
    }

    @Test
    public void serverErrorsGiveTheirConnectionBack() {
        List<String> answers = new ArrayList<>();
        HttpRequestListener listener = new HttpRequestListener() {
            public void onStartHttpRequest(HttpRequestHandler h) {
            }

            public void onSuccessHttpRequest(HttpRequestHandler h, BaseResponse r) {
                answers.add("success");
            }

            public void onFinishHttpRequest(HttpRequestHandler h) {
            }

            public void onFailureHttpRequest(HttpRequestHandler h, Throwable error) {
                answers.add("failure");
            }
        };
        // Any path on the failing server answers 500, so all three of these requests must fail.
        String down = "http://127.0.0.1:" + failing.getAddress().getPort() + "/api/info_type";
        // Each failing request is awaited before the next one starts. The fourth request goes to
        // the real URL, and by this test's name it can only succeed if the three failed requests
        // gave their connections back.
        for (int i = 1; i <= 3; i++) {
            MMNewsTypeRequest request = new MMNewsTypeRequest();
            request.setRequestListener(listener);
            HttpClient.getInstance(app()).get(down, request);
            // The loop counter is copied into n because the lambda needs an effectively final
            // value.
            int n = i;
            waitFor(() -> answers.size() == n);
        }
        MMNewsTypeRequest request = new MMNewsTypeRequest();
        request.setRequestListener(listener);
        HttpClient.getInstance(app()).get(request.getURL(), request);
        waitFor(() -> answers.size() == 4);
        assertEquals("[failure, failure, failure, success]", answers.toString());
    }

    @Test
    public void parsersTakeAbsentListsAndCodes() {
        // This is an envelope with code 10000 that is deliberately left open with a trailing
        // comma, so each case below can append its own "result" and closing brace.
        String ok = "{\"message\":{\"message_code\":10000,\"message_content\":\"ok\"},";
        String investor = "{\"amount\":5,\"avatar_url\":\"false\",\"investor\":\"a\",\"scale\":\"1\",\"time\":\"t\",\"user_id\":\"2\",\"is_show\":\"1\"}";
        MMInvestorsResponseAnalysis investors = new MMInvestorsResponseAnalysis(ok + "\"result\":{\"gengtous\":[" + investor + "]}}");
        assertEquals(1, investors.getinvestorsEntity().getInvestors().size()); // no zhutous list: nobody leads
        // A null result must still parse, and the message content must still be readable.
        assertEquals("ok", new MMNeedResponseAnalysis(ok + "\"result\":null}").getMessageContent());
        assertEquals("ok", new MMNeedCommentResponseAnalysis(ok + "\"result\":{\"title\":\"t\"}}").getMessageContent());
        // An envelope without a message_code must not count as a success.
        assertTrue(!new MMNeedResponseAnalysis("{\"message\":{\"message_content\":\"no code\"}}").isSuccess());
    }
}
