// Stand-in for the SDK server (https://mini.sdk.example/): init, ad lists and reports, menu offers
// and orders, answered from server-data.json beside this class. Runs in-process or as a process.
package com.cyvatix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class MiniSdkServer {

    /** The client signs with an empty secret (SdkSessionInfo.secret). */
    private static final String SECRET = "";

    private final HttpServer http;
    private final JSONObject data;
    private final AtomicLong reqIds = new AtomicLong(System.currentTimeMillis() * 1000);
    private final AtomicLong orderIds = new AtomicLong(System.currentTimeMillis());
    private final Map<String, String> issuedReqIds = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Map<String, List<JSONObject>> received = new HashMap<>();

    private MiniSdkServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(MiniSdkServer.class.getResourceAsStream("server-data.json").readAllBytes(),
                StandardCharsets.UTF_8));
        // Bound to the loopback address only, so unlike a hosted server it answers this machine
        // alone; port 0 takes a free port, which url() reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static MiniSdkServer start(int port) throws IOException, JSONException {
        MiniSdkServer server = new MiniSdkServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        MiniSdkServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("SDK server stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The decoded request bodies received on one path, oldest first. */
    public synchronized List<JSONObject> received(String path) {
        List<JSONObject> list = received.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JSONObject answer;
        try {
            String json = new String(Base64.getMimeDecoder().decode(exchange.getRequestBody().readAllBytes()),
                    StandardCharsets.UTF_8);
            String sign = exchange.getRequestHeaders().getFirst("MINIAUTH");
            if (!md5(path + json + SECRET).equals(sign)) {
                answer = refuse("签名错误");
            } else {
                JSONObject request = new JSONObject(json);
                synchronized (this) {
                    if (!received.containsKey(path)) {
                        received.put(path, new ArrayList<>());
                    }
                    received.get(path).add(request);
                    answer = answer(path, request);
                }
            }
        } catch (Exception e) {
            answer = refuse("请求无效: " + e.getMessage());
        }
        byte[] body = Base64.getEncoder().encode(answer.toString().getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        switch (path) {
            case "sdk/game/init/":
                return init(request);
            case "sdk/ad/sourceList/":
                JSONObject site = data.getJSONObject("sites").optJSONObject(request.optString("siteId"));
                if (site == null) {
                    return refuse("广告位不存在");
                }
                return success(adList(request.optString("siteId"), site));
            case "sdk/ad/listSub/":
                return report(path, request.optString("listId"), request.optString("adList"));
            case "sdk/ad/adShowNotify/":
            case "sdk/ad/adWatchedNotify/":
            case "sdk/ad/adClickNotify/":
                if (!issuedReqIds.containsKey(request.optString("reqId"))) {
                    return refuse("reqId不存在");
                }
                return report(path, request.optString("reqId"),
                        issuedReqIds.get(request.optString("reqId")));
            case "sdk/menu/offerList/":
                return success(new JSONObject().put("list", data.getJSONArray("offers")).put("hasMore", false));
            case "sdk/pay/order/":
                return order(request);
            case "sdk/pay/payInfo/":
                return payInfo(request);
            default:
                return refuse("接口不存在");
        }
    }

    private JSONObject init(JSONObject request) throws JSONException {
        JSONObject game = game(request);
        if (game == null) {
            return refuse("游戏不存在");
        }
        if (!game.getString("appKey").equals(request.optString("appKey"))) {
            return refuse("appKey错误");
        }
        JSONObject sites = data.getJSONObject("sites");
        String full = game.getString("fullVideo");
        String reward = game.getString("RewardVideo");
        JSONObject out = new JSONObject()
                .put("gameName", game.getString("gameName"))
                .put("adPlatAppId", game.getJSONArray("adPlatAppId"))
                .put("adVideoAdId", new JSONObject()
                        .put("fullVideo", adList(full, sites.getJSONObject(full)))
                        .put("RewardVideo", adList(reward, sites.getJSONObject(reward))))
                .put("fullListId", sites.getJSONObject(full).getString("listId"))
                .put("rewardListId", sites.getJSONObject(reward).getString("listId"));
        for (String key : new String[]{"buoyState", "buoyConfig", "buoyUpdateTime", "newVersion",
                "isMandatoryUpdate", "editionContent", "tuneStr"}) {
            out.put(key, game.getString(key));
        }
        System.out.println("[server] init " + request.optString("appId") + " ok");
        return success(out);
    }

    /** One answer of a site's list: every entry gets a fresh request id, later ones larger. */
    private JSONObject adList(String siteId, JSONObject site) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray entries = site.getJSONArray("adList");
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = new JSONObject(entries.getJSONObject(i).toString());
            String reqId = String.valueOf(reqIds.incrementAndGet());
            issuedReqIds.put(reqId, siteId + "/" + entry.getString("adPlatform"));
            list.put(entry.put("siteId", siteId).put("typeId", site.getString("typeId")).put("reqId", reqId));
        }
        return new JSONObject().put("listId", site.getString("listId"))
                .put("parallel", site.getInt("parallel")).put("adList", list);
    }

    private JSONObject report(String path, String id, String detail) throws JSONException {
        System.out.println("[server] " + path + " " + id + " " + detail);
        return success(new JSONObject());
    }

    private JSONObject order(JSONObject request) throws JSONException {
        JSONObject game = game(request);
        if (game == null || !game.getString("appKey").equals(request.optString("appKey"))) {
            return refuse("游戏不存在或appKey错误");
        }
        long price;
        try {
            price = Long.parseLong(request.optString("price"));
        } catch (NumberFormatException e) {
            return refuse("金额错误");
        }
        if (price <= 0) {
            return refuse("金额错误");
        }
        String orderId = "SO" + orderIds.incrementAndGet();
        orders.put(orderId, new JSONObject(request.toString()).put("channels", game.getJSONArray("channels")));
        System.out.println("[server] order " + orderId + " cpOrder=" + request.optString("cpOrder")
                + " price=" + price);
        return success(new JSONObject().put("orderId", orderId).put("title", "支付中心")
                .put("text", request.optString("goodsName") + "  ￥" + String.format("%.2f", price / 100.0))
                .put("channels", game.getJSONArray("channels")));
    }

    private JSONObject payInfo(JSONObject request) throws JSONException {
        String orderId = request.optString("orderId");
        String channel = request.optString("channel");
        JSONObject order = orders.get(orderId);
        if (order == null || !order.getJSONArray("channels").toString().contains("\"" + channel + "\"")) {
            return refuse("订单不存在");
        }
        String amount = String.format("%.2f", Long.parseLong(order.getString("price")) / 100.0);
        String info;
        if ("wechat".equals(channel)) {
            // WeChat takes the fields of its pay request as JSON text.
            String nonce = md5(orderId + System.nanoTime()).substring(0, 16);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            info = new JSONObject().put("appid", game(order).getString("wechatAppId"))
                    .put("partnerid", "1900000109").put("prepayid", "wx" + orderId)
                    .put("package", "Sign=WXPay").put("noncestr", nonce).put("timestamp", time)
                    .put("sign", md5(orderId + nonce + time).toUpperCase()).toString();
        } else {
            info = "out_trade_no=" + orderId + "&total_amount=" + amount + "&subject="
                    + order.optString("goodsName") + "&sign=" + md5(orderId + amount + channel);
        }
        return success(new JSONObject().put("orderId", orderId).put("channel", channel).put("payInfo", info));
    }

    private JSONObject game(JSONObject request) throws JSONException {
        JSONArray games = data.getJSONArray("games");
        for (int i = 0; i < games.length(); i++) {
            if (games.getJSONObject(i).getString("appId").equals(request.optString("appId"))) {
                return games.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject success(JSONObject payload) throws JSONException {
        return new JSONObject().put("state", new JSONObject().put("code", 1)).put("data", payload);
    }

    private static JSONObject refuse(String msg) {
        try {
            return new JSONObject().put("state", new JSONObject().put("code", 0))
                    .put("data", new JSONObject().put("msg", msg));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
