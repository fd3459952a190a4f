// Part of the stand-in for the app's servers (not the app's code): customers, talks, messages, the message centre and the messenger session.
package com.veldatia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in for the app's servers: the adviser's customers (list, profile, note,
 * spending, hide), talks and their messages (history pages, send, read marks; messages from
 * customers are pushed on the adviser's socket channel), the message centre and the messenger
 * session.
 */
class ConsumerApi {

    private static final String[] USER_STATES = {"running", "unactivated", "closed"};
    private static final int NOTE_MAX = 500;

    private final Store store;

    ConsumerApi(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.get("/pro/v1/customers", this::customers);
        r.get("/pro/v1/users/{id}", this::customerProfile);
        r.put("/pro/v1/customers/{id}/hide", this::hideCustomer);
        r.post("/pro/v1/users/{user_id}/user_notes", this::saveNote);
        r.get("/pro/v1/balance_items/user", this::customerSpending);
        r.get("/pro/v1/talks", this::talks);
        r.get("/pro/v1/talks/{talk_id}/talk_messages", this::messages);
        r.post("/pro/v1/talks/{talk_id}/talk_messages", this::send);
        r.put("/pro/v1/talks/{talk_id}/talk_messages/{message_id}/read", this::read);
        r.post("/pro/v1/sport_video_transports", this::sendVideos);
        r.get("/pro/v1/message_center", this::messageCenter);
        r.post("/pro/v1/weixin_session", this::startMessenger);
        r.delete("/pro/v1/weixin_session", this::stopMessenger);
        r.get("/pro/v1/weixin_session/new.html", req -> Response.html("连接微信",
                "<p>连接微信后，客户的消息会出现在会话列表里。</p>"
                        + "<p><a href=\"activity://WechatQrCodeActivity\">开始连接</a></p>"));
        r.get("/pro/v1/weixin_session/login.html", this::messengerLoginPage);
        r.get("/pro/v1/feeds.html", this::feedsPage);
        r.get("/pro/v1/pages/add_contacts.html", this::addContactsPage);
    }

    // ---------------------------------------------------------------- customers

    private static boolean visible(JsonObject customer) {
        return !customer.has("hidden");
    }

    static JsonObject customerByUser(Store.Adviser adviser, int userId) {
        for (JsonObject customer : adviser.customers) {
            if (visible(customer) && customer.get("user_id").getAsInt() == userId) {
                return customer;
            }
        }
        return null;
    }

    /** The Member model of a customer. */
    private static JsonObject member(JsonObject customer) {
        JsonObject member = new JsonObject();
        for (String name : new String[]{"id", "user_id", "customer_type", "talk_id", "nickname",
                "consumption", "note", "avatar_url", "user_state"}) {
            member.add(name, customer.get(name));
        }
        return member;
    }

    private Response customers(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonArray members = new JsonArray();
        for (JsonObject customer : adviser.customers) {
            if (visible(customer)) {
                members.add(member(customer));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("total", members.size());
        body.add("members", members);
        return Response.json(body);
    }

    private Response customerProfile(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject customer = customerByUser(adviser, req.pathInt("id"));
        if (customer == null) {
            return Response.notFound("该客户");
        }
        JsonObject profile = member(customer);
        String state = Store.stringOf(customer, "user_state");
        int userState = 1;
        for (int i = 0; i < USER_STATES.length; i++) {
            if (USER_STATES[i].equals(state)) {
                userState = i + 1;
            }
        }
        profile.addProperty("user_state", userState);
        boolean allowTalk = customer.get("allow_talk").getAsBoolean();
        profile.addProperty("allow_talk", allowTalk);
        profile.addProperty("allow_talk_text", allowTalk ? "" : "客户还未激活，暂时不能聊天");
        profile.add("allow_delete", customer.get("allow_delete"));
        profile.add("info_list", customer.get("info_list"));
        return Response.json(profile);
    }

    private Response hideCustomer(Request req) {
        Store.Adviser adviser = store.me(req);
        int id = req.pathInt("id");
        for (JsonObject customer : adviser.customers) {
            if (visible(customer) && customer.get("id").getAsInt() == id) {
                if (!customer.get("allow_delete").getAsBoolean()) {
                    return Response.failed(8, "已成交的客户不能删除");
                }
                customer.addProperty("hidden", true);
                return Response.ok();
            }
        }
        return Response.notFound("该客户");
    }

    private Response saveNote(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject customer = customerByUser(adviser, req.pathInt("user_id"));
        if (customer == null) {
            return Response.notFound("该客户");
        }
        String note = req.jsonString("note");
        if (note == null) {
            return Response.errors(9, "备注不能为空");
        }
        if (note.codePointCount(0, note.length()) > NOTE_MAX) {
            return Response.errors(9, "备注不能超过500字");
        }
        customer.addProperty("note", note);
        return Response.ok();
    }

    private Response customerSpending(Request req) {
        Store.Adviser adviser = store.me(req);
        int userId = req.queryInt("user_id", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : adviser.balanceItems) {
            if (Store.intOf(item, "item_type", 0) == 1 && Store.intOf(item, "user_id", 0) == userId) {
                items.add(item);
            }
        }
        return Response.json(AccountApi.balancePage(items, req.queryInt("page", 1)));
    }

    // ---------------------------------------------------------------- talks

    private JsonObject talk(Store.Adviser adviser, int talkId) {
        for (JsonObject talk : adviser.talks) {
            if (talk.get("id").getAsInt() == talkId) {
                return talk;
            }
        }
        throw new Response.Failure(Response.notFound("该会话"));
    }

    private static JsonObject sender(Store.Adviser adviser, int userId) {
        JsonObject sender = new JsonObject();
        sender.addProperty("id", userId);
        if (userId == adviser.userId) {
            sender.addProperty("nickname", Store.stringOf(adviser.profile, "nickname"));
            sender.addProperty("avatar_url", Store.stringOf(adviser.profile, "avatar_url"));
            sender.addProperty("user_role", 2);
            sender.addProperty("consultant_id", adviser.userId);
        } else {
            JsonObject customer = null;
            for (JsonObject c : adviser.customers) {
                if (c.get("user_id").getAsInt() == userId) {
                    customer = c;
                }
            }
            sender.addProperty("nickname", Store.stringOf(customer, "nickname"));
            sender.addProperty("avatar_url", Store.stringOf(customer, "avatar_url"));
            sender.addProperty("user_role", 1);
            sender.addProperty("consultant_id", adviser.userId);
        }
        return sender;
    }

    /** The Talk model: last message, unread count from the adviser's read mark, customer sender. */
    private JsonObject talkView(Store.Adviser adviser, JsonObject talk) {
        int talkId = talk.get("id").getAsInt();
        JsonObject view = Store.copy(talk);
        view.remove("customer_id");
        List<JsonObject> messages = adviser.messages.get(talkId);
        int readMark = adviser.readMarks.containsKey(talkId) ? adviser.readMarks.get(talkId) : 0;
        int unread = 0;
        for (JsonObject m : messages) {
            if (m.get("id").getAsInt() > readMark && m.get("sender_id").getAsInt() != adviser.userId) {
                unread++;
            }
        }
        view.addProperty("new_messages_count", unread);
        JsonObject last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        view.addProperty("last_message_id", last == null ? 0 : last.get("id").getAsInt());
        view.add("last_message", last);
        view.add("sender", sender(adviser, talk.get("customer_id").getAsInt()));
        return view;
    }

    private static String lastTime(Store.Adviser adviser, JsonObject talk) {
        List<JsonObject> messages = adviser.messages.get(talk.get("id").getAsInt());
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).get("created_at").getAsString();
    }

    private Response talks(Request req) {
        final Store.Adviser adviser = store.me(req);
        List<JsonObject> talks = new ArrayList<>();
        for (JsonObject talk : adviser.talks) {
            // a hidden customer's talk leaves the list with them
            if (customerByUser(adviser, talk.get("customer_id").getAsInt()) != null) {
                talks.add(talk);
            }
        }
        // the talk with the newest message first
        Collections.sort(talks, (a, b) -> lastTime(adviser, b).compareTo(lastTime(adviser, a)));
        JsonArray array = new JsonArray();
        for (JsonObject talk : talks) {
            array.add(talkView(adviser, talk));
        }
        JsonObject body = new JsonObject();
        body.addProperty("total", array.size());
        body.add("talks", array);
        return Response.json(body);
    }

    private JsonObject lastRead(Store.Adviser adviser, JsonObject talk) {
        int talkId = talk.get("id").getAsInt();
        JsonObject lastRead = new JsonObject();
        lastRead.addProperty("talk_id", talkId);
        lastRead.addProperty("user_id", talk.get("customer_id").getAsInt());
        lastRead.addProperty("sender_id", adviser.userId);
        Integer mark = adviser.customerReadMarks.get(talkId);
        lastRead.addProperty("message_id", mark == null ? 0 : mark);
        return lastRead;
    }

    /**
     * A page of history, oldest first: the newest {@code limit} messages, or with
     * {@code message_id} the newest {@code limit} messages older than that one.
     */
    private Response messages(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject talk = talk(adviser, req.pathInt("talk_id"));
        List<JsonObject> all = adviser.messages.get(talk.get("id").getAsInt());
        int before = req.queryInt("message_id", Integer.MAX_VALUE);
        int limit = Math.max(1, req.queryInt("limit", 20));
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject m : all) {
            if (m.get("id").getAsInt() < before) {
                older.add(m);
            }
        }
        List<JsonObject> page = older.subList(Math.max(0, older.size() - limit), older.size());
        JsonObject customer = customerByUser(adviser, talk.get("customer_id").getAsInt());
        boolean allowTalk = customer != null && customer.get("allow_talk").getAsBoolean();
        JsonObject body = new JsonObject();
        body.addProperty("total", all.size());
        body.addProperty("allow_talk", allowTalk);
        body.addProperty("allow_talk_text", allowTalk ? "" : "客户已不在服务中，不能发送消息");
        body.add("last_read", lastRead(adviser, talk));
        body.add("messages", Store.array(page));
        JsonArray senders = new JsonArray();
        senders.add(sender(adviser, adviser.userId));
        senders.add(sender(adviser, talk.get("customer_id").getAsInt()));
        body.add("senders", senders);
        return Response.json(body);
    }

    private JsonObject append(Store.Adviser adviser, int talkId, int senderId, int type, JsonObject content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", store.nextId());
        message.addProperty("talk_id", talkId);
        message.addProperty("sender_id", senderId);
        message.addProperty("created_at", Store.now());
        message.addProperty("message_type", type);
        message.add("content", content == null ? new JsonObject() : content);
        adviser.messages.get(talkId).add(message);
        return message;
    }

    private Response send(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject talk = talk(adviser, req.pathInt("talk_id"));
        JsonElement wrapped = req.json().get("message");
        if (wrapped == null || !wrapped.isJsonObject()) {
            return Response.errors(10, "消息为空");
        }
        JsonObject message = wrapped.getAsJsonObject();
        int type = Store.intOf(message, "message_type", 0);
        JsonObject content = message.has("content") && message.get("content").isJsonObject()
                ? message.getAsJsonObject("content") : new JsonObject();
        if (type == 1 && (Store.stringOf(content, "body") == null || Store.stringOf(content, "body").trim().isEmpty())) {
            return Response.errors(10, "消息为空");
        }
        JsonObject customer = customerByUser(adviser, talk.get("customer_id").getAsInt());
        if (customer == null || !customer.get("allow_talk").getAsBoolean()) {
            return Response.failed(10, "客户已不在服务中，不能发送消息");
        }
        JsonObject stored = append(adviser, talk.get("id").getAsInt(), adviser.userId, type, content);
        JsonObject body = new JsonObject();
        body.addProperty("message_id", stored.get("id").getAsInt());
        return Response.json(body);
    }

    private Response read(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject talk = talk(adviser, req.pathInt("talk_id"));
        int talkId = talk.get("id").getAsInt();
        int messageId = req.pathInt("message_id");
        boolean known = false;
        for (JsonObject m : adviser.messages.get(talkId)) {
            known |= m.get("id").getAsInt() == messageId;
        }
        if (!known) {
            return Response.notFound("该消息");
        }
        Integer mark = adviser.readMarks.get(talkId);
        if (mark == null || mark < messageId) {
            adviser.readMarks.put(talkId, messageId);
        }
        return Response.ok();
    }

    private Response sendVideos(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonArray videoIds = req.json().getAsJsonArray("sport_video_ids");
        JsonArray talkIds = req.json().getAsJsonArray("talk_ids");
        if (videoIds == null || talkIds == null || videoIds.size() == 0 || talkIds.size() == 0) {
            return Response.errors(11, "请选择视频和会话");
        }
        for (JsonElement t : talkIds) {
            talk(adviser, t.getAsInt());
        }
        for (JsonElement v : videoIds) {
            JsonObject video = ToolsApi.video(store, v.getAsInt());
            if (video == null) {
                return Response.notFound("该视频");
            }
            for (JsonElement t : talkIds) {
                JsonObject content = new JsonObject();
                content.addProperty("title", Store.stringOf(video, "name"));
                content.addProperty("body", Store.stringOf(video, "share_note"));
                content.addProperty("image", Store.stringOf(video, "screenshot_url"));
                content.addProperty("source", Store.stringOf(video, "video_url"));
                content.addProperty("product_id", video.get("id").getAsInt());
                append(adviser, t.getAsInt(), adviser.userId, 7, content);
                String key = t.getAsInt() + "/" + video.get("id").getAsInt();
                adviser.videoSends.put(key, adviser.videoSends.containsKey(key) ? adviser.videoSends.get(key) + 1 : 1);
            }
        }
        JsonObject body = new JsonObject();
        body.add("sport_video_ids", videoIds);
        body.add("talk_ids", talkIds);
        return Response.json(body);
    }

    /** A customer writes: stored, counted unread, and pushed as a talk_message frame. */
    JsonObject customerSays(int talkId, String text) {
        for (Store.Adviser adviser : store.advisers) {
            for (JsonObject talk : adviser.talks) {
                if (talk.get("id").getAsInt() == talkId) {
                    int customerId = talk.get("customer_id").getAsInt();
                    JsonObject content = new JsonObject();
                    content.addProperty("body", text);
                    JsonObject message = append(adviser, talkId, customerId, 1, content);
                    JsonObject frame = new JsonObject();
                    frame.addProperty("type", "talk_message");
                    frame.add("sender", sender(adviser, customerId));
                    frame.add("message", message);
                    store.push(adviser.channelId, frame.toString());
                    return message;
                }
            }
        }
        throw new IllegalArgumentException("no talk " + talkId);
    }

    /** The customer of the talk reads everything: a read_message frame is pushed. */
    void customerReads(int talkId) {
        for (Store.Adviser adviser : store.advisers) {
            for (JsonObject talk : adviser.talks) {
                if (talk.get("id").getAsInt() == talkId) {
                    List<JsonObject> messages = adviser.messages.get(talkId);
                    adviser.customerReadMarks.put(talkId,
                            messages.isEmpty() ? 0 : messages.get(messages.size() - 1).get("id").getAsInt());
                    JsonObject frame = new JsonObject();
                    frame.addProperty("type", "read_message");
                    frame.add("last_read", lastRead(adviser, talk));
                    store.push(adviser.channelId, frame.toString());
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no talk " + talkId);
    }

    // ---------------------------------------------------------------- message centre

    private static JsonObject topic(String icon, String title, String detail, String time, int unread, String url) {
        JsonObject topic = new JsonObject();
        topic.addProperty("icon_url", icon);
        topic.addProperty("title", title);
        topic.addProperty("detail_message", detail);
        topic.addProperty("time_string", time == null ? "" : time.length() >= 10 ? time.substring(5, 10) : time);
        topic.addProperty("unread", unread);
        topic.addProperty("redirect_url", url);
        return topic;
    }

    /** Topics made from the adviser's state: orders to ship, the newest money item, unread guides. */
    private Response messageCenter(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonArray topics = new JsonArray();
        int toShip = 0;
        JsonObject newestOrder = null;
        for (JsonObject order : adviser.orders) {
            if (Store.intOf(order, "state", 0) == 2) {
                toShip++;
            }
            if (newestOrder == null || Store.stringOf(order, "created_at").compareTo(Store.stringOf(newestOrder, "created_at")) > 0) {
                newestOrder = order;
            }
        }
        String web = "https://gold.veldatia.com/images/";
        topics.add(topic(web + "topic-order.png", "订单消息", newestOrder == null ? "暂无订单"
                        : "订单 " + Store.stringOf(newestOrder, "order_no") + " " + Store.stringOf(newestOrder, "state_text"),
                newestOrder == null ? null : Store.stringOf(newestOrder, "created_at"), toShip, "activity://OrderListActivity"));
        JsonObject money = adviser.balanceItems.isEmpty() ? null : adviser.balanceItems.get(0);
        topics.add(topic(web + "topic-income.png", "收入消息", money == null ? "暂无收入"
                        : Store.stringOf(money, "title") + " " + Store.stringOf(money, "amount") + " 元",
                money == null ? null : Store.stringOf(money, "created_at"), 0, "activity://IncomeManageActivity"));
        int unreadGuides = 0;
        for (JsonElement guide : store.data.getAsJsonArray("service_guides")) {
            if (!adviser.guidesRead.contains(guide.getAsJsonObject().get("id").getAsInt())) {
                unreadGuides++;
            }
        }
        topics.add(topic(web + "topic-guide.png", "服务指南", unreadGuides == 0 ? "指南都已读过"
                : unreadGuides + " 篇指南未读", null, unreadGuides, "activity://ServiceGuideActivity"));
        JsonObject body = new JsonObject();
        body.add("topics", topics);
        return Response.json(body);
    }

    // ---------------------------------------------------------------- messenger session

    private Response startMessenger(Request req) {
        Store.Adviser adviser = store.me(req);
        String code = store.randomToken();
        adviser.profile.addProperty("weixin_login_code", code);
        String page = "https://gold.veldatia.com/pro/v1/weixin_session/login.html?code=" + code;
        JsonObject body = new JsonObject();
        body.addProperty("login_type", "scan");
        body.addProperty("wx_login_page_url", page);
        body.addProperty("scan_qrcode_url", FilesApi.qrCode(store, req, page).get("url").getAsString());
        return Response.json(body);
    }

    /** Opening the login page (what scanning the QR code does) turns the session on. */
    private Response messengerLoginPage(Request req) {
        String code = req.query("code");
        for (Store.Adviser adviser : store.advisers) {
            if (code != null && code.equals(Store.stringOf(adviser.profile, "weixin_login_code"))) {
                adviser.profile.remove("weixin_login_code");
                adviser.profile.addProperty("weixin_session", 1);
                JsonObject frame = new JsonObject();
                frame.addProperty("type", "weixin_login");
                frame.addProperty("success", 1);
                frame.addProperty("message", "登录成功");
                store.push(adviser.channelId, frame.toString());
                return Response.html("微信已连接", "<p>可以回到 App 查看会话了。</p>");
            }
        }
        return Response.html("二维码已失效", "<p>请在 App 里重新获取二维码。</p>");
    }

    private Response stopMessenger(Request req) {
        Store.Adviser adviser = store.me(req);
        adviser.profile.addProperty("weixin_session", 0);
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "wx_session_disconnect");
        store.push(adviser.channelId, frame.toString());
        return Response.ok();
    }

    // ---------------------------------------------------------------- web pages

    private Store.Adviser pageAdviser(Request req) {
        Store.Adviser adviser = store.sessions.get(req.token());
        if (adviser == null) {
            throw new Response.Failure(Response.html("请先登录", "<p>登录后才能查看。</p>"));
        }
        return adviser;
    }

    /** Customer activity: their orders, newest first. Opening it clears the feed count. */
    private Response feedsPage(Request req) {
        Store.Adviser adviser = pageAdviser(req);
        List<JsonObject> orders = new ArrayList<>(adviser.orders);
        Collections.sort(orders, (a, b) -> Store.stringOf(b, "created_at").compareTo(Store.stringOf(a, "created_at")));
        StringBuilder html = new StringBuilder("<ul>");
        for (JsonObject order : orders) {
            JsonObject customer = customerByUser(adviser, Store.intOf(order, "customer_id", 0));
            html.append("<li>").append(Response.escape(customer == null ? "客户" : Store.stringOf(customer, "nickname")))
                    .append(" 下单 ").append(Response.escape(Store.stringOf(order, "paid_price"))).append(" 元，")
                    .append(Response.escape(Store.stringOf(order, "created_at").substring(0, 10))).append("</li>");
        }
        adviser.profile.getAsJsonObject("feeds").addProperty("new_count", 0);
        return Response.html("客户动态", html.append("</ul>").toString());
    }

    private Response addContactsPage(Request req) {
        Store.Adviser adviser = pageAdviser(req);
        return Response.html("添加客户", "<p>请客户注册时填写您的邀请码：<b>"
                + Response.escape(Store.stringOf(adviser.profile, "sale_code")) + "</b></p>");
    }
}
