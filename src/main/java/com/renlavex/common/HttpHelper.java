/*
 * Sends blocking HTTP POSTs. Both request methods get their connection from open, which first
 * passes the URL through serverUrl. They then write a form or multipart body and read the reply
 * through readBody. Any exception, including an HTTP error status, is printed and turned into "",
 * so an empty reply and a failure look the same. The connection is always disconnected in finally.
 * Because the calls block, on Android they have to run off the main thread.
 */
package com.renlavex.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Synchronous HTTP POST requests. Each returns the reply body, or "" when the request fails.
 * <p>
 * The Java system property {@code app.server} (e.g. {@code http://127.0.0.1:8123}), when set,
 * replaces the scheme, host and port of every request URL; path and query stay.
 */
public class HttpHelper {

    private static final String CHARSET = "UTF-8";
    /**
     * Timeouts are in milliseconds: 15 s to connect and 30 s to wait for data.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * Form POST (application/x-www-form-urlencoded, UTF-8). Null params send an empty body.
     */
    public static String post(String url, HashMap<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // '&' goes only between pairs. {a:"1 2", b:null} gives "a=1+2&b=", because
                    // URLEncoder writes a space as '+'. HashMap gives no fixed pair order.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=');
                    if (entry.getValue() != null) {
                        body.append(URLEncoder.encode(entry.getValue(), CHARSET));
                    }
                }
            }
            conn = open(url);
            // Headers have to be set before getOutputStream, which opens the connection.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(CHARSET));
            out.close();
            // getInputStream throws for an error status such as 404, which ends in the catch and
            // the "" result.
            return readBody(conn);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * multipart/form-data POST: each param as a text part, each file as a file part under its key.
     */
    public static String multipartPost(String url, HashMap<String, String> params, HashMap<String, File> files) {
        HttpURLConnection conn = null;
        try {
            // The boundary is "----HttpHelper" followed by the current time in milliseconds.
            String boundary = "----HttpHelper" + System.currentTimeMillis();
            conn = open(url);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each part is a delimiter line, its headers, a blank line, then the value and
                    // a closing CRLF.
                    String head = "--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n";
                    out.write(head.getBytes(CHARSET));
                    if (entry.getValue() != null) {
                        out.write(entry.getValue().getBytes(CHARSET));
                    }
                    out.write("\r\n".getBytes(CHARSET));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    File file = entry.getValue();
                    // Guesses the MIME type from the file name, using application/octet-stream
                    // when the name gives none.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    String head = "--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName() + "\"\r\n"
                            + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n";
                    out.write(head.getBytes(CHARSET));
                    // copy closes the file stream even when reading or writing fails.
                    copy(new FileInputStream(file), out);
                    out.write("\r\n".getBytes(CHARSET));
                }
            }
            // The trailing "--" after the boundary ends the multipart body.
            out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
            out.close();
            return readBody(conn);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        conn.setRequestMethod("POST");
        // setDoOutput is needed before getOutputStream can be called, and it makes the request
        // carry a body.
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        return conn;
    }

    /**
     * Applies the {@code app.server} setting: its scheme, host and port replace the URL's own.
     */
    private static String serverUrl(String url) throws IOException {
        // Read on every request, so changing the property affects later requests.
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Trailing slashes are dropped because getFile's path already starts with '/'. A server
        // value ending in "/" joined with path "/a/b" and query "c=1" gives the server, then
        // "/a/b?c=1".
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // A malformed url throws MalformedURLException, an IOException, which the callers turn
        // into "".
        return server + new URL(url).getFile();
    }

    private static String readBody(HttpURLConnection conn) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(conn.getInputStream(), bytes);
        // The reply is always decoded as UTF-8, whatever charset the server declares.
        return new String(bytes.toByteArray(), CHARSET);
    }

    /** Copies all of in to out, then closes in. */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream; each pass writes only the n bytes actually read.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
