/*
 * Stand-in for the feedback server that the app's feedback screens and GetFeedBackService talk to
 * (its fixed address is not called: the system property feedback.server points the app here). It
 * listens on a loopback port and keeps what it is sent in memory:
 *   POST .../feedback/feedback.php  a message, as JSON {uid, product_name, feedback: [{title, time}],
 *                                   image_name?, image? (Base64)} or as a multipart form (uid,
 *                                   product_name, content, contact, image1.. files); stored as a post.
 *   POST .../feedback/reply.php     JSON {uid, product_name, time}: answers a JSON array of the
 *                                   replies for that user and product that are newer than time and
 *                                   not yet handed out, as [{title, content, time, type: 1}].
 *   POST /admin/reply               form uid, product_name, text: puts a reply on the server.
 *   GET  /admin/posts               the stored posts as JSON (files by name and size).
 * Start by hand: java -cp <gson jar>:target/classes feedbackserver.FeedbackServer [port]
 */
package feedbackserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedbackServer {

    /** One message as it came in: its text fields and its files. */
    public static class Post {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
    }

    /** One answer to a user, handed out once. */
    public static class Reply {
        public String uid;
        public String product;
        public String text;
        public long time;
        public boolean sent;
    }

    public final List<Post> posts = new ArrayList<>();
    public final List<Reply> replies = new ArrayList<>();
    private final HttpServer http;

    public FeedbackServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/web_feedback_wallpaper/feedback/feedback.php", this::feedback);
        http.createContext("/web_feedback_wallpaper/feedback/reply.php", this::reply);
        http.createContext("/admin/reply", exchange -> {
            Map<String, String> form = form(new String(read(exchange), StandardCharsets.UTF_8));
            addReply(form.get("uid"), form.get("product_name"), form.get("text"));
            answer(exchange, 200, "ok");
        });
        http.createContext("/admin/posts", exchange -> answer(exchange, 200, postsJson()));
        http.start();
    }

    public static void main(String[] args) throws IOException {
        FeedbackServer server = new FeedbackServer(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println("feedback server on " + server.base());
    }

    /** What the feedback.server property is set to, for the app to use this server. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized List<Post> posts() {
        return new ArrayList<>(posts);
    }

    public synchronized void addReply(String uid, String product, String text) {
        Reply reply = new Reply();
        reply.uid = uid;
        reply.product = product;
        reply.text = text;
        reply.time = System.currentTimeMillis();
        replies.add(reply);
    }

    private void feedback(HttpExchange exchange) throws IOException {
        byte[] body = read(exchange);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Post post = new Post();
        try {
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), post);
            } else {
                JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : json.entrySet()) {
                    if (field.getKey().equals("image")) {
                        post.files.put(json.get("image_name").getAsString(), Base64.getDecoder().decode(field.getValue().getAsString()));
                    } else {
                        post.fields.put(field.getKey(), field.getValue().isJsonPrimitive()
                                ? field.getValue().getAsString() : field.getValue().toString());
                    }
                }
            }
        } catch (RuntimeException e) {
            answer(exchange, 400, "bad request: " + e);
            return;
        }
        synchronized (this) {
            posts.add(post);
        }
        answer(exchange, 200, "ok");
    }

    private void reply(HttpExchange exchange) throws IOException {
        JsonObject query;
        try {
            query = JsonParser.parseString(new String(read(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            answer(exchange, 400, "bad request: " + e);
            return;
        }
        JsonArray out = new JsonArray();
        synchronized (this) {
            for (Reply reply : replies) {
                if (!reply.sent && reply.uid.equals(query.get("uid").getAsString())
                        && reply.product.equals(query.get("product_name").getAsString())
                        && reply.time > query.get("time").getAsLong()) {
                    reply.sent = true;
                    JsonObject item = new JsonObject();
                    item.addProperty("title", reply.text);
                    item.addProperty("content", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(reply.time)));
                    item.addProperty("time", reply.time);
                    item.addProperty("type", 1);
                    out.add(item);
                }
            }
        }
        answer(exchange, 200, out.toString());
    }

    private synchronized String postsJson() {
        JsonArray out = new JsonArray();
        for (Post post : posts) {
            JsonObject item = new Gson().toJsonTree(post.fields).getAsJsonObject();
            JsonObject files = new JsonObject();
            for (Map.Entry<String, byte[]> file : post.files.entrySet()) {
                files.addProperty(file.getKey(), file.getValue().length);
            }
            item.add("files", files);
            out.add(item);
        }
        return out.toString();
    }

    /** Splits a multipart/form-data body into the post's fields and files. */
    private static void multipart(byte[] body, String boundary, Post post) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4, part.length() - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                post.files.put(fileName, value.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                post.fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
