/*
 * Fetches a url and returns its response body as UTF-8 text, either as a plain request or after
 * sending a JSON body. Both get and post go through request, with get passing null to mean no
 * body. The connection is closed once the call ends, whether it succeeds or throws.
 */
package com.facebook;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The speed-test SDK's HTTP client: a page by GET, a JSON body's answer by POST.
 */
public class SpeedTestHttpClient {

    public String get(String url) throws IOException {
        return request(url, null);
    }

    public String post(String url, String json) throws IOException {
        return request(url, json);
    }

    /**
     * A null json writes nothing, so HttpURLConnection keeps its default GET; a non-null json
     * turns on output, which makes it send a POST.
     */
    private String request(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are in milliseconds, so 10 s each; a stalled connect or read throws
        // SocketTimeoutException to the caller.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // For an error status such as 404, getInputStream throws IOException, so error
            // responses reach the caller as exceptions rather than as body text.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Only the n bytes read are copied, so a 10000-byte body arrives as 8192 bytes and
                // then 1808, and -1 ends the loop.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            // Runs even when writing the body or reading the response throws.
            connection.disconnect();
        }
    }
}
