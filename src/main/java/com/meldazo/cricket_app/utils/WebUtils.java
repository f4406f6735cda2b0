/*
 * Helpers for the tasks: a connectivity check, and GET, POST and DELETE calls that all go through
 * one method returning the reply body as a UTF-8 string.
 */
package com.meldazo.cricket_app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls for the tasks. A reply with an error status throws IOException, like a
 * failed connection.
 */
public class WebUtils {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String performGet(String url) throws IOException {
        return perform(url, "GET", null);
    }

    public static String performPost(String url, JSONObject jsonObject) throws IOException {
        // The JSON object is sent as its string form; a null object throws before any connection
        // opens.
        return perform(url, "POST", jsonObject.toString());
    }

    public static String performDelete(String url) throws IOException {
        return perform(url, "DELETE", null);
    }

    private static String perform(String url, String method, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            // A 15000 ms limit on both connecting and reading, so a stalled server ends in an
            // IOException rather than blocking the task.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // getInputStream throws IOException when the status is 400 or above, which is how
            // error replies become exceptions.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1; a 10000-byte reply arrives as
            // 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on failure, so the connection is released either way.
            connection.disconnect();
        }
    }
}
