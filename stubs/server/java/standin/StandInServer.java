// Stand-in server (test code only) for the web services the app calls; see stubs/README.md.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in (test code only) for the web services the app calls: its own backend, the Facebook
 * Graph API, the Dailymotion API, Yahoo YQL, the ESPN feed and article pages, and MailChimp.
 * An HTTP proxy on 127.0.0.1 that serves plain requests with absolute URLs and ends CONNECT
 * tunnels with TLS (certificate made by the build with keytool), routes by host and path, and
 * answers from a data folder laid out as stubs/README.md describes. {@link #start(File)} points
 * this JVM at it; {@link #stop()} closes it.
 */
public final class StandInServer {
    private static final char[] PASS = "standin".toCharArray();
    private static final String[] PROPS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};
    private static final String JSON = "application/json; charset=UTF-8";
    private static final Pattern DAY = Pattern.compile("([+-]\\d+)T(.*)");
    private static final Pattern YQL = Pattern.compile("(?i)^\\s*select\\s+\\*\\s+from\\s+([\\w.]+)\\s*(?:\\(\\s*(\\d+)\\s*(?:,\\s*(\\d+)\\s*)?\\))?");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static SSLContext ssl;
    private static Certificate cert;

    private final File dir;
    private final ServerSocket listener;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final JsonArray pages, favorites, resources;
    private final JsonObject graph, dailymotion, yql;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> lists = new HashMap<>();
    private long lastFavoriteId;

    /** Starts the server on a free port of 127.0.0.1 with the given data folder and points this JVM at it. */
    public static StandInServer start(File dataDir) {
        try {
            StandInServer server = new StandInServer(dataDir);
            server.pointJvm();
            Thread thread = new Thread(server::accept, "standin-server");
            thread.setDaemon(true);
            thread.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Closes the server and its connections. The proxy settings keep pointing at its closed port,
     * so a request that is still on its way after a test fails here and never leaves the machine.
     */
    public void stop() {
        close(listener);
        for (Socket socket : open) {
            close(socket);
        }
    }

    private StandInServer(File dataDir) throws IOException {
        dir = dataDir;
        pages = read("pages.json", new JsonArray()).getAsJsonArray();
        favorites = read("favorites.json", new JsonArray()).getAsJsonArray();
        resources = read("resources.json", new JsonArray()).getAsJsonArray();
        graph = read("graph.json", new JsonObject()).getAsJsonObject();
        dailymotion = read("dailymotion.json", new JsonObject()).getAsJsonObject();
        yql = read("yql.json", new JsonObject()).getAsJsonObject();
        for (JsonElement user : read("users.json", new JsonArray()).getAsJsonArray()) {
            users.put(userId(user.getAsJsonObject()), user.getAsJsonObject());
        }
        for (JsonElement favorite : favorites) {
            try {
                lastFavoriteId = Math.max(lastFavoriteId, Long.parseLong(str(favorite, "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part in numbering new ones
            }
        }
        for (Map.Entry<String, JsonElement> list : read("mailchimp.json", new JsonObject()).getAsJsonObject().entrySet()) {
            Set<String> addresses = new LinkedHashSet<>();
            for (JsonElement address : list.getValue().getAsJsonArray()) {
                addresses.add(address.getAsString().toLowerCase(Locale.ROOT));
            }
            lists.put(list.getKey(), addresses);
        }
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    private JsonElement read(String name, JsonElement absent) throws IOException {
        File file = new File(dir, name);
        return file.isFile() ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : absent;
    }

    private void pointJvm() throws IOException {
        synchronized (StandInServer.class) {
            if (ssl == null) {
                ssl = context();
            }
        }
        String port = String.valueOf(listener.getLocalPort());
        for (String prop : PROPS) {
            System.setProperty(prop, prop.endsWith("Host") ? "127.0.0.1" : port);
        }
        SSLContext.setDefault(ssl);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                return cert.equals(session.getPeerCertificates()[0]);
            } catch (IOException e) {
                return false;
            }
        });
    }

    /** TLS with the build's key (target/test-classes/standin/standin.p12), trusting only its certificate. */
    private static SSLContext context() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/standin.p12")) {
            if (in == null) {
                throw new IOException("standin/standin.p12 is not on the class path: build with mvn test-compile");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASS);
            cert = keys.getCertificate("standin");
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("standin", cert);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASS);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                open.add(socket);
                Thread thread = new Thread(() -> connection(socket), "standin-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection: proxy requests with absolute URLs, or a CONNECT tunnel ended with TLS. */
    private void connection(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String tunnel = null;
            for (String line; (line = line(in)) != null; ) {
                if (line.isEmpty()) {
                    continue;
                }
                String[] request = line.split(" ");
                Map<String, String> head = new HashMap<>();
                for (String header; (header = line(in)) != null && !header.isEmpty(); ) {
                    int colon = header.indexOf(':');
                    head.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
                if (request[0].equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    tunnel = request[1].replaceFirst(":\\d+$", "");
                    SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(socket, tunnel, socket.getPort(), true);
                    tls.setUseClientMode(false);
                    in = tls.getInputStream();
                    out = tls.getOutputStream();
                    continue;
                }
                byte[] body = body(in, head);
                String target = request[1];
                String host = tunnel != null ? tunnel : head.get("host");
                if (!target.startsWith("/")) {
                    int start = target.indexOf("://") + 3;
                    int end = target.indexOf('/', start) < 0 ? target.length() : target.indexOf('/', start);
                    host = target.substring(start, end);
                    target = end < target.length() ? target.substring(end) : "/";
                }
                int question = target.indexOf('?');
                Map<String, String> params = params(question < 0 ? "" : target.substring(question + 1), new LinkedHashMap<String, String>());
                if (String.valueOf(head.get("content-type")).contains("x-www-form-urlencoded")) {
                    params(new String(body, StandardCharsets.UTF_8), params);
                }
                Reply reply;
                try {
                    reply = route(request[0], host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT), question < 0 ? target : target.substring(0, question), params, body);
                } catch (RuntimeException e) {
                    reply = new Reply(500, "text/plain", e.toString());
                }
                // Every status below 300 gets the reason phrase "OK", 404 gets "Not Found", and
                // every other status gets "Error". Real HTTP servers send the standard phrase
                // instead, such as "Bad Request" for 400.
                out.write(("HTTP/1.1 " + reply.code + (reply.code < 300 ? " OK" : reply.code == 404 ? " Not Found" : " Error")
                        + "\r\nContent-Type: " + reply.type + "\r\nContent-Length: " + reply.body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (!request[0].equals("HEAD")) {
                    out.write(reply.body);
                }
                out.flush();
                if ("close".equalsIgnoreCase(head.get("connection"))) {
                    break;
                }
            }
        } catch (IOException e) {
            // the client has gone
        } finally {
            open.remove(socket);
            close(socket);
        }
    }

    private synchronized Reply route(String method, String host, String path, Map<String, String> params, byte[] body) {
        switch (host) {
            case "backend.example":
            case "pages.example":
            case "resources.example":
                return backend(method, path.startsWith("/_ah/api/") ? path.substring(9) : "", params, body);
            case "graph.facebook.com":
                return graph(method, path.replaceFirst("^/v\\d+(\\.\\d+)?/", "/").replaceFirst("^/+", ""), params);
            case "api.dailymotion.com":
                return dailymotion(path, params);
            case "query.yahooapis.com":
                return yql(path, params);
            default:
                return host.endsWith(".api.mailchimp.com") && path.startsWith("/1.3") ? mailchimp(params) : file(host, path);
        }
    }

    /** The app's own backend (Cloud Endpoints style): answers carry AutoResponse and data. */
    private Reply backend(String method, String api, Map<String, String> params, byte[] body) {
        String favorite = "favoritePageModelApi/v1/favoritePageModel";
        String user = "userModelApi/v1/userModel";
        if (method.equals("GET") && api.equals("pageInformationModelApi/v1/pageInformationModel")) {
            return ok(items(pages));
        } else if (method.equals("GET") && api.equals("highlightItemModelApi/v1/highlightItemModel")) {
            return ok(items(resources));
        } else if (method.equals("GET") && api.equals(favorite + "/listPagesOfUser")) {
            if (params.get("userId") == null) {
                return status(400, "Required parameter userId is missing");
            }
            JsonArray followed = new JsonArray();
            for (JsonElement item : favorites) {
                if (params.get("userId").equals(str(item, "userId"))) {
                    followed.add(item);
                }
            }
            return ok(items(followed));
        } else if (method.equals("POST") && api.equals(favorite)) {
            JsonObject item = object(body);
            if (item == null || str(item, "userId") == null || str(item, "pageId") == null) {
                return status(400, "A followed page needs userId and pageId");
            }
            for (JsonElement old : favorites) {
                if (str(item, "userId").equals(str(old, "userId")) && str(item, "pageId").equals(str(old, "pageId"))) {
                    return ok(old);
                }
            }
            item.addProperty("id", String.valueOf(++lastFavoriteId));
            if (str(item, "followedAt") == null) {
                item.addProperty("followedAt", now());
            }
            favorites.add(item);
            return ok(item);
        } else if (method.equals("DELETE") && api.startsWith(favorite + "/")) {
            String id = api.substring(favorite.length() + 1);
            for (int i = 0; i < favorites.size(); i++) {
                if (id.equals(str(favorites.get(i), "id"))) {
                    return ok(favorites.remove(i));
                }
            }
            return status(404, "No followed page with id " + id);
        } else if (method.equals("POST") && api.equals(user)) {
            JsonObject posted = object(body);
            if (posted == null || userId(posted) == null) {
                return status(400, "A user needs an id");
            }
            String id = userId(posted);
            String now = now();
            posted.addProperty("userId", id);
            posted.addProperty("joinedAt", users.containsKey(id) && str(users.get(id), "joinedAt") != null ? str(users.get(id), "joinedAt") : now);
            posted.addProperty("lastAppOpenTime", now);
            posted.addProperty("lastLoginTime", now);
            users.put(id, posted);
            return ok(posted);
        } else if (method.equals("GET") && api.startsWith(user + "/")) {
            JsonObject stored = users.get(api.substring(user.length() + 1));
            return stored == null ? status(404, "No user with id " + api.substring(user.length() + 1)) : ok(stored);
        }
        JsonObject error = new JsonObject();
        error.addProperty("code", 404);
        error.addProperty("message", "Not Found: " + method + " /_ah/api/" + api);
        return json(404, wrap("error", error));
    }

    private static JsonObject items(JsonArray items) {
        return wrap("items", items);
    }

    private static Reply ok(JsonElement data) {
        JsonObject reply = autoResponse(200, "Success");
        reply.add("data", data);
        return json(200, reply);
    }

    private static Reply status(int code, String message) {
        return json(200, autoResponse(code, message));
    }

    private static JsonObject autoResponse(int code, String message) {
        JsonObject auto = new JsonObject();
        auto.addProperty("ResponseCode", code);
        auto.addProperty("ResponseMessage", message);
        return wrap("AutoResponse", auto);
    }

    /** Graph API: /me, /<id>, /<id>/<edge> with fields, limit and the after cursor (an index). */
    private Reply graph(String method, String path, Map<String, String> params) {
        if (params.get("access_token") == null || params.get("access_token").isEmpty()) {
            return graphError("An active access token must be used to query information about the current user.", "OAuthException", 2500);
        } else if (!method.equals("GET")) {
            return graphError("Unsupported " + method.toLowerCase(Locale.ROOT) + " request.", "GraphMethodException", 100);
        }
        String[] parts = path.split("/");
        JsonElement node = graph.get(parts[0]);
        JsonElement edge = graph.get(path);
        if (parts.length == 1 && node != null) {
            return json(200, pick(node, params.get("fields")));
        } else if (parts.length == 2 && (node != null || edge != null)) {
            try {
                return graphPage(edge == null ? new JsonArray() : edge.getAsJsonArray(), path, params);
            } catch (NumberFormatException e) {
                return graphError("Invalid limit or cursor: " + e.getMessage(), "GraphMethodException", 100);
            }
        }
        return graphError("Unsupported get request. Object with ID '" + parts[0] + "' does not exist, cannot be loaded due to missing permissions, or does not support this operation", "GraphMethodException", 100);
    }

    private Reply graphPage(JsonArray list, String path, Map<String, String> params) {
        return json(200, page(list, path, params));
    }

    private JsonObject page(JsonArray list, String path, Map<String, String> params) {
        int from = params.containsKey("after") ? Integer.parseInt(params.get("after")) : 0;
        int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 25;
        if (from < 0 || limit < 0) {
            throw new NumberFormatException(params.get("after") + ", " + params.get("limit"));
        }
        int to = Math.max(from, Math.min(list.size(), from + limit));
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) {
            data.add(expand(pick(list.get(i), params.get("fields")), params.get("fields")));
        }
        JsonObject reply = wrap("data", data);
        // Like Graph, every page carries both cursors; only a page with more after it has "next".
        JsonObject cursors = new JsonObject();
        cursors.addProperty("before", String.valueOf(from));
        cursors.addProperty("after", String.valueOf(to));
        JsonObject paging = wrap("cursors", cursors);
        // Real Graph also adds a "previous" link to pages after the first. This stub never writes
        // one, so a client can only move forward through a list.
        if (to < list.size()) {
            Map<String, String> next = new LinkedHashMap<>(params);
            next.put("after", String.valueOf(to));
            // The next link always names version v2.5, whatever version the request used, because
            // route strips the version before calling graph. Real Graph builds the link with the
            // version that was requested.
            StringBuilder url = new StringBuilder("https://graph.facebook.com/v2.5/" + path);
            for (Map.Entry<String, String> param : next.entrySet()) {
                url.append(url.indexOf("?") < 0 ? '?' : '&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            }
            paging.addProperty("next", url.toString());
        }
        reply.add("paging", paging);
        return reply;
    }

    /** Graph's field expansion: a requested edge of an item (a video's comments) comes with its first page. */
    private JsonElement expand(JsonElement item, String fields) {
        if (fields == null || !item.isJsonObject() || !item.getAsJsonObject().has("id")) {
            return item;
        }
        JsonObject object = item.getAsJsonObject();
        for (String name : fieldNames(fields)) {
            String edge = object.get("id").getAsString() + "/" + name;
            if (!object.has(name) && graph.has(edge)) {
                // The embedded first page is built with empty parameters, so it always holds up to
                // 25 items with all their stored members. Nested modifiers in the field list, such
                // as comments{message} or comments.limit(5), are ignored here, while real Graph
                // applies them to the embedded edge.
                object.add(name, page(graph.get(edge).getAsJsonArray(), edge, new HashMap<String, String>()));
            }
        }
        return object;
    }

    private static Reply graphError(String message, String type, int code) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", type);
        error.addProperty("code", code);
        return json(400, wrap("error", error));
    }

    /** Keeps the object's members that the Graph/Dailymotion "fields" list names (and id); all of them without a list. */
    private static JsonElement pick(JsonElement element, String fields) {
        // Only the top-level name of each requested field is matched. A member such as picture is
        // returned as stored, whatever modifiers like picture.width(9) ask for. A requested name
        // with no stored member is simply dropped, while real Graph answers with a #100 error for
        // a field that does not exist on the node.
        if (fields == null || !element.isJsonObject()) {
            return element;
        }
        Set<String> names = fieldNames(fields);
        names.add("id");
        JsonObject picked = new JsonObject();
        for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
            if (names.contains(member.getKey())) {
                picked.add(member.getKey(), member.getValue());
            }
        }
        return picked;
    }

    /** The top-level names in a Graph field list such as "id,picture.width(9),comments{message}". */
    private static Set<String> fieldNames(String fields) {
        Set<String> names = new LinkedHashSet<>();
        int depth = 0;
        int start = 0;
        String list = fields + ",";
        for (int i = 0; i < list.length(); i++) {
            char c = list.charAt(i);
            if (c == '(' || c == '{') {
                depth++;
            } else if (c == ')' || c == '}') {
                depth--;
            } else if (c == ',' && depth == 0) {
                names.add(list.substring(start, i).split("[.({]")[0].trim());
                start = i + 1;
            }
        }
        return names;
    }

    /** Dailymotion: /user/<user>/videos, /playlist/<id>/videos (any "<key>/videos"), paged by page and limit. */
    private Reply dailymotion(String path, Map<String, String> params) {
        String key = path.endsWith("/videos") ? path.substring(1, path.length() - 7) : path.substring(1);
        JsonElement videos = dailymotion.get(key);
        if (videos == null || !path.endsWith("/videos")) {
            return dailymotionError(404, "Object not found: " + path, "not_found");
        }
        int page;
        int limit;
        try {
            page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
            limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 10;
        } catch (NumberFormatException e) {
            page = 0;
            limit = 0;
        }
        if (page < 1 || limit < 1 || limit > 100) {
            return dailymotionError(400, "Invalid value for `page' or `limit' parameter", "invalid_parameter");
        }
        JsonArray all = videos.getAsJsonArray();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            list.add(pick(all.get(i), params.get("fields")));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("page", page);
        reply.addProperty("limit", limit);
        reply.addProperty("explicit", false);
        reply.addProperty("total", all.size());
        reply.addProperty("has_more", page * limit < all.size());
        reply.add("list", list);
        return json(200, reply);
    }

    private static Reply dailymotionError(int code, String message, String type) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("type", type);
        return json(code, wrap("error", error));
    }

    /** Yahoo YQL: "select * from <table>(offset,count)" answered with the table's rows in the query envelope. */
    private Reply yql(String path, Map<String, String> params) {
        Matcher query = YQL.matcher(params.containsKey("q") ? params.get("q") : "");
        // The pattern accepts only "select * from" followed by a table and optional
        // (offset,count), and find() stops matching after that prefix. So a where clause, a pipe
        // or any text after it is ignored, and every row comes back. A query that names columns
        // instead of * fails with a syntax error. Real YQL supports projections and filters.
        if (!path.equals("/v1/public/yql") || !query.find()) {
            return yqlError("Query syntax error(s) [line 1:0 expecting statement]");
        }
        JsonElement table = yql.get(query.group(1));
        if (table == null) {
            return yqlError("No definition found for Table " + query.group(1));
        }
        int offset = query.group(3) == null ? 0 : Integer.parseInt(query.group(2));
        int count = query.group(2) == null ? Integer.MAX_VALUE : Integer.parseInt(query.group(3) == null ? query.group(2) : query.group(3));
        JsonObject results = new JsonObject();
        int rows = 0;
        for (Map.Entry<String, JsonElement> member : table.getAsJsonObject().entrySet()) {
            if (member.getValue().isJsonArray()) {
                JsonArray all = member.getValue().getAsJsonArray();
                JsonArray slice = new JsonArray();
                for (int i = offset; i < all.size() && i - offset < count; i++) {
                    slice.add(all.get(i));
                }
                rows += slice.size();
                results.add(member.getKey(), slice);
            } else {
                results.add(member.getKey(), member.getValue());
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("count", rows);
        envelope.addProperty("created", now());
        envelope.addProperty("lang", "en-US");
        envelope.add("results", rows == 0 ? JsonNull.INSTANCE : results);
        return json(200, wrap("query", envelope));
    }

    private static Reply yqlError(String description) {
        JsonObject error = new JsonObject();
        error.addProperty("lang", "en-US");
        error.addProperty("description", description);
        return json(400, wrap("error", error));
    }

    /** MailChimp API 1.3 listSubscribe: true, or an error with MailChimp's code. */
    private Reply mailchimp(Map<String, String> params) {
        String email = params.containsKey("email_address") ? params.get("email_address").trim() : "";
        Set<String> list = lists.get(params.get("id"));
        JsonObject error = new JsonObject();
        if (!"listSubscribe".equals(params.get("method"))) {
            error.addProperty("error", "Method " + params.get("method") + " is not exported by this server");
            error.addProperty("code", -90);
        } else if (list == null) {
            error.addProperty("error", "Invalid MailChimp List ID: " + params.get("id"));
            error.addProperty("code", 200);
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            error.addProperty("error", "Invalid Email Address: " + email);
            error.addProperty("code", 502);
        } else if (!list.add(email.toLowerCase(Locale.ROOT))) {
            error.addProperty("error", email + " is already subscribed to list " + params.get("id") + ".");
            error.addProperty("code", 214);
        } else {
            // The address is added to the list at once, so the same address used again gets code
            // 214. Real MailChimp 1.3 listSubscribe has double opt-in on by default, so it only
            // sends a confirmation email, and the address joins the list once it is confirmed.
            return json(200, new JsonPrimitive(true));
        }
        return json(200, error);
    }

    /** Any other host: the file files/<host>/<path> of the data folder (index.html for a folder). */
    private Reply file(String host, String path) {
        try {
            File base = new File(dir, "files/" + host).getCanonicalFile();
            File file = new File(base, path).getCanonicalFile();
            if (file.isDirectory()) {
                file = new File(file, "index.html");
            }
            if (file.toPath().startsWith(base.toPath()) && file.isFile()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            }
        } catch (IOException e) {
            return new Reply(500, "text/plain", e.toString());
        }
        return new Reply(404, "text/html", "<html><body><h1>Not Found</h1><p>" + host + path + "</p></body></html>");
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, JSON, GSON.toJson(dated(body)));
    }

    /** A string "+N" or "-N" followed by "T..." becomes the date N days from today followed by "T...". */
    private static JsonElement dated(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(dated(item));
            }
            return copy;
        } else if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                copy.add(member.getKey(), dated(member.getValue()));
            }
            return copy;
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher day = DAY.matcher(element.getAsString());
            if (day.matches()) {
                return new JsonPrimitive(LocalDate.now().plusDays(Long.parseLong(day.group(1))) + "T" + day.group(2));
            }
        }
        return element;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonObject object(byte[] body) {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonElement element, String name) {
        JsonElement member = element.isJsonObject() ? element.getAsJsonObject().get(name) : null;
        return member == null || !member.isJsonPrimitive() ? null : member.getAsString();
    }

    private static String userId(JsonObject user) {
        return str(user, "id") != null ? str(user, "id") : str(user, "userId");
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static Map<String, String> params(String query, Map<String, String> into) {
        for (String pair : query.split("&")) {
            if (!pair.isEmpty()) {
                int equals = pair.indexOf('=');
                into.put(decode(equals < 0 ? pair : pair.substring(0, equals)), equals < 0 ? "" : decode(pair.substring(equals + 1)));
            }
        }
        return into;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                return line.length() == 0 ? null : line.toString();
            } else if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static byte[] body(InputStream in, Map<String, String> head) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(head.get("transfer-encoding"))) {
            for (int size; (size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
                body.write(bytes(in, size));
            }
            line(in);
        } else if (head.containsKey("content-length")) {
            body.write(bytes(in, Integer.parseInt(head.get("content-length"))));
        }
        return body.toByteArray();
    }

    private static byte[] bytes(InputStream in, int size) throws IOException {
        byte[] bytes = new byte[size];
        for (int done = 0, read; done < size; done += read) {
            if ((read = in.read(bytes, done, size - done)) < 0) {
                throw new EOFException();
            }
        }
        return bytes;
    }

    private static void close(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        Reply(int code, String type, String body) {
            this(code, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
