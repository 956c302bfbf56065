/*
 * Stand-in for the more-apps server behind Global.Base_url, which can't be had here: a small HTTP
 * server on 127.0.0.1 and a free port that answers getMoreApplicationList from stubs/moreapps/
 * apps.json, filtered by acc_type and limited by limit, and serves the icons that the apps name.
 * Another eventName gets a status other than Success.
 */
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MoreAppsServer {

    private static final File DIR = new File("stubs/moreapps");

    private final HttpServer server;
    private final String base;

    public MoreAppsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The address that Global.Base_url is pointed at. */
    public String url() {
        return base + "Voting/public/index";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/icons/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(DIR, path).toPath()));
                return;
            }
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject reply = new JSONObject();
            if ("getMoreApplicationList".equals(request.optString("eventName"))) {
                JSONArray apps = new JSONArray(new String(Files.readAllBytes(new File(DIR, "apps.json").toPath()), StandardCharsets.UTF_8));
                int limit = Integer.parseInt(request.optString("limit", "200"));
                JSONArray data = new JSONArray();
                for (int i = 0; i < apps.length() && data.length() < limit; i++) {
                    JSONObject app = apps.getJSONObject(i);
                    if (app.getString("acc_type").equals(request.optString("acc_type"))) {
                        data.put(new JSONObject()
                                .put("app_name", app.getString("app_name"))
                                .put("app_desc", app.getString("app_desc"))
                                .put("img_link", base + app.getString("img_link"))
                                .put("app_link", app.getString("app_link")));
                    }
                }
                reply.put("status", "Success").put("data", data);
            } else {
                reply.put("status", "Failed").put("message", "Unknown eventName");
            }
            send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | NumberFormatException e) {
            send(exchange, 400, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            send(exchange, 404, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
