/*
 * Stand-in for the app's backend, an outside server that can't be had here. It answers the app's
 * calls (login, dashboard, update) from its own state, seeded from stubs/backend/data.json, and
 * serves the slides' images from that folder. Start it with `new Backend(port)`; its url() is
 * what the app's setting "rani777.backend" takes.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Backend {
    private static final Path FOLDER = Paths.get("stubs", "backend");

    /** The dashboard content and the users by number: the backend's state. */
    public final JsonObject content;
    public final Map<String, JsonObject> users = new HashMap<>();
    /** While down, as for maintenance, every call is answered 503 with no body. */
    public volatile boolean down;
    private final Map<String, String> sessions = new HashMap<>();
    private final HttpServer server;

    public Backend(int port) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(FOLDER.resolve("data.json"))).getAsJsonObject();
        content = data.getAsJsonObject("dashboard");
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("number").getAsString(), user.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (down) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        byte[] body;
        if (path.endsWith(".png")) {
            body = Files.readAllBytes(FOLDER.resolve(Paths.get(path).getFileName()));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer;
            switch (path) {
                case "/login": answer = login(request); break;
                case "/dashboard": answer = dashboard(request); break;
                case "/update": answer = update(request); break;
                default: answer = answer(false, "Unknown call " + path);
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject login(JsonObject request) {
        String number = text(request, "username");
        JsonObject user = users.get(number);
        if (user == null || !text(user, "password").equals(text(request, "password"))) {
            return answer(false, "Wrong number or password");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(number, token);
        JsonObject answer = answer(true, "Login Successful");
        answer.addProperty("token", token);
        return answer;
    }

    private JsonObject dashboard(JsonObject request) {
        JsonObject refusal = refusal(request);
        if (refusal != null) return refusal;
        JsonObject user = users.get(text(request, "username"));
        user.addProperty("language", text(request, "language"));
        JsonObject answer = content.deepCopy();
        answer.addProperty("status", true);
        answer.addProperty("name", text(user, "name"));
        answer.addProperty("wallet", text(user, "wallet"));
        answer.addProperty("result", text(user, "notification"));
        answer.addProperty("usercall", text(user, "number"));
        for (JsonElement slide : answer.getAsJsonArray("slider")) {
            JsonObject image = slide.getAsJsonObject();
            image.addProperty("image", url() + text(image, "image"));
        }
        return answer;
    }

    private JsonObject update(JsonObject request) {
        JsonObject refusal = refusal(request);
        if (refusal != null) return refusal;
        JsonObject user = users.get(text(request, "username"));
        for (String field : new String[]{"name", "notification"}) {
            if (!text(request, field).isEmpty()) user.addProperty(field, text(request, field));
        }
        return answer(true, "Updated");
    }

    /** Null for a user's current session, else the answer that refuses it. */
    private JsonObject refusal(JsonObject request) {
        String number = text(request, "username");
        String token = text(request, "token");
        if (token.isEmpty() || !token.equals(sessions.get(number))) return answer(false, "Token Did Not Match");
        if (users.get(number).get("blocked").getAsBoolean()) return answer(false, "User Blocked !");
        return null;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject answer(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }
}
