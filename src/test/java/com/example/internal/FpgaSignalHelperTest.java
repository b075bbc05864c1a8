/*
 * Checks FpgaSignalHelper against a local HttpServer on port 8080 that logs each request as method
 * plus URI and answers 200 with no body. JUnit 4 makes a new instance per test, and the server is
 * started before and stopped after each one, so requests holds only that test's calls.
 * Set-parameter tests compare the query as a set, so parameter order does not matter.
 */
package com.example.internal;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import org.junit.*;

public class FpgaSignalHelperTest {

    /**
     * The handler adds on a server thread while assertions read on the test thread.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer board;

    @Before
    public void startBoard() throws Exception {
        board = HttpServer.create(new InetSocketAddress(8080), 0);
        board.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        board.start();
    }

    @After
    public void stopBoard() {
        board.stop(0);
    }

    @Test
    public void startSendsFpgaStart() {
        FpgaSignalHelper.startSignalCollection("localhost");
        assertEquals(List.of("GET /action/fpgaStart"), requests);
    }

    @Test
    public void stopSendsFpgaStop() {
        FpgaSignalHelper.stopSignalCollection("localhost");
        assertEquals(List.of("GET /action/fpgaStop"), requests);
    }

    @Test
    public void setSendsCallerParametersAndDefaultTriggerDb() {
        FpgaSignalHelper.setSystemParameters("localhost", Map.of("gain", "4", "sample_rate", "1000"));
        // trigger_db=35 is not passed in, so the helper must add it as a default.
        assertEquals(Set.of("gain=4", "sample_rate=1000", "trigger_db=35"), sentSetQuery());
    }

    @Test
    public void setKeepsGivenTriggerDbAndAcceptsUnmodifiableMap() {
        FpgaSignalHelper.setSystemParameters("localhost", Map.of("trigger_db", "50"));
        assertEquals(Set.of("trigger_db=50"), sentSetQuery());
    }

    @Test
    public void failuresArePrintedNotThrown() {
        // With the server stopped, each call fails to connect; the test passes only if none of
        // them throws.
        board.stop(0);
        FpgaSignalHelper.startSignalCollection("localhost");
        FpgaSignalHelper.setSystemParameters("localhost", Map.of());
        FpgaSignalHelper.stopSignalCollection("localhost");
    }

    private Set<String> sentSetQuery() {
        assertEquals(1, requests.size());
        String[] request = requests.get(0).split("\\?");
        assertEquals("GET /action/fpgaSet", request[0]);
        // Set.of throws on duplicate elements, so a repeated parameter also fails the test.
        return Set.of(request[1].split("&"));
    }
}
