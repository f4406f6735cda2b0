// Stand-in for the Facebook SDK's GraphRequest, doing the real work over HTTP: it sends
// https://graph.facebook.com/v2.5/<path> with the parameters and the access token as a query string
// (GET, DELETE) or a form body (POST), and makes a GraphResponse of the reply: the JSON object, or
// the "error" object of an HTTP 4xx/5xx reply. executeAndWait runs on the calling thread and calls
// the callback there too; executeAsync runs on a background thread and calls back on the main
// thread. The JVM's proxy settings decide where the request really goes.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class GraphRequest {

    private static final String GRAPH_URL = "https://graph.facebook.com/v2.5/";

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public GraphResponse executeAndWait() {
        GraphResponse response = send();
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    /**
     * Returns nothing and starts a plain Thread per call, where the SDK's executeAsync returns a
     * GraphRequestAsyncTask.
     */
    public void executeAsync() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = send();
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCompleted(response);
                        }
                    });
                }
            }
        }, "GraphRequest " + graphPath).start();
    }

    private GraphResponse send() {
        try {
            String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
            String form = encodeParameters();
            boolean hasBody = httpMethod == HttpMethod.POST;
            URL url = new URL(GRAPH_URL + path + (hasBody || form.isEmpty() ? "" : "?" + form));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setRequestMethod(httpMethod.name());
                if (hasBody) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();
                }
                int status = connection.getResponseCode();
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                String raw = in == null ? "" : readAll(in);
                return toResponse(status, raw);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return new GraphResponse(null, null, new FacebookRequestError(-1, -1, "IOException", e.toString()));
        }
    }

    private String encodeParameters() throws IOException {
        StringBuilder form = new StringBuilder();
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value != null) {
                appendField(form, key, String.valueOf(value));
            }
        }
        if (accessToken != null && !parameters.containsKey("access_token")) {
            appendField(form, "access_token", accessToken.getToken());
        }
        return form.toString();
    }

    private static void appendField(StringBuilder form, String key, String value) throws IOException {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private static GraphResponse toResponse(int status, String raw) {
        Object body;
        try {
            body = new JSONTokener(raw).nextValue();
        } catch (JSONException e) {
            body = null;
        }
        JSONObject object = body instanceof JSONObject ? (JSONObject) body : null;
        JSONObject error = object == null ? null : object.optJSONObject("error");
        if (error != null || status >= 400) {
            FacebookRequestError requestError = error == null
                    ? new FacebookRequestError(status, -1, null, raw)
                    : new FacebookRequestError(status, error.optInt("code", -1),
                    error.optString("type", null), error.optString("message", null));
            return new GraphResponse(raw, null, requestError);
        }
        return new GraphResponse(raw, object, null);
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
