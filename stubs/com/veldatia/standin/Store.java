// Part of the stand-in for the app's servers (not the app's code): the in-memory state, seeded from standin-data.json.
package com.veldatia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's servers: the state, kept in memory and seeded from the data
 * file (standin-data.json). The catalogue (products, recipes, videos, foods, ...) is shared; each
 * adviser has a profile, an account and their own customers, talks, custom products and orders.
 */
class Store {

    /** One adviser account: the profile GET /pro/v1/consultant returns, plus what it owns. */
    static class Adviser {
        JsonObject profile;
        String cellphone;
        int userId;
        String channelId;
        /** Amounts in cents. */
        long available;
        long waiting;
        long total;
        long today;
        String deviceIdentity;
        List<JsonObject> customers = new ArrayList<>();
        List<JsonObject> talks = new ArrayList<>();
        Map<Integer, List<JsonObject>> messages = new HashMap<>();
        List<JsonObject> customProducts = new ArrayList<>();
        List<JsonObject> orders = new ArrayList<>();
        List<JsonObject> balanceItems = new ArrayList<>();
        /** Per talk: the last message id the adviser has read. */
        Map<Integer, Integer> readMarks = new HashMap<>();
        /** Per talk: the last message id the customer has read. */
        Map<Integer, Integer> customerReadMarks = new HashMap<>();
        /** Per talk and video: how often the adviser sent the video there. */
        Map<String, Integer> videoSends = new HashMap<>();
        /** Ids of the service guides the adviser has opened. */
        List<Integer> guidesRead = new ArrayList<>();
        /** Favourite product ids, newest first. */
        List<Integer> favourites = new ArrayList<>();
    }

    /** One issued SMS code, as a test gateway keeps it. */
    static class SmsCode {
        final String code;
        final String token;
        final String act;

        SmsCode(String code, String token, String act) {
            this.code = code;
            this.token = token;
            this.act = act;
        }
    }

    final JsonObject data;
    final List<Adviser> advisers = new ArrayList<>();
    final Map<String, Adviser> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, List<HttpServer.WebSocket>> channels = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> shortUrls = new LinkedHashMap<>();
    final Map<String, String> qrCodes = new LinkedHashMap<>();
    final List<JsonObject> products = new ArrayList<>();
    final List<JsonObject> events = new CopyOnWriteArrayList<>();
    JsonObject patch;
    private int nextId = 100000;
    final SecureRandom random = new SecureRandom();

    Store(File dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement product : data.getAsJsonArray("products")) {
            products.add(product.getAsJsonObject());
        }
        for (JsonElement seed : data.getAsJsonArray("advisers")) {
            advisers.add(seedAdviser(seed.getAsJsonObject()));
        }
    }

    private Adviser seedAdviser(JsonObject seed) {
        Adviser adviser = newAdviser(seed.get("cellphone").getAsString(), seed.get("user_id").getAsInt());
        JsonObject profile = seed.getAsJsonObject("profile");
        for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
            adviser.profile.add(e.getKey(), e.getValue());
        }
        JsonObject account = seed.getAsJsonObject("account");
        adviser.available = cents(account.get("available_amount").getAsString());
        adviser.waiting = cents(account.get("waiting_amount").getAsString());
        adviser.total = cents(account.get("total_amount").getAsString());
        adviser.today = cents(account.get("today_amount").getAsString());
        adviser.customers = objects(seed, "customers");
        adviser.talks = objects(seed, "talks");
        for (JsonObject talk : adviser.talks) {
            int talkId = talk.get("id").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement m : talk.remove("messages").getAsJsonArray()) {
                m.getAsJsonObject().addProperty("talk_id", talkId);
                list.add(m.getAsJsonObject());
            }
            adviser.messages.put(talkId, list);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("read_marks").entrySet()) {
            adviser.readMarks.put(Integer.parseInt(e.getKey()), e.getValue().getAsInt());
        }
        adviser.customProducts = objects(seed, "custom_products");
        adviser.orders = objects(seed, "orders");
        adviser.balanceItems = objects(seed, "balance_items");
        for (JsonElement id : seed.getAsJsonArray("favourites")) {
            adviser.favourites.add(id.getAsInt());
        }
        return adviser;
    }

    /** A new adviser with the shared profile parts of the data file ("adviser_defaults"). */
    Adviser newAdviser(String cellphone, int userId) {
        Adviser adviser = new Adviser();
        adviser.cellphone = cellphone;
        adviser.userId = userId;
        adviser.channelId = "ch" + userId + "x" + Integer.toHexString(random.nextInt(0xffffff));
        adviser.profile = copy(data.getAsJsonObject("adviser_defaults"));
        adviser.profile.addProperty("user_id", userId);
        adviser.profile.addProperty("channel_id", adviser.channelId);
        adviser.profile.addProperty("cellphone", cellphone);
        adviser.profile.addProperty("nickname", "顾问" + cellphone.substring(cellphone.length() - 4));
        adviser.profile.addProperty("sale_code", Integer.toString(userId, 36).toUpperCase(Locale.ROOT)
                + random.nextInt(10));
        return adviser;
    }

    private static List<JsonObject> objects(JsonObject seed, String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = seed.getAsJsonArray(name);
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    Adviser adviserByPhone(String cellphone) {
        for (Adviser adviser : advisers) {
            if (adviser.cellphone.equals(cellphone)) {
                return adviser;
            }
        }
        return null;
    }

    Adviser adviserByChannel(String channelId) {
        for (Adviser adviser : advisers) {
            if (adviser.channelId.equals(channelId)) {
                return adviser;
            }
        }
        return null;
    }

    /** The adviser of the request's GoldToken, or a 401 answer. */
    Adviser me(Request request) {
        Adviser adviser = sessions.get(request.token());
        if (adviser == null) {
            throw new Response.Failure(Response.error(401, 401, "请先登录"));
        }
        return adviser;
    }

    int nextId() {
        return nextId++;
    }

    String randomToken() {
        return Long.toString(random.nextLong() & Long.MAX_VALUE, 36) + Long.toHexString(random.nextLong());
    }

    JsonObject product(int id) {
        for (JsonObject product : products) {
            if (product.get("id").getAsInt() == id) {
                return product;
            }
        }
        return null;
    }

    /** Sends a text frame to every open socket of the channel; returns how many got it. */
    int push(String channelId, String frame) {
        int sent = 0;
        List<HttpServer.WebSocket> sockets = channels.get(channelId);
        if (sockets != null) {
            for (HttpServer.WebSocket socket : new ArrayList<>(sockets)) {
                if (socket.open && socket.sendText(frame)) {
                    sent++;
                } else {
                    sockets.remove(socket);
                }
            }
        }
        System.out.println("stand-in: pushed to channel " + channelId + " (" + sent + " sockets): " + frame);
        return sent;
    }

    // ---------------------------------------------------------------- helpers

    static long cents(String amount) {
        return new BigDecimal(amount.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date());
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static int intOf(JsonObject o, String name, int fallback) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return fallback;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    static String stringOf(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    /** Page {@code page} (from 1; 0 counts as 1) of {@code per} items. */
    static <T> List<T> page(List<T> list, int page, int per) {
        int from = (Math.max(page, 1) - 1) * per;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + per)));
    }

    static int totalPages(int size, int per) {
        return (size + per - 1) / per;
    }
}
