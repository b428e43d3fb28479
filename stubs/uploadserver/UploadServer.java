// A small working replacement for the app's upload endpoint, on the loopback address: it keeps the
// keys of the rows posted to /upload as a JSON array and answers how many of them were new.
package uploadserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UploadServer implements AutoCloseable {
    public final Set<String> keys = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public UploadServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = 200;
            String answer;
            try {
                JSONArray rows = new JSONArray(body);
                int inserted = 0;
                for (int i = 0; i < rows.length(); i++)
                    if (keys.add(rows.getJSONObject(i).getString("key")))
                        inserted++;
                answer = "{\"inserted\":" + inserted + "}";
            } catch (JSONException e) {
                status = 400;
                answer = "{\"error\":\"bad rows\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** The endpoint's address, for the uploader's setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
