package com.mirabex.tunekast3;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the sample station documents of stubs/station on this machine, where the app's setting
 * station_profile_url points; documents put into {@link #overrides} replace or add files.
 */
public class StationServer {

    /**
     * Keys are paths without the leading slash, e.g. "profile.json". stop() clears them.
     */
    public static final Map<String, String> overrides = new HashMap<>();
    private static HttpServer server;

    public static synchronized void start() throws Exception {
        stop();
        // The port is fixed to 18080 on loopback; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/", exchange -> {
            // substring(1) drops the leading "/": "/a/b.json" is read as stubs/station/a/b.json,
            // relative to the working directory.
            String name = exchange.getRequestURI().getPath().substring(1);
            Path file = Paths.get("stubs/station", name);
            // An override wins over a file of the same name.
            byte[] body = overrides.containsKey(name) ? overrides.get(name).getBytes("UTF-8")
                    : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // A length of -1 sends a 404 with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        overrides.clear();
    }
}
