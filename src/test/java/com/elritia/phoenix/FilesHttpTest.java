/*
 * Robolectric tests that start the game with GameStart.launch and GameStart.surface, then check
 * the engine's native calls as printed into the EngineOutput rule. The file checks cover the asset
 * and storage paths and the asset listing. The HTTP checks send requests through DCCore's
 * DCHttpManager to a local com.sun HttpServer that serve starts. Each of them polls with await
 * until the request is no longer in progress, then calls pump so the result reaches the engine.
 * The error-report checks put a RecordingHttpManager into DCCore.httpManager, so each report is
 * captured as a formatted string and nothing is sent.
 */
package com.elritia.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.elritia.americanfootball17.GameStart;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** Files and asset listing, the engine's HTTP requests and the queued error reports. */
@RunWith(RobolectricTestRunner.class)
public class FilesHttpTest {
    /**
     * Holds the engine's printed native calls; tests read them with take() and call it once before
     * the step they check, so startup lines are discarded.
     */
    @Rule
    public final EngineOutput engine = new EngineOutput();
    /**
     * Stays null in tests that never call serve, which is why stopServer checks it.
     */
    private HttpServer server;
    // What the local server received: "METHOD path", then the test's headers and the body.
    private final List<String> received = new ArrayList<String>();

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops at once without waiting for open exchanges, so the port is freed
            // before the next test.
            server.stop(0);
        }
    }

    // A local server: /echo answers 200 "hello", /missing 404 "missing", /created 201 "made", /empty 204,
    // /slow answers after 1.5 s.
    private String serve() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 uses the default; the real port
        // is read back when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                // The whole request body is read before anything is recorded or answered, so a
                // POST body is stored in one piece.
                for (int b; (b = in.read()) >= 0; ) body.write(b);
                // The handler runs on the server's own threads while the test reads the list, so
                // additions are grouped under the list's lock.
                synchronized (received) {
                    received.add(exchange.getRequestMethod() + " " + path);
                    // Only the two headers the tests set are recorded, so headers added by the
                    // client do not change the expected list.
                    for (String name : new String[] { "X-Game", "X-Level" }) {
                        if (exchange.getRequestHeaders().containsKey(name)) received.add(name + ": " + exchange.getRequestHeaders().getFirst(name));
                    }
                    // Nothing is added for an empty body, so a GET records only its method line
                    // and headers; POST /missing with "score=21" records [POST /missing,
                    // score=21].
                    if (body.size() > 0) received.add(body.toString());
                }
                if (path.equals("/slow")) {
                    // The 1.5 s pause is longer than the 300 ms timeout the timeout test gives
                    // /slow, so that request runs out of time before the answer.
                    try { Thread.sleep(1500); } catch (InterruptedException e) {}
                }
                // Any path not named here, such as /echo or /slow, gets 200.
                int code = path.equals("/missing") ? 404 : path.equals("/created") ? 201 : path.equals("/empty") ? 204 : 200;
                byte[] reply = (code == 404 ? "missing" : code == 201 ? "made" : code == 204 ? "" : "hello").getBytes();
                exchange.getResponseHeaders().add("Served-by", "test");
                // -1 tells HttpExchange there is no body, which a 204 needs; the other codes send
                // the exact length, for example 5 for "hello".
                exchange.sendResponseHeaders(code, code == 204 ? -1 : reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // Wait until the connection is no longer in progress.
    private static void await(DCHttpManager manager, int id) throws InterruptedException {
        // The wait gives up after 5 s without failing; the test's own status assertion then
        // reports a request that never finished.
        long deadline = System.currentTimeMillis() + 5000;
        while (manager.status(id) == DCHttpConnection.ConnectionState.CONNECTION_IN_PROGRESS.getValue() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    /** An http manager that only records what is handed to it, so no report leaves the machine. */
    private static final class RecordingHttpManager extends DCHttpManager {
        final List<String> requests = new ArrayList<String>();

        @Override
        public int request(String url, int method, byte[] requestHeaders, byte[] postData, int timeout, boolean callNative) {
            // Records "url METHOD timeout callNative", a newline, then the body; the method name
            // comes from the HttpMethod enum at the ordinal the caller passed.
            requests.add(url + " " + DCHttpConnection.HttpMethod.values()[method].getName() + " " + timeout + " " + callNative + "\n" + new String(postData));
            return requests.size() - 1;
        }
    }

    @Test
    public void theFileModuleSetsItsPathsAndListsTheAssets() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DCCore core = DCCore.getInstance();
        ApplicationInfo info = core.getApplication().getPackageManager().getApplicationInfo(core.getApplication().getPackageName(), 0);
        String out = engine.take();
        // The asset path is the APK's sourceDir, and storage is dataDir plus "/save", which must
        // exist as a folder.
        assertTrue(out.contains("engine: DCFile.nativeSetAssetPath(path=\"" + info.sourceDir + "\")"));
        assertTrue(out.contains("engine: DCFile.nativeSetStoragePath(path=\"" + info.dataDir + "/save\")"));
        assertTrue(out.contains("engine: DCFile.nativeRegisterPackFile(path=\"packres-android_core.png\", assetFile=true)"));
        assertTrue(new File(info.dataDir, "save").isDirectory());
        assertTrue(core.getDCFile().isExtraPackFilesInitialised());

        // Files in folders come out as "folder/file", with no leading slash.
        core.getDCFile().listAssetFiles(42L);
        out = engine.take();
        assertTrue(out.contains("engine: DCFile.nativeAddFile(mapAddress=42, path=\"images/clock_font.png\")"));
        // No listed path may start with a slash, and a folder on its own, such as "images", is
        // never listed.
        assertFalse(out.contains("path=\"/"));
        assertFalse(out.contains("path=\"images\""));
    }

    @Test
    public void aRequestCarriesItsHeaderLinesAndItsAnswerReachesTheEngine() throws Exception {
        String base = serve();
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DCHttpManager manager = DCCore.getInstance().getDCHttpManager();
        engine.take();
        // The header lines end in "\r\n" and then "\n", and the second has no space after its
        // colon; both still arrive as separate headers, with the value "3".
        int id = manager.request(base + "/echo", DCHttpConnection.HttpMethod.METHOD_GET.ordinal(), "X-Game: football\r\nX-Level:3\n".getBytes(), null, 5000, true);
        await(manager, id);
        assertEquals(DCHttpConnection.ConnectionState.CONNECTION_FINISHED_SUCCESS.getValue(), manager.status(id));
        // Before pump the connection reports success; pump is the call that hands the answer to
        // the engine.
        manager.pump();

        assertEquals("[GET /echo, X-Game: football, X-Level: 3]", received.toString());
        String out = engine.take();
        // length=5 is the size of "hello"; the headers that follow must include the server's
        // Served-by header.
        assertTrue(out, out.contains("engine: DCHttpManager.nativeOnConnectionComplete(connectionID=" + id + ", data=[4096], length=5, headers=["));
        assertTrue(out, out.contains("\"Served-by\", \"test\""));
        // After its answer has been delivered, the same id reads as CONNECTION_ERROR, not success.
        assertEquals(DCHttpConnection.ConnectionState.CONNECTION_ERROR.getValue(), manager.status(id));
    }

    @Test
    public void aPostSendsItsBodyAndAnErrorAnswerStillCompletesWithItsBody() throws Exception {
        String base = serve();
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DCHttpManager manager = DCCore.getInstance().getDCHttpManager();
        engine.take();
        int id = manager.request(base + "/missing", DCHttpConnection.HttpMethod.METHOD_POST.ordinal(), null, "score=21".getBytes(), 5000, true);
        await(manager, id);
        manager.pump();
        assertEquals("[POST /missing, score=21]", received.toString());
        // A 404 still goes to nativeOnConnectionComplete with its 7-byte body "missing", not to
        // nativeOnConnectionFailed.
        assertTrue(engine.take().contains("engine: DCHttpManager.nativeOnConnectionComplete(connectionID=" + id + ", data=[4096], length=7, headers=["));
    }

    @Test
    public void anyTwoHundredAnswerSucceedsAndAFinishedRequestKeepsItsAnswerPastItsTimeout() throws Exception {
        String base = serve();
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DCHttpManager manager = DCCore.getInstance().getDCHttpManager();
        engine.take();
        // 201, 204 and 200 all count as success: the lengths expected below are 4 for "made", 0
        // for the empty 204 and 5 for "hello".
        int created = manager.request(base + "/created", DCHttpConnection.HttpMethod.METHOD_POST.ordinal(), null, "score=21".getBytes(), 5000, true);
        int empty = manager.request(base + "/empty", DCHttpConnection.HttpMethod.METHOD_GET.ordinal(), null, null, 5000, true);
        int quick = manager.request(base + "/echo", DCHttpConnection.HttpMethod.METHOD_GET.ordinal(), null, null, 300, true);
        await(manager, created);
        await(manager, empty);
        await(manager, quick);
        // Sleeping past quick's 300 ms timeout shows that a request which already finished keeps
        // its success state.
        Thread.sleep(400);
        assertEquals(DCHttpConnection.ConnectionState.CONNECTION_FINISHED_SUCCESS.getValue(), manager.status(quick));
        manager.pump();

        String out = engine.take();
        assertTrue(out, out.contains("engine: DCHttpManager.nativeOnConnectionComplete(connectionID=" + created + ", data=[4096], length=4, headers=["));
        assertTrue(out, out.contains("engine: DCHttpManager.nativeOnConnectionComplete(connectionID=" + empty + ", data=[4096], length=0, headers=["));
        assertTrue(out, out.contains("engine: DCHttpManager.nativeOnConnectionComplete(connectionID=" + quick + ", data=[4096], length=5, headers=["));
    }

    @Test
    public void refusedTimedOutAndCancelledRequestsFail() throws Exception {
        String base = serve();
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DCHttpManager manager = DCCore.getInstance().getDCHttpManager();
        // Binding to a free port and closing it at once leaves a local port that nothing listens
        // on, so connecting to it is refused.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int closedPort = closed.getLocalPort();
        closed.close();
        engine.take();

        int refused = manager.request("http://127.0.0.1:" + closedPort + "/", DCHttpConnection.HttpMethod.METHOD_GET.ordinal(), null, null, 5000, true);
        int slow = manager.request(base + "/slow", DCHttpConnection.HttpMethod.METHOD_GET.ordinal(), null, null, 300, true);
        // Same target as refused, but with callNative false, so its failure must produce no engine
        // call.
        int quiet = manager.request("http://127.0.0.1:" + closedPort + "/", DCHttpConnection.HttpMethod.METHOD_GET.ordinal(), null, null, 5000, false);
        int cancelled = manager.request(base + "/echo", DCHttpConnection.HttpMethod.METHOD_GET.ordinal(), null, null, 5000, true);
        // Cancelling sets the error state at once, and the cancelled id never appears in the
        // engine output.
        manager.cancel(cancelled);
        assertEquals(DCHttpConnection.ConnectionState.CONNECTION_ERROR.getValue(), manager.status(cancelled));
        await(manager, refused);
        await(manager, slow);
        await(manager, quiet);
        assertEquals(DCHttpConnection.ConnectionState.CONNECTION_FINISHED_FAILED.getValue(), manager.status(refused));
        // A refused connection ends as FINISHED_FAILED, but a timed-out one as CONNECTION_ERROR;
        // both still reach nativeOnConnectionFailed.
        assertEquals(DCHttpConnection.ConnectionState.CONNECTION_ERROR.getValue(), manager.status(slow));
        manager.pump();

        String out = engine.take();
        assertTrue(out.contains("engine: DCHttpManager.nativeOnConnectionFailed(connectionID=" + refused + ")"));
        assertTrue(out.contains("engine: DCHttpManager.nativeOnConnectionFailed(connectionID=" + slow + ")"));
        // The closing parenthesis keeps quiet's id from matching the start of a longer id.
        assertFalse(out.contains("connectionID=" + quiet + ")"));
        assertFalse(out.contains("connectionID=" + cancelled));
    }

    @Test
    public void anErrorReportWaitsForTheModulesAndGoesOutOnTheFirstFrame() throws Exception {
        GameStart.launch();
        DCCore core = DCCore.getInstance();
        // Before the first frame there is no http manager, so the report is kept in a queue.
        core.sendErrorReport("Crash", "before start");
        assertNull(core.getDCHttpManager());
        RecordingHttpManager recorder = new RecordingHttpManager();
        // The recorder goes in before the first frame, so the queued report is captured by it.
        core.httpManager = recorder;
        GameStart.surface(1920, 1080, 2);
        assertEquals(1, recorder.requests.size());
        String sent = recorder.requests.get(0);
        // A report is a POST with a 30000 timeout and callNative false; its body is the package
        // name, the type, the message, then app details.
        assertTrue(sent, sent.startsWith("http://reports.example/reportruntimeerror POST 30000 false\ncom.elritia.americanfootball17\nCrash\nbefore start\nApp name: American Football("));

        // Once the modules are up, a report is handed over at once, without waiting for a frame.
        core.sendErrorReport("Warning", "after start");
        assertEquals(2, recorder.requests.size());
        assertTrue(recorder.requests.get(1).contains("\nWarning\nafter start\n"));
    }

    @Test
    public void queuedReportsWaitWhileAnErrorIsRaised() throws Exception {
        GameStart.launch();
        DCCore core = DCCore.getInstance();
        RecordingHttpManager recorder = new RecordingHttpManager();
        core.httpManager = recorder;
        core.sendErrorReport("Crash", "queued");
        // With error 3 raised, the first frame calls nativeUpdateError and the queued report is
        // held back.
        core.raiseError(3, "no network");
        GameStart.surface(1920, 1080, 1);
        assertTrue(engine.take().contains("engine: DCCore.nativeUpdateError()"));
        // Clearing code 4, which was never raised, leaves error 3 in place, so nothing is sent on
        // the next frame.
        core.clearError(4);
        GameStart.frames(1);
        assertTrue(recorder.requests.isEmpty());
        core.clearError(3);
        GameStart.frames(1);
        assertEquals(1, recorder.requests.size());
    }
}
