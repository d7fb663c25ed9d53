/*
 * Tests IssueRelay against a local HttpServer that queues each posted body and answers 200, with
 * the server URL pointed at it. Before each test the issues folder is emptied, so file counts
 * reflect only that test. awaitBackground waits for queued background tasks, and posts are taken
 * from the queue with a timeout.
 */
package com.bugtags.library.issue.relay;

import static org.junit.Assert.*;

import com.bugtags.library.biz.SdkSettings;
import com.bugtags.library.utils.AsyncExecutor;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class IssueRelayTest {
    private final IssueRelay relay = IssueRelay.getInstance();
    private final BlockingQueue<String> posted = new LinkedBlockingQueue<>();
    /**
     * The same folder that Issue writes its files to.
     */
    private final File issues = new File(System.getProperty("java.io.tmpdir"), "issues");
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the URL below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next return the whole body at once.
            posted.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        SdkSettings.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/issues");
        issues.mkdirs();
        for (File saved : issues.listFiles()) {
            saved.delete();
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void awaitBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The executor runs tasks in order on one thread, so this latch counts down only after
        // every task queued before it has run.
        AsyncExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private String nextPost() throws InterruptedException {
        return posted.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void builtIssueReachesCallback() throws Exception {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        relay.buildIssueAsync(1, (source, issue) -> results.add(source));
        // The relay is expected to pass itself as the callback's source.
        assertSame(relay, results.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void savedIssueStaysOnDevice() throws Exception {
        relay.saveIssueAsync(relay.buildIssue(1));
        awaitBackground();
        assertEquals(1, issues.list().length);
        assertNull(posted.poll());
    }

    @Test
    public void submittedIssueIsUploadedOrDiscarded() throws Exception {
        relay.submitIssueAsync(relay.buildIssue(1));
        awaitBackground();
        assertNotNull(nextPost());
        assertEquals(0, issues.list().length);

        // With the server stopped the upload cannot succeed, yet the test still expects no file
        // left in the folder.
        server.stop(0);
        relay.submitIssueAsync(relay.buildIssue(1));
        awaitBackground();
        assertEquals(0, issues.list().length);
    }

    @Test
    public void feedbackIsSentWithItsText() throws Exception {
        // Null feedback is expected to post nothing, so the first post received must be the one
        // carrying the second text.
        relay.submitFeedback(null);
        relay.submitFeedback("it froze");
        assertTrue(nextPost().contains("\"feedback\":\"it froze\""));
    }

    @Test
    public void crashIsSavedWithAppendixOrElseSent() throws Exception {
        File log = File.createTempFile("crash", ".log");
        SdkSettings.setAppendixEnabled(true);
        relay.setExceptionAppendixHandler(log::getPath);
        // With appendices on and the file present, this crash is expected to be saved at once and
        // not posted.
        relay.handleException(Thread.currentThread(), new IllegalStateException("with file"));
        assertEquals(1, issues.list().length);
        assertNull(posted.poll());

        // Once the file is gone, the next crash is expected to be posted with its stack trace in
        // the body.
        log.delete();
        relay.handleException(Thread.currentThread(), new IllegalStateException("no file"));
        assertTrue(nextPost().contains("IllegalStateException: no file"));
    }

    @Test
    public void reportedExceptionIsSentWithStackTrace() throws Exception {
        relay.reportException(new IllegalArgumentException("bad input"));
        assertTrue(nextPost().contains("IllegalArgumentException: bad input"));
    }
}
