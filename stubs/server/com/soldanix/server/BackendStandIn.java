/* Stand-in for the company's analytics backend, which cannot be had: a small HTTP server on loopback that answers
 * POST /kl/api/<version> by the form field "action". It reads its data from stubs/server/data.json at its start (users
 * with their menus and video account, the site tree, labels, business hours, devices, POS entries, staff accounts,
 * inspection categories and records, messages, cameras, customers and traffic) and keeps it in memory: every write
 * changes it, every read and rule is computed from it and the request's fields. Reports are answered by Reports.
 * It issues access tokens, checks them, checks logins, and issues verification codes, which it prints to its console
 * in place of a text message. An inspection record's photo is kept with the record and served at /kl/photo/<id>. */
package com.soldanix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendStandIn {

    /** Error codes: no or expired access token (the app logs out), wrong app id/secret, wrong user or password,
     * wrong old password, wrong or expired verification code, unsupported language, unknown user, duplicate site name,
     * a site that still holds sites, a store closed for inspection, unknown action. */
    public static final int UNAUTHORISED = 1001001, BAD_APP = 1001002, BAD_LOGIN = 1002001, BAD_OLD_PASSWORD = 1002002,
            BAD_CODE = 1002003, BAD_LANGUAGE = 1002004, UNKNOWN_USER = 1002005, DUPLICATE_SITE = 1003001,
            SITE_HOLDS_SITES = 1003002, CLOSED = 1005001, UNKNOWN_ACTION = 1009001;
    private static final long CODE_LIFETIME = 10 * 60 * 1000;

    private final JSONObject data;
    private final Map<String, Long> tokens = new HashMap<>(); // token -> expiry (ms)
    private final Map<String, String[]> codes = new HashMap<>(); // phone -> verification code, expiry (ms)
    private final Map<String, byte[]> photos = new HashMap<>(); // inspection record id -> its photo
    private final Random random = new Random();
    private final HttpServer server;

    /** Starts on 127.0.0.1:port (0 = any free port) with the data file read from the working directory. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    private BackendStandIn(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/kl/api/", this::handle);
        server.createContext("/kl/photo/", this::photo);
        server.start();
    }

    /** The data as the requests have left it. */
    public JSONObject data() {
        return data;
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

    /** GET /kl/photo/<record id>: the record's photo as it was sent. */
    private void photo(HttpExchange exchange) throws IOException {
        byte[] photo;
        synchronized (this) {
            photo = photos.get(exchange.getRequestURI().getPath().substring("/kl/photo/".length()));
        }
        exchange.sendResponseHeaders(photo == null ? 404 : 200, photo == null ? -1 : photo.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(photo == null ? new byte[0] : photo);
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
        JSONObject report = Reports.answer(action, form, data);
        if (report != null) {
            return report;
        }
        try {
            return act(String.valueOf(action), form);
        } catch (Refusal refusal) {
            return refusal.answer;
        }
    }

    private JSONObject act(String action, Map<String, String> form) {
        JSONObject users = data.getJSONObject("users");
        JSONObject account = users.getJSONObject(String.valueOf(form.get("username")));
        JSONObject user = account;
        for (String name : users.keySet()) {
            if (users.getJSONObject(name).getJSONObject("user").getString("uid").equals(form.get("uid"))) {
                user = users.getJSONObject(name);
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        switch (action) {
            // users
            case "login":
                if (account == null || !account.getString("password").equals(form.get("password"))) {
                    return error(BAD_LOGIN, "wrong user name or password");
                }
                return ok().fluentPut("user", account.get("user")).fluentPut("videoService", account.get("videoService"));
            case "updatePass":
                need(user != null, UNKNOWN_USER, "unknown user");
                if (!user.getString("password").equals(form.get("oldPassword"))) {
                    return error(BAD_OLD_PASSWORD, "the old password is wrong");
                }
                user.put("password", form.get("newPassword"));
                return ok();
            case "getVerifyCode": {
                String code = String.valueOf(100000 + random.nextInt(900000));
                codes.put(form.get("phone"), new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME)});
                System.out.println("BackendStandIn: verification code for " + form.get("phone") + ": " + code);
                return ok();
            }
            case "register": {
                String phone = form.get("phone");
                need(!users.containsKey(phone) && find("accounts", "phone", phone) == null, 0, "the phone number is already used");
                checkCode(phone, form.get("code"));
                String uid = String.valueOf(1001 + users.size());
                JSONObject fresh = new JSONObject().fluentPut("uid", uid).fluentPut("id", uid).fluentPut("username", phone)
                        .fluentPut("phone", phone).fluentPut("realName", form.get("username")).fluentPut("Customername", form.get("company"))
                        .fluentPut("jointime", now + ":00").fluentPut("boss", true).fluentPut("isSupervisor", false);
                users.put(phone, new JSONObject().fluentPut("password", form.get("password")).fluentPut("videoService", "")
                        .fluentPut("user", fresh).fluentPut("menus", new JSONArray()));
                return ok().fluentPut("user", fresh);
            }
            case "findAndModifyPass":
                account = users.getJSONObject(String.valueOf(form.get("phone")));
                need(account != null, UNKNOWN_USER, "unknown user");
                checkCode(form.get("phone"), form.get("code"));
                account.put("password", form.get("password"));
                return ok().fluentPut("user", account.get("user"));
            case "getUserInfo":
                need(user != null, UNKNOWN_USER, "unknown user");
                return ok().fluentPut("user", user.get("user"));
            case "setLocalLanguage":
                need(data.getJSONArray("languages").contains(form.get("lang")), BAD_LANGUAGE, "unsupported language");
                if (user != null) {
                    user.put("lang", form.get("lang"));
                }
                return ok();
            case "check": {
                JSONObject latest = data.getJSONObject("version");
                return ok().fluentPutAll(latest).fluentPut("newVer", older(form.get("ver"), latest.getString("ver")))
                        .fluentPut("forceupd", older(form.get("ver"), latest.getString("forceBelow"))).fluentPut("open", false);
            }
            case "sendFeedback":
                list("feedback").add(new JSONObject().fluentPut("uid", form.get("uid")).fluentPut("content", form.get("content")).fluentPut("time", now));
                return ok();
            case "saveXgToken":
                need(user != null, UNKNOWN_USER, "unknown user");
                user.put("xgToken", form.get("xgToken"));
                return ok();
            case "accessReportInfo":
                return ok();
            case "getMenuList":
                need(user != null, UNKNOWN_USER, "unknown user");
                return ok().fluentPut("menuList", user.get("menus"));
            case "getMsgMenuList": {
                JSONArray menus = new JSONArray();
                int order = 0;
                for (Object t : list("messageTypes")) {
                    JSONObject type = (JSONObject) t;
                    JSONArray mine = messages(form.get("uid"), type.getString("messageType"));
                    JSONObject latest = mine.isEmpty() ? new JSONObject() : mine.getJSONObject(0);
                    menus.add(new JSONObject().fluentPutAll(type).fluentPut("orderId", String.valueOf(++order))
                            .fluentPut("messageContent", latest.getString("title")).fluentPut("acceptTimes", latest.getString("acceptTimes"))
                            .fluentPut("flag", mine.stream().anyMatch(m -> !((JSONObject) m).getBooleanValue("read"))));
                }
                return ok().fluentPut("menuList", menus);
            }
            case "getMessages":
                return page(messages(form.get("uid"), form.get("messageType")), form);
            case "updateMessageState":
                found("messages", "id", form.get("id")).put("read", true);
                return ok();
            // sites
            case "getSiteList":
                return ok().fluentPut("sites", filter(list("sites"), s -> matches(s, "parentSiteKey", form.get("parentSiteKey"))
                        && (empty(form.get("siteType")) || split(form.get("siteType")).contains(s.getString("siteType")))));
            case "getSiteByKey": {
                String key = String.valueOf(form.get("key")).toLowerCase();
                return ok().fluentPut("getSiteList", filter(list("sites"), s -> s.getString("siteKey").equalsIgnoreCase(key)
                        || s.getString("siteName").toLowerCase().contains(key)));
            }
            case "getSiteDetail":
                return ok().fluentPutAll(found("sites", "siteKey", form.get("siteKey")));
            case "getSiteBaseData":
                return ok().fluentPut("brandList", data.get("brands")).fluentPut("domainList", data.get("domains"));
            case "createStore":
            case "createPass": {
                uniqueName(form.get("siteName"), null);
                String parent = empty(form.get("parentSiteKey")) ? "000000" : form.get("parentSiteKey");
                need("000000".equals(parent) || find("sites", "siteKey", parent) != null, 0, "unknown site " + parent);
                JSONObject site = new JSONObject().fluentPut("siteKey", nextId("sites", "siteKey", "createStore".equals(action) ? "S" : "R"))
                        .fluentPut("siteName", form.get("siteName")).fluentPut("siteType", "createStore".equals(action) ? "300" : "200")
                        .fluentPut("parentSiteKey", parent);
                list("sites").add(store(site, form, "areaId"));
                return ok();
            }
            case "updateStore": {
                JSONObject site = found("sites", "siteKey", form.get("siteKey"));
                uniqueName(form.get("siteName"), site);
                store(site, form, "areaCode").put("siteName", form.get("siteName"));
                return ok();
            }
            case "deleteSite": {
                JSONObject site = found("sites", "siteKey", form.get("siteKey"));
                need(find("sites", "parentSiteKey", site.getString("siteKey")) == null, SITE_HOLDS_SITES, site.getString("siteName") + " still holds sites");
                list("sites").remove(site);
                return ok();
            }
            case "getDeviceSiteList":
                return ok().fluentPut("sites", filter(list("sites"), s -> find("devices", "siteKey", s.getString("siteKey")) != null
                        && (empty(form.get("siteType")) || split(form.get("siteType")).contains(s.getString("siteType")))));
            case "getUserSiteListByTypeForTodayInspected": {
                JSONArray stores = filter(list("sites"), s -> "300".equals(s.getString("siteType")));
                for (Object s : stores) {
                    String key = ((JSONObject) s).getString("siteKey");
                    ((JSONObject) s).put("todayInspected", !filter(list("inspectionRecords"), r -> key.equals(r.getString("siteKey"))
                            && r.getString("createTime").startsWith(now.substring(0, 10))).isEmpty());
                }
                return ok().fluentPut("sites", stores);
            }
            // labels
            case "getStoreLabelList": {
                JSONArray labels = new JSONArray();
                for (Object l : list("labels")) {
                    JSONArray sites = filter(list("sites"), s -> ((JSONObject) l).getJSONArray("siteKeys").contains(s.getString("siteKey")));
                    labels.add(new JSONObject().fluentPutAll((JSONObject) l).fluentPut("collections", sites));
                }
                return ok().fluentPut("labelList", labels);
            }
            case "addStoreLabel":
            case "updateStoreLabel": {
                JSONObject label = "addStoreLabel".equals(action) ? new JSONObject().fluentPut("labelId", nextId("labels", "labelId", "L"))
                        : found("labels", "labelId", form.get("labelId"));
                JSONObject same = find("labels", "labelName", form.get("labelName"));
                need(same == null || same == label, 0, "a label named " + form.get("labelName") + " already exists");
                label.fluentPut("labelName", form.get("labelName")).put("siteKeys", split(form.get("siteKeys")));
                if (!list("labels").contains(label)) {
                    list("labels").add(label);
                }
                return ok();
            }
            case "deleteStoreLabel":
                list("labels").remove(found("labels", "labelId", form.get("labelId")));
                return ok();
            // business hours
            case "getShopHours":
                return ok().fluentPut("shopHoursList", filter(list("shopHours"), h -> matches(h, "siteKey", form.get("siteKey"))
                        && matches(h, "period", form.get("period"))
                        && (empty(form.get("startDate")) || h.getString("endDate").compareTo(form.get("startDate")) >= 0)
                        && (empty(form.get("endDate")) || h.getString("beginDate").compareTo(form.get("endDate") + " 23:59:59") <= 0)));
            case "addShopHours":
                for (String siteKey : split(form.get("siteKey"))) {
                    found("sites", "siteKey", siteKey);
                    list("shopHours").add(hours(new JSONObject().fluentPut("id", nextId("shopHours", "id", "H")).fluentPut("siteKey", siteKey), form));
                }
                return ok();
            case "updateShopHours":
                hours(found("shopHours", "id", form.get("id")), form);
                return ok();
            case "deleteShopHours":
                list("shopHours").remove(found("shopHours", "id", form.get("id")));
                return ok();
            // devices
            case "findDeviceSite": {
                JSONArray devices = new JSONArray();
                for (Object d : filter(list("devices"), d -> d.getString("siteKey") != null)) {
                    JSONObject site = find("sites", "siteKey", ((JSONObject) d).getString("siteKey"));
                    devices.add(new JSONObject().fluentPut("hostName", ((JSONObject) d).getString("sn") + ".t.winneryun.com")
                            .fluentPut("siteName", site == null ? "" : site.getString("siteName")));
                }
                return ok().fluentPut("deviceSiteList", devices);
            }
            case "getDeviceModel":
                return ok().fluentPut("model", device(form).getString("model"));
            case "isDeviceUse":
            case "createDevice": {
                JSONObject device = device(form);
                JSONObject site = find("sites", "siteKey", device.getString("siteKey"));
                need(site == null, 0, "the device is already bound to " + (site == null ? "" : site.getString("siteName")));
                return ok();
            }
            case "bindData":
            case "replaceDeviceSite": {
                JSONObject site = found("sites", "siteKey", form.get("siteKey"));
                need("300".equals(site.getString("siteType")), 0, site.getString("siteName") + " is not a store");
                device(form).put("siteKey", site.getString("siteKey"));
                return ok();
            }
            case "unbindData":
            case "unbindDeviceAndData": {
                JSONObject device = device(form);
                need(device.getString("siteKey") != null, 0, "the device is not bound");
                device.remove("siteKey");
                device.remove("counterLine");
                return ok();
            }
            case "requestDevicePic":
                device(form);
                return ok();
            case "getDeviceConfigResource": {
                JSONObject device = device(form);
                JSONObject model = data.getJSONObject("deviceModels").getJSONObject(device.getString("model"));
                JSONObject line = device.getJSONObject("counterLine");
                if (line == null) {
                    JSONObject first = model.getJSONObject("ConfList").getJSONArray("RestrictParams").getJSONObject(0);
                    line = new JSONObject().fluentPut("StartX", first.get("InitStartX")).fluentPut("StartY", first.get("InitStartY"))
                            .fluentPut("EndX", first.get("InitEndX")).fluentPut("EndY", first.get("InitEndY"))
                            .fluentPut("CameraHeight", first.get("CameraHeight")).fluentPut("CameraFocal", model.get("CameraFocal"));
                }
                return ok().fluentPut("CounterLine", line).fluentPut("ConfList", model.get("ConfList")).fluentPut("PicUrl", "");
            }
            case "saveCounterLineJson": {
                JSONObject device = device(form);
                JSONObject model = data.getJSONObject("deviceModels").getJSONObject(device.getString("model"));
                JSONObject line = JSON.parseObject(form.get("counterLine"));
                JSONObject restrict = null;
                for (Object r : model.getJSONObject("ConfList").getJSONArray("RestrictParams")) {
                    if (((JSONObject) r).getString("CameraHeight").equals(line.getString("CameraHeight"))) {
                        restrict = (JSONObject) r;
                    }
                }
                need(restrict != null, 0, "the device cannot be installed at " + line.getString("CameraHeight") + " m");
                JSONObject picture = model.getJSONObject("picture");
                need(inside(line, "Start", restrict.getJSONArray("StartPointRange"), picture)
                        && inside(line, "End", restrict.getJSONArray("EndPointRange"), picture), 0, "the counting line is outside the allowed area");
                device.put("counterLine", line);
                return ok();
            }
            // POS
            case "getPoses": {
                JSONArray poses = filter(list("poses"), p -> matches(p, "siteKey", form.get("siteKey")) && matches(p, "posTime", form.get("posTime")));
                poses.sort(Comparator.comparing(p -> ((JSONObject) p).getString("posTime")).reversed());
                for (Object p : poses) {
                    JSONObject site = find("sites", "siteKey", ((JSONObject) p).getString("siteKey"));
                    ((JSONObject) p).put("siteName", site == null ? "" : site.getString("siteName"));
                }
                return page(poses, form);
            }
            case "savePos": {
                JSONObject site = found("sites", "siteKey", form.get("siteKey"));
                need("300".equals(site.getString("siteType")), 0, site.getString("siteName") + " is not a store");
                list("poses").removeAll(pos(form));
                list("poses").add(new JSONObject().fluentPut("siteKey", form.get("siteKey")).fluentPut("posTime", form.get("posTime"))
                        .fluentPut("posNum", Integer.parseInt(form.get("posNum"))).fluentPut("posPackage", Integer.parseInt(form.get("posPackage")))
                        .fluentPut("posMoney", form.get("posMoney")).fluentPut("reMark", form.get("reMark")).fluentPut("creator", form.get("uid")));
                return ok();
            }
            case "delPos":
                need(list("poses").removeAll(pos(form)), 0, "no such POS entry");
                return ok();
            // staff accounts
            case "getAccountList": {
                JSONArray accounts = new JSONArray();
                for (Object a : list("accounts")) {
                    JSONObject staff = (JSONObject) a;
                    accounts.add(new JSONObject().fluentPut("uid", staff.get("uid")).fluentPut("realName", staff.get("realName"))
                            .fluentPut("rolename", label("roles", staff.getString("roleId"))).fluentPut("accountLocked", staff.get("accountLocked"))
                            .fluentPut("siteNames", String.join(",", siteNames(staff.getJSONArray("siteKeys")))));
                }
                return page(accounts, form);
            }
            case "getAccountBaseData":
                return ok().fluentPut("roleList", data.get("roles"));
            case "getDataPrivilege":
                return ok().fluentPut("result", data.get("dataAuths"));
            case "getAccountDetail": {
                JSONObject staff = found("accounts", "uid", form.get("userId"));
                List<String> auth = staff.getJSONArray("dataAuth").stream().map(v -> label("dataAuths", (String) v)).collect(Collectors.toList());
                return ok().fluentPut("realName", staff.get("realName")).fluentPut("userName", staff.get("phone"))
                        .fluentPut("roleName", label("roles", staff.getString("roleId"))).fluentPut("siteKey", staff.get("siteKeys"))
                        .fluentPut("siteName", siteNames(staff.getJSONArray("siteKeys"))).fluentPut("siteNumber", staff.getJSONArray("siteKeys").size())
                        .fluentPut("dataAuth", auth).fluentPut("accountLocked", staff.get("accountLocked"));
            }
            case "createAccount":
            case "updateAccount": {
                JSONObject staff = "createAccount".equals(action) ? new JSONObject().fluentPut("uid", nextId("accounts", "uid", "")).fluentPut("accountLocked", false)
                        : found("accounts", "uid", form.get("userId"));
                JSONObject same = find("accounts", "phone", form.get("phone"));
                need((same == null || same == staff) && !users.containsKey(form.get("phone")), 0, "the phone number is already used");
                need(label("roles", form.get("roleId")) != null, 0, "unknown role");
                for (String siteKey : split(form.get("siteKeys"))) {
                    found("sites", "siteKey", siteKey);
                }
                staff.fluentPut("realName", form.get("realName")).fluentPut("phone", form.get("phone")).fluentPut("roleId", form.get("roleId"))
                        .fluentPut("siteKeys", split(form.get("siteKeys"))).put("dataAuth", split(form.get("dataAuth")));
                if (!list("accounts").contains(staff)) {
                    list("accounts").add(staff);
                }
                return ok();
            }
            case "disabledAccount":
                found("accounts", "uid", form.get("userId")).put("accountLocked", Boolean.parseBoolean(form.get("accountLocked")));
                return ok();
            case "delAccount":
                list("accounts").remove(found("accounts", "uid", form.get("userId")));
                return ok();
            // inspections
            case "getInspectionClass":
                return ok().fluentPut("categoryList", data.get("inspectionClasses"));
            case "getInspectionRecords": {
                String status = form.get("status"), source = form.get("source");
                JSONArray stores = under(form.get("siteKey"));
                JSONArray records = filter(list("inspectionRecords"), r -> matches(r, "type", form.get("type"))
                        && ("0".equals(status) || matches(r, "recordStatus", status)) && ("0".equals(source) || matches(r, "source", source))
                        && (empty(form.get("createTime")) || r.getString("createTime").startsWith(form.get("createTime")))
                        && (empty(form.get("siteKey")) || stores.contains(r.getString("siteKey"))));
                records.sort(Comparator.comparing(r -> ((JSONObject) r).getString("createTime")).reversed());
                return page(records, form);
            }
            case "editInspectionRecords":
                found("inspectionRecords", "id", form.get("id")).put("description", form.get("description"));
                return ok();
            case "addInspectionStatus":
                found("inspectionRecords", "id", form.get("id")).fluentPut("recordStatus", form.get("status")).put("description", form.get("description"));
                return ok();
            case "addInspectionRecord":
            case "addInspectionRecords": {
                JSONArray records = "addInspectionRecord".equals(action) ? new JSONArray().fluentAdd(new JSONObject().fluentPutAll(new HashMap<>(form)))
                        : JSON.parseArray(form.get("records"));
                for (Object o : records) { // all or none
                    JSONObject site = found("sites", "siteKey", ((JSONObject) o).getString("siteKey"));
                    need(!"closed".equals(site.getString("state")), CLOSED, site.getString("siteName") + " is closed for inspection");
                    split(((JSONObject) o).getString("categoryIds")).forEach(this::category);
                }
                for (Object o : records) {
                    JSONObject r = (JSONObject) o;
                    JSONObject site = find("sites", "siteKey", r.getString("siteKey"));
                    List<String> names = split(r.getString("categoryIds")).stream().map(this::category).collect(Collectors.toList());
                    String time = empty(r.getString("createTime")) ? now : r.getString("createTime");
                    String id = nextId("inspectionRecords", "id", "R");
                    JSONObject record = new JSONObject();
                    if (!empty(r.getString("img"))) {
                        photos.put(id, Base64.getDecoder().decode(r.getString("img")));
                        String address = "http://127.0.0.1:" + port() + "/kl/photo/" + id;
                        record.fluentPut("img", address).put("thumbnailsImg", address);
                    }
                    list("inspectionRecords").add(record.fluentPut("id", id).fluentPut("createTime", time.substring(0, Math.min(16, time.length())))
                            .fluentPut("siteKey", site.get("siteKey")).fluentPut("siteName", site.get("siteName")).fluentPut("categoryName", JSON.toJSONString(names))
                            .fluentPut("description", r.getString("description")).fluentPut("creator", user == null ? "" : user.getJSONObject("user").getString("realName"))
                            .fluentPut("recordStatus", "2".equals(r.getString("type")) ? "1" : "3").fluentPut("source", form.get("source")).fluentPut("type", r.getString("type")));
                }
                return ok();
            }
            case "getStoreInspectionDevice": {
                JSONArray cameras = data.getJSONObject("cameras").getJSONArray(String.valueOf(form.get("siteKey")));
                JSONArray sites = filter(list("sites"), s -> cameras != null && s.getString("siteKey").equals(form.get("siteKey")));
                sites.forEach(s -> ((JSONObject) s).put("channelList", cameras));
                return ok().fluentPut("sites", sites);
            }
            case "getThirdPartyLoginInfo":
                need(user != null, UNKNOWN_USER, "unknown user");
                return ok().fluentPutAll(user.getJSONObject("video"));
            default:
                return error(UNKNOWN_ACTION, "unknown action: " + action);
        }
    }

    /** An answer that refuses the request: thrown by the checks, answered by {@link #answer}. */
    private static class Refusal extends RuntimeException {
        final JSONObject answer;

        Refusal(JSONObject answer) {
            this.answer = answer;
        }
    }

    /** Refuses the request with this code (0: none) and reason unless the rule holds. */
    private static void need(boolean rule, int code, String reason) {
        if (!rule) {
            throw new Refusal(code == 0 ? new JSONObject().fluentPut("status", "0").fluentPut("reason", reason) : error(code, reason));
        }
    }

    private JSONArray list(String key) {
        if (!data.containsKey(key)) {
            data.put(key, new JSONArray());
        }
        return data.getJSONArray(key);
    }

    /** Copies of the entries of a list that satisfy the condition (copies, so that an answer never changes the data). */
    private static JSONArray filter(JSONArray items, Predicate<JSONObject> condition) {
        JSONArray kept = new JSONArray();
        for (Object item : items) {
            if (condition.test((JSONObject) item)) {
                kept.add(new JSONObject().fluentPutAll((JSONObject) item));
            }
        }
        return kept;
    }

    /** The page pageNo (from 1) of pageSize entries (the request's, or the data's), with hasNext. */
    public static JSONObject page(JSONArray items, Map<String, String> form, JSONObject data) {
        int size = empty(form.get("pageSize")) ? data.getIntValue("pageSize") : Integer.parseInt(form.get("pageSize"));
        int from = (empty(form.get("pageNo")) ? 0 : Integer.parseInt(form.get("pageNo")) - 1) * size;
        return ok().fluentPut("result", new JSONArray(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()))))
                .fluentPut("hasNext", from + size < items.size());
    }

    private JSONObject page(JSONArray items, Map<String, String> form) {
        return page(items, form, data);
    }

    /** The entry of a list whose field has this value, or null. */
    private JSONObject find(String key, String field, String value) {
        for (Object item : list(key)) {
            if (value != null && value.equals(((JSONObject) item).getString(field))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** As find, but refuses an unknown key. */
    private JSONObject found(String key, String field, String value) {
        JSONObject item = find(key, field, value);
        need(item != null, 0, "unknown " + field + " " + value);
        return item;
    }

    private static boolean matches(JSONObject item, String field, String wanted) {
        return empty(wanted) || wanted.equals(item.getString(field));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    private static List<String> split(String values) {
        return empty(values) ? new ArrayList<>() : Arrays.asList(values.split(","));
    }

    private String nextId(String key, String field, String prefix) {
        int max = 0;
        for (Object item : list(key)) {
            String id = ((JSONObject) item).getString(field);
            max = id.matches(prefix + "\\d+") ? Math.max(max, Integer.parseInt(id.substring(prefix.length()))) : max;
        }
        return prefix + String.format(prefix.isEmpty() ? "%d" : "%03d", max + 1);
    }

    /** The keys of this site and of the sites below it. */
    private JSONArray under(String siteKey) {
        JSONArray keys = new JSONArray().fluentAdd(siteKey);
        for (Object s : list("sites")) {
            if (matches((JSONObject) s, "parentSiteKey", siteKey) && !empty(siteKey)) {
                keys.addAll(under(((JSONObject) s).getString("siteKey")));
            }
        }
        return keys;
    }

    private void uniqueName(String name, JSONObject self) {
        need(!empty(name), 0, "the site name is empty");
        JSONObject same = find("sites", "siteName", name);
        need(same == null || same == self, DUPLICATE_SITE, "a site named " + name + " already exists");
    }

    /** Sets a store's details from the form; the area is given by its id (areaField "areaId") or code. */
    private JSONObject store(JSONObject site, Map<String, String> form, String areaField) {
        if (!"300".equals(site.getString("siteType"))) {
            return site;
        }
        List<String> path = area(data.getJSONArray("domains"), String.valueOf(form.get(areaField)), "areaId".equals(areaField) ? "id" : "code");
        need(path != null, 0, "unknown area");
        need(data.getJSONObject("brands").getJSONArray(form.get("brand")) != null
                && data.getJSONObject("brands").getJSONArray(form.get("brand")).contains(form.get("format")), 0, "unknown brand or format");
        return site.fluentPut("brand", form.get("brand")).fluentPut("format", form.get("format")).fluentPut("staffNum", form.get("staffNum"))
                .fluentPut("storeArea", form.get("storeArea")).fluentPut("areaCode", path.remove(path.size() - 1)).fluentPut("city", String.join("/", path));
    }

    /** The labels from the top down to the domain with this id or code, then its code; null if there is none. */
    private static List<String> area(JSONArray domains, String wanted, String field) {
        for (Object d : domains == null ? new JSONArray() : domains) {
            JSONObject domain = (JSONObject) d;
            List<String> below = wanted.equals(domain.getString(field)) ? new ArrayList<>(List.of(domain.getString("code")))
                    : area(domain.getJSONArray("children"), wanted, field);
            if (below != null) {
                below.add(0, domain.getString("label"));
                return below;
            }
        }
        return null;
    }

    private JSONObject hours(JSONObject hours, Map<String, String> form) {
        for (String field : new String[]{"beginDate", "endDate", "beginTime", "endTime", "period", "isCrossDays", "effectWeek"}) {
            String value = form.get(field);
            if (value != null) {
                hours.put(field, field.endsWith("Date") && value.length() == 10 ? value + " 00:00:00" : value);
            }
        }
        return hours;
    }

    private JSONObject device(Map<String, String> form) {
        return found("devices", "sn", String.valueOf(form.get("sn")).replace(".t.winneryun.com", ""));
    }

    /** Whether a counting line's Start or End point lies in the picture and in the box of its allowed range. */
    private static boolean inside(JSONObject line, String end, JSONArray range, JSONObject picture) {
        float x = line.getFloatValue(end + "X"), y = line.getFloatValue(end + "Y");
        float minX = Float.MAX_VALUE, maxX = -1, minY = Float.MAX_VALUE, maxY = -1;
        for (Object p : range) {
            minX = Math.min(minX, ((JSONObject) p).getFloatValue("X"));
            maxX = Math.max(maxX, ((JSONObject) p).getFloatValue("X"));
            minY = Math.min(minY, ((JSONObject) p).getFloatValue("Y"));
            maxY = Math.max(maxY, ((JSONObject) p).getFloatValue("Y"));
        }
        return x >= 0 && y >= 0 && x <= picture.getFloatValue("width") && y <= picture.getFloatValue("height")
                && x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    private JSONArray pos(Map<String, String> form) {
        return filter(list("poses"), p -> p.getString("siteKey").equals(form.get("siteKey")) && p.getString("posTime").equals(form.get("posTime")));
    }

    /** The label of a value in a label/value list (roles, dataAuths). */
    private String label(String key, String value) {
        JSONObject item = find(key, "value", value);
        return item == null ? null : item.getString("label");
    }

    private List<String> siteNames(JSONArray siteKeys) {
        return filter(list("sites"), s -> siteKeys.contains(s.getString("siteKey"))).stream()
                .map(s -> ((JSONObject) s).getString("siteName")).collect(Collectors.toList());
    }

    private String category(String id) {
        for (Object c : data.getJSONArray("inspectionClasses")) {
            for (Object sub : ((JSONObject) c).getJSONArray("children")) {
                if (id.equals(((JSONObject) sub).getString("id"))) {
                    return ((JSONObject) sub).getString("name");
                }
            }
        }
        throw new Refusal(new JSONObject().fluentPut("status", "0").fluentPut("reason", "unknown category " + id));
    }

    /** A user's messages of a type, newest first. */
    private JSONArray messages(String uid, String type) {
        JSONArray mine = filter(list("messages"), m -> m.getString("uid").equals(uid) && m.getString("messageType").equals(type));
        mine.sort(Comparator.comparing(m -> ((JSONObject) m).getString("acceptTimes")).reversed());
        return mine;
    }

    private void checkCode(String phone, String code) {
        String[] issued = codes.get(phone);
        need(issued != null && issued[0].equals(code) && Long.parseLong(issued[1]) > System.currentTimeMillis(), BAD_CODE, "wrong verification code");
        codes.remove(phone);
    }

    /** Whether version a (e.g. "1.0") is older than version b ("3.2.0"). */
    private static boolean older(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    /** The fields of a form body. */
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

    public static JSONObject ok() {
        return new JSONObject().fluentPut("status", "1");
    }

    public static JSONObject error(int code, String reason) {
        return new JSONObject().fluentPut("status", "0").fluentPut("code", code).fluentPut("reason", reason);
    }
}
