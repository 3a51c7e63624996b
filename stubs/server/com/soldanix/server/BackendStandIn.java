/* Stand-in for the company's analytics backend, which cannot be had: a small HTTP server on loopback that answers
 * POST /kl/api/<version> by the form field "action" from stubs/server/data.json (users, menus, message menus and
 * stored answers; a stored "action?field=value" answer is for the requests with those fields). It issues access tokens,
 * checks them, checks logins and keeps password changes in memory. */
package com.soldanix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendStandIn {

    /** Error codes: no or expired access token (the app logs out), wrong app id/secret, wrong user or password,
     * wrong old password, unknown action. */
    public static final int UNAUTHORISED = 1001001, BAD_APP = 1001002, BAD_LOGIN = 1002001, BAD_OLD_PASSWORD = 1002002,
            UNKNOWN_ACTION = 1009001;

    private final JSONObject data;
    private final Map<String, Long> tokens = new HashMap<>(); // token -> expiry (ms)
    private final HttpServer server;

    /** Starts on 127.0.0.1:port (0 = any free port) with the data file read from the working directory. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    private BackendStandIn(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/kl/api/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] answer = answer(form, exchange.getRequestHeaders().getFirst("accessToken")).toJSONString()
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private synchronized JSONObject answer(Map<String, String> form, String token) {
        String action = form.get("action");
        if ("getAccessToken".equals(action)) {
            JSONObject app = data.getJSONObject("app");
            if (!app.getString("appId").equals(form.get("appId")) || !app.getString("appSecret").equals(form.get("appSecret"))) {
                return error(BAD_APP, "unknown app id or secret");
            }
            String issued = UUID.randomUUID().toString();
            tokens.put(issued, System.currentTimeMillis() + app.getLongValue("expiresIn") * 1000);
            return ok().fluentPut("accessToken", issued).fluentPut("expiresIn", app.getLongValue("expiresIn"));
        }
        Long expiry = token == null ? null : tokens.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return error(UNAUTHORISED, "unauthorised: no valid access token");
        }
        JSONObject report = Reports.answer(action, form, data); if (report != null) return report;
        JSONObject users = data.getJSONObject("users");
        if ("login".equals(action)) {
            JSONObject account = users.getJSONObject(String.valueOf(form.get("username")));
            if (account == null || !account.getString("password").equals(form.get("password"))) {
                return error(BAD_LOGIN, "wrong user name or password");
            }
            return ok().fluentPut("user", account.get("user")).fluentPut("videoService", account.get("videoService"));
        }
        if ("updatePass".equals(action)) {
            for (String name : users.keySet()) {
                JSONObject account = users.getJSONObject(name);
                if (name.equals(form.get("username")) || account.getJSONObject("user").getString("uid").equals(form.get("uid"))) {
                    if (!account.getString("password").equals(form.get("oldPassword"))) {
                        return error(BAD_OLD_PASSWORD, "the old password is wrong");
                    }
                    account.put("password", form.get("newPassword"));
                    return ok();
                }
            }
            return error(BAD_LOGIN, "unknown user");
        }
        if ("getMenuList".equals(action)) {
            return ok().fluentPut("menuList", data.get("menus"));
        }
        if ("getMsgMenuList".equals(action)) {
            return ok().fluentPut("menuList", data.get("msgMenus"));
        }
        // "action?name=value&..." answers the requests whose fields match; plain "action" answers the rest
        JSONObject answers = data.getJSONObject("answers");
        for (String key : answers.keySet()) {
            if (key.startsWith(action + "?") && form.entrySet().containsAll(fields(key.substring(action.length() + 1)).entrySet())) {
                return answers.getJSONObject(key);
            }
        }
        JSONObject stored = answers.getJSONObject(String.valueOf(action));
        return stored != null ? stored : error(UNKNOWN_ACTION, "unknown action: " + action);
    }

    /** The fields of a form body (or of an answer key's query part). */
    private static Map<String, String> fields(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("status", "1");
    }

    private static JSONObject error(int code, String reason) {
        return new JSONObject().fluentPut("status", "0").fluentPut("code", code).fluentPut("reason", reason);
    }
}
