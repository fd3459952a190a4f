// Part of the stand-in for the app's servers (not the app's code): SMS codes, sessions, register, the adviser's profile and QR card, device, update, patch, balance and withdrawals.
package com.veldatia.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's servers: SMS codes, login, register, the adviser's profile,
 * device, update and patch checks, income and withdrawals.
 */
class AccountApi {

    private static final String PHONE = "^1\\d{10}$";
    private static final long WITHDRAW_MIN = 1000;
    private static final long WITHDRAW_MAX = 500000;

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.post("/pro/v1/phone_verifications", this::sendCode);
        r.post("/pro/v1/sessions", this::login);
        r.post("/pro/v1/consultant", this::register);
        r.get("/pro/v1/consultant", req -> Response.json(profile(store.me(req))));
        r.put("/pro/v1/consultant", this::changeProfile);
        r.post("/pro/v1/consultant/qrcodes", this::createQrCode);
        r.get("/pro/v1/user_info", this::userInfo);
        r.post("/pro/v1/device", this::bindDevice);
        r.get("/app_update", this::appUpdate);
        r.get("/api/v1/patch", this::patch);
        r.get("/pro/v1/consultant_account", req -> Response.json(account(store.me(req))));
        r.post("/pro/v1/withdrawings", this::withdraw);
        r.get("/pro/v1/balance_items", this::balanceItems);
        r.get("/webapp/consultants/{id}", this::cardPage);
    }

    private Response sendCode(Request req) {
        String cellphone = req.jsonString("cellphone");
        String act = req.jsonString("act");
        if (cellphone == null || !cellphone.matches(PHONE)) {
            return Response.errors(1, "手机号格式不正确");
        }
        boolean registered = store.adviserByPhone(cellphone) != null;
        if ("register".equals(act) && registered) {
            return Response.errors(2, "该手机号已注册，请直接登录");
        }
        if (!"register".equals(act) && !registered) {
            return Response.errors(2, "该手机号还未注册");
        }
        String code = String.format("%06d", store.random.nextInt(1000000));
        Store.SmsCode sms = new Store.SmsCode(code, store.randomToken(), "register".equals(act) ? "register" : "login");
        store.smsCodes.put(cellphone, sms);
        // The code is only printed to the server's standard output and is not delivered to the
        // phone by SMS as a real verification service does, so it has to be read from that output
        // before login or register can pass checkCode.
        System.out.println("stand-in: SMS code for " + cellphone + " (" + sms.act + "): " + code);
        JsonObject body = new JsonObject();
        body.addProperty("token", sms.token);
        return Response.json(body);
    }

    /** Null when the code and token match the last one issued for this phone and act. */
    private Response checkCode(String cellphone, String token, String code, String act) {
        if (cellphone == null || !cellphone.matches(PHONE)) {
            return Response.errors(1, "手机号格式不正确");
        }
        Store.SmsCode sms = store.smsCodes.get(cellphone);
        if (sms == null || !sms.act.equals(act)) {
            return Response.errors(3, "请先获取验证码");
        }
        if (code == null || !code.trim().equals(sms.code) || token != null && !token.equals(sms.token)) {
            return Response.errors(3, "验证码错误");
        }
        return null;
    }

    private Response login(Request req) {
        String cellphone = req.jsonString("cellphone");
        Response refused = checkCode(cellphone, req.jsonString("token"), req.jsonString("code"), "login");
        if (refused != null) {
            return refused;
        }
        Store.Adviser adviser = store.adviserByPhone(cellphone);
        if (adviser == null) {
            return Response.errors(2, "该手机号还未注册");
        }
        store.smsCodes.remove(cellphone);
        return session(adviser);
    }

    private Response register(Request req) {
        String cellphone = req.jsonString("cellphone");
        String invite = req.jsonString("invite_code");
        Response refused = checkCode(cellphone, req.jsonString("token"), req.jsonString("code"), "register");
        if (refused != null) {
            return refused;
        }
        if (store.adviserByPhone(cellphone) != null) {
            return Response.errors(2, "该手机号已注册，请直接登录");
        }
        if (invite == null || store.adviserByPhone(invite.trim()) == null) {
            return Response.errors(4, "邀请人手机号不存在");
        }
        store.smsCodes.remove(cellphone);
        Store.Adviser adviser = store.newAdviser(cellphone, store.nextId());
        adviser.profile.addProperty("inviter", invite.trim());
        store.advisers.add(adviser);
        return session(adviser);
    }

    private Response session(Store.Adviser adviser) {
        String token = store.randomToken();
        store.sessions.put(token, adviser);
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        return Response.json(body);
    }

    /** The AdviserUser model: the stored profile with its counts and income filled in. */
    static JsonObject profile(Store.Adviser adviser) {
        JsonObject profile = Store.copy(adviser.profile);
        int total = 0;
        int today = 0;
        String date = Store.now().substring(0, 10);
        for (JsonObject customer : adviser.customers) {
            if (!customer.has("hidden")) {
                total++;
                String created = Store.stringOf(customer, "created_at");
                if (created != null && created.startsWith(date)) {
                    today++;
                }
            }
        }
        JsonObject users = new JsonObject();
        users.addProperty("today", today);
        users.addProperty("total", total);
        profile.add("users", users);
        JsonObject income = new JsonObject();
        income.addProperty("available_amount", Store.money(adviser.available));
        income.addProperty("waiting_amount", Store.money(adviser.waiting));
        income.addProperty("total_amount", Store.money(adviser.total));
        income.addProperty("today_amount", Store.money(adviser.today));
        profile.add("income", income);
        return profile;
    }

    private Response changeProfile(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject body = req.json();
        if (body.has("nickname")) {
            String nickname = req.jsonString("nickname").trim();
            if (nickname.length() < 2 || nickname.length() > 25) {
                return Response.errors(5, "昵称需为2到25个字符");
            }
            adviser.profile.addProperty("nickname", nickname);
        }
        if (body.has("introduction")) {
            String introduction = req.jsonString("introduction").trim();
            if (introduction.isEmpty() || introduction.length() > 15) {
                return Response.errors(5, "个人介绍需为1到15个字符");
            }
            adviser.profile.addProperty("introduction", introduction);
        }
        if (body.has("avatar")) {
            String avatar = req.jsonString("avatar");
            if (avatar == null || !avatar.startsWith("http")) {
                return Response.errors(5, "头像地址不正确");
            }
            adviser.profile.addProperty("avatar_url", avatar);
        }
        return Response.json(profile(adviser));
    }

    private Response createQrCode(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject qrcode = FilesApi.qrCode(store, req, "https://gold.veldatia.com/webapp/consultants/"
                + adviser.userId + "?sale_code=" + Store.stringOf(adviser.profile, "sale_code"));
        adviser.profile.add("qrcode", qrcode);
        JsonObject body = new JsonObject();
        body.add("qrcode", qrcode);
        return Response.json(body);
    }

    /** The page the adviser's QR code opens: their card. */
    private Response cardPage(Request req) {
        int id = req.pathInt("id");
        for (Store.Adviser adviser : store.advisers) {
            if (adviser.userId == id) {
                return Response.html(Store.stringOf(adviser.profile, "nickname"), "<img width=\"96\" src=\""
                        + Response.escape(Store.stringOf(adviser.profile, "avatar_url")) + "\"><p>"
                        + Response.escape(Store.stringOf(adviser.profile, "introduction")) + "</p>");
            }
        }
        return Response.notFound("该顾问");
    }

    private Response userInfo(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject user = new JsonObject();
        user.addProperty("id", adviser.userId);
        user.addProperty("user_id", adviser.userId);
        user.addProperty("nickname", Store.stringOf(adviser.profile, "nickname"));
        user.addProperty("avatar_url", Store.stringOf(adviser.profile, "avatar_url"));
        user.addProperty("cellphone", adviser.cellphone);
        user.addProperty("user_role", 2);
        user.addProperty("consultant_id", adviser.userId);
        return Response.json(user);
    }

    private Response bindDevice(Request req) {
        Store.Adviser adviser = store.me(req);
        String identity = req.jsonString("identity");
        if (identity == null || identity.trim().isEmpty()) {
            return Response.failed(6, "设备标识为空");
        }
        adviser.deviceIdentity = identity.trim();
        JsonObject body = new JsonObject();
        body.addProperty("success", 1);
        return Response.json(body);
    }

    /** Compares the app's version_code with the latest release in the data file. */
    private Response appUpdate(Request req) {
        JsonObject latest = store.data.getAsJsonObject("app_update");
        int versionCode = req.queryInt("version_code", 0);
        boolean newer = "gold".equals(req.query("app_key"))
                && "android".equalsIgnoreCase(req.query("app_device"))
                && Store.intOf(latest, "version_code", 0) > versionCode;
        JsonObject body = Store.copy(latest);
        body.addProperty("update", newer);
        return Response.json(body);
    }

    private Response patch(Request req) {
        JsonObject body = new JsonObject();
        boolean offered = store.patch != null && "gold".equals(req.query("app_key"))
                && "android".equalsIgnoreCase(req.query("app_device"));
        body.addProperty("update", offered);
        if (offered) {
            for (java.util.Map.Entry<String, JsonElement> e : store.patch.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            body.addProperty("download_url", "https://" + req.host + "/patches/"
                    + Store.stringOf(store.patch, "file"));
            body.remove("file");
        }
        return Response.json(body);
    }

    private static JsonObject account(Store.Adviser adviser) {
        JsonObject body = new JsonObject();
        body.addProperty("available_amount", Store.money(adviser.available));
        body.addProperty("waiting_amount", Store.money(adviser.waiting));
        body.addProperty("total_amount", Store.money(adviser.total));
        body.addProperty("state", 1);
        return body;
    }

    private Response withdraw(Request req) {
        Store.Adviser adviser = store.me(req);
        String account = req.jsonString("target_account");
        String name = req.jsonString("target_name");
        long amount;
        try {
            amount = Store.cents(req.jsonString("amount"));
        } catch (RuntimeException e) {
            return Response.failed(7, "请输入提现金额");
        }
        if (account == null || account.trim().isEmpty()) {
            return Response.failed(7, "请输入支付宝账号");
        }
        if (name == null || name.trim().isEmpty()) {
            return Response.failed(7, "请输入真实姓名");
        }
        if (amount < WITHDRAW_MIN) {
            return Response.failed(7, "单次提现金额不能少于10元");
        }
        if (amount > WITHDRAW_MAX) {
            return Response.failed(7, "单次提现金额不能超过5000元");
        }
        if (amount > adviser.available) {
            return Response.failed(7, "可提现余额不足");
        }
        adviser.available -= amount;
        JsonObject item = new JsonObject();
        item.addProperty("id", store.nextId());
        item.addProperty("item_type", 2);
        item.addProperty("amount", Store.money(amount));
        item.addProperty("user_name", name.trim());
        item.addProperty("title", "提现到支付宝 " + account.trim());
        item.addProperty("created_at", Store.now());
        item.addProperty("withdrawing_state", 1);
        adviser.balanceItems.add(0, item);
        JsonObject body = account(adviser);
        body.addProperty("success", 1);
        body.add("withdrawing", item);
        return Response.json(body);
    }

    private Response balanceItems(Request req) {
        Store.Adviser adviser = store.me(req);
        int page = req.queryInt("page", 1);
        return Response.json(balancePage(adviser.balanceItems, page));
    }

    static JsonObject balancePage(List<JsonObject> items, int page) {
        JsonObject body = new JsonObject();
        body.addProperty("page", Math.max(page, 1));
        body.addProperty("total_pages", Store.totalPages(items.size(), 10));
        body.add("items", Store.array(Store.page(new ArrayList<>(items), page, 10)));
        return body;
    }
}
