/*
 * An HTTP server on a free loopback port that serves byte arrays registered with put. Each request
 * is counted. A Range header is recorded and answered with 206 and the bytes from its start. Bytes
 * go out in 8 KB pieces with an optional pause between them, so a test can catch a download
 * midway. Static helpers build zip contents, give an MD5 hex digest and poll for a condition.
 */
package com.lanlalin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves files made in a test on 127.0.0.1, with byte ranges, and keeps the Range headers asked.
 */
public class LocalFileServer implements Closeable {
    private final HttpServer server;
    /**
     * Keyed by the path with its leading slash, as getPath returns it, so query strings play no
     * part.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    /**
     * Counts every request, 404s included.
     */
    public final AtomicInteger requests = new AtomicInteger();
    /** Pause after each 8 KB sent, to keep a download running for a while. */
    public volatile int chunkDelayMillis;

    public LocalFileServer() throws IOException {
        // Port 0 lets the system choose a free port; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        // A cached pool, so a delayed download does not hold up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String put(String name, byte[] content) {
        files.put("/" + name, content);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        byte[] body = files.get(exchange.getRequestURI().getPath());
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int start = 0;
        if (range != null) {
            ranges.add(range);
            // Only the start of "bytes=N-" is read and any end is ignored: "bytes=100-199" on a
            // 1000-byte file still sends bytes 100 to 999.
            start = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
            if (start >= body.length) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            // For start 100 of 1000 bytes this is "bytes 100-999/1000", and the length sent below
            // is 900.
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
        }
        // A zero length here makes HttpServer use chunked encoding, which is how an empty file is
        // sent with no range.
        exchange.sendResponseHeaders(range != null ? 206 : 200, body.length - start);
        try (OutputStream out = exchange.getResponseBody()) {
            // From start 0, a 20000-byte file goes out as 8192, 8192 and 3616 bytes.
            for (int i = start; i < body.length; i += 8192) {
                out.write(body, i, Math.min(8192, body.length - i));
                out.flush();
                if (chunkDelayMillis > 0) {
                    Thread.sleep(chunkDelayMillis);
                }
            }
        } catch (IOException | InterruptedException aborted) {
            // the client stopped reading
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** A zip of the given name and text pairs. */
    public static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // Arguments pair up as name then text; an odd count throws
            // ArrayIndexOutOfBoundsException on the last name.
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    public static String md5(byte[] content) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
            // Two lowercase hex digits per byte give a 32-character string.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Waits up to ten seconds for the condition. */
    public static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The condition is tested before the deadline each round, so it still passes if it
            // turns true at the last poll, 20 ms apart.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
