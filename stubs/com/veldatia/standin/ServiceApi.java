// Part of the stand-in for the app's servers (not the app's code): custom products, orders and shipment.
package com.veldatia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in for the app's servers: the adviser's custom products (services: created,
 * edited, copied, hidden, listed, their pages counting views) and orders (paged, detail, shipped or
 * marked as needing no shipment, with a tracking page).
 */
class ServiceApi {

    private static final int PER_PAGE = 10;
    private static final String SPACE = "http://one.boohee.cn/";

    private final Store store;

    ServiceApi(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.get("/pro/v1/custom_products", this::customProducts);
        r.post("/pro/v1/custom_products", this::create);
        r.get("/pro/v1/custom_products/{id}", req -> {
            Store.Adviser adviser = store.me(req);
            JsonObject body = new JsonObject();
            body.add("product", view(adviser, req, customProduct(adviser, req.pathInt("id"))));
            return Response.json(body);
        });
        r.put("/pro/v1/custom_products/{id}", this::update);
        r.put("/pro/v1/custom_products/{id}/hide", this::hide);
        r.post("/pro/v1/custom_products/{id}/duplicate", this::duplicate);
        r.get("/pro/v1/custom_products/{id}/detail.html", this::detailPage);
        r.get("/webapp/custom_products/{sku}", this::sharePage);
        r.get("/pro/v1/orders", this::orders);
        r.get("/pro/v1/orders/{id}", req -> {
            Store.Adviser adviser = store.me(req);
            JsonObject body = new JsonObject();
            body.add("order", orderView(adviser, order(adviser, req.pathInt("id"))));
            return Response.json(body);
        });
        r.get("/pro/v1/ship_corps", req -> Response.json(store.data.getAsJsonArray("ship_corps")));
        r.post("/pro/v1/custom_product_orders/{id}/set_ship_no", this::ship);
        r.post("/pro/v1/custom_product_orders/{id}/set_delivered", this::delivered);
        r.get("/pro/v1/shipments/{id}.html", this::trackingPage);
    }

    // ---------------------------------------------------------------- custom products

    static JsonObject customProduct(Store.Adviser adviser, int id) {
        for (JsonObject product : adviser.customProducts) {
            if (product.get("id").getAsInt() == id && !product.has("hidden")) {
                return product;
            }
        }
        throw new Response.Failure(Response.notFound("该服务"));
    }

    private JsonObject recipe(int id) {
        for (JsonElement e : store.data.getAsJsonArray("recipes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sum over the service's products of the field (base_price or normal_bonus) times the quantity. */
    private long productsTotal(JsonObject stored, String field) {
        long total = 0;
        for (JsonElement e : stored.getAsJsonArray("products")) {
            JsonObject ref = e.getAsJsonObject();
            JsonObject product = store.product(ref.get("id").getAsInt());
            total += Store.cents(Store.stringOf(product, field)) * ref.get("quantity").getAsInt();
        }
        return total;
    }

    static String customShareUrl(Store.Adviser adviser, JsonObject stored) {
        return ProductApi.WEB + "/webapp/custom_products/CP" + stored.get("id").getAsInt() + "?sale_code="
                + Store.stringOf(adviser.profile, "sale_code");
    }

    /** The CustomProduct model: prices and bonus, products and recipes, photos, share fields. */
    private JsonObject view(Store.Adviser adviser, Request req, JsonObject stored) {
        JsonObject view = new JsonObject();
        int id = stored.get("id").getAsInt();
        long price = Store.cents(Store.stringOf(stored, "base_price"));
        int state = stored.get("state").getAsInt();
        view.addProperty("id", id);
        view.add("title", stored.get("title"));
        view.addProperty("base_price", Store.money(price));
        // what the adviser earns: the price above the products' total, plus the products' own bonus
        view.addProperty("normal_bonus", Store.money(price - productsTotal(stored, "base_price")
                + productsTotal(stored, "normal_bonus")));
        view.addProperty("state", state);
        view.addProperty("state_text", state == 2 ? "销售中" : "未上架");
        view.addProperty("sku", "CP" + id);
        view.add("description", stored.get("description"));
        view.addProperty("share_note", "【" + Store.stringOf(stored, "title") + "】" + Store.stringOf(stored, "description"));
        view.addProperty("share_recommend", "推荐我的服务：" + Store.stringOf(stored, "title") + "，只要 "
                + Store.money(price) + " 元。");
        view.addProperty("favourite", false);
        JsonArray photos = stored.getAsJsonArray("photos");
        JsonArray sharePhotos = new JsonArray();
        for (JsonElement photo : photos) {
            sharePhotos.add(photo.getAsJsonObject().get("photo_url"));
        }
        view.add("photos", photos);
        view.addProperty("thumb_photo_url", sharePhotos.size() > 0 ? sharePhotos.get(0).getAsString()
                : ProductApi.WEB + "/images/cp" + id + ".png");
        view.add("share_photos", sharePhotos);
        JsonArray products = new JsonArray();
        for (JsonElement e : stored.getAsJsonArray("products")) {
            JsonObject ref = e.getAsJsonObject();
            JsonObject product = Store.copy(store.product(ref.get("id").getAsInt()));
            product.remove("can_add");
            product.remove("shares_count");
            product.addProperty("quantity", ref.get("quantity").getAsInt());
            products.add(product);
        }
        view.add("products", products);
        JsonArray services = new JsonArray();
        for (JsonElement e : stored.getAsJsonArray("services")) {
            JsonObject recipe = Store.copy(recipe(e.getAsInt()));
            recipe.remove("content");
            services.add(recipe);
        }
        view.add("services", services);
        view.add("sales_count", stored.get("sales_count"));
        view.add("views_count", stored.get("views_count"));
        view.addProperty("qrcode_url", FilesApi.qrUrl(store, req, "cp" + id, customShareUrl(adviser, stored)));
        return view;
    }

    private Response customProducts(Request req) {
        Store.Adviser adviser = store.me(req);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject product : adviser.customProducts) {
            if (!product.has("hidden")) {
                shown.add(product);
            }
        }
        JsonArray array = new JsonArray();
        for (JsonObject product : Store.page(shown, req.queryInt("page", 1), PER_PAGE)) {
            array.add(view(adviser, req, product));
        }
        JsonObject body = new JsonObject();
        body.addProperty("total_pages", Store.totalPages(shown.size(), PER_PAGE));
        body.add("products", array);
        return Response.json(body);
    }

    /** Reads {"product":{...}} into the stored form; the answer is an error, or null when it is good. */
    private Response read(Request req, JsonObject into) {
        JsonElement wrapped = req.json().get("product");
        if (wrapped == null || !wrapped.isJsonObject()) {
            return Response.errors(14, "服务内容为空");
        }
        JsonObject product = wrapped.getAsJsonObject();
        String title = Store.stringOf(product, "title");
        if (title == null || title.trim().isEmpty()) {
            return Response.errors(14, "请输入服务名称");
        }
        long price;
        try {
            price = Store.cents(Store.stringOf(product, "base_price"));
        } catch (RuntimeException e) {
            return Response.errors(14, "请输入服务价格");
        }
        if (price <= 0) {
            return Response.errors(14, "服务价格需大于0");
        }
        JsonArray products = new JsonArray();
        if (product.has("products") && product.get("products").isJsonArray()) {
            for (JsonElement e : product.getAsJsonArray("products")) {
                int id = Store.intOf(e.getAsJsonObject(), "id", 0);
                JsonObject known = store.product(id);
                if (known == null || !known.get("can_add").getAsBoolean()) {
                    return Response.errors(14, "商品不能加入服务：" + id);
                }
                JsonObject ref = new JsonObject();
                ref.addProperty("id", id);
                ref.addProperty("quantity", Math.max(1, Store.intOf(e.getAsJsonObject(), "quantity", 1)));
                products.add(ref);
            }
        }
        JsonArray services = new JsonArray();
        if (product.has("services") && product.get("services").isJsonArray()) {
            for (JsonElement e : product.getAsJsonArray("services")) {
                int id = Store.intOf(e.getAsJsonObject(), "id", 0);
                if (recipe(id) == null) {
                    return Response.errors(14, "找不到食谱：" + id);
                }
                services.add(id);
            }
        }
        JsonArray photos = new JsonArray();
        if (product.has("photos") && product.get("photos").isJsonArray()) {
            for (JsonElement e : product.getAsJsonArray("photos")) {
                JsonObject photo = e.getAsJsonObject();
                String key = Store.stringOf(photo, "photo_key");
                if (key == null || !store.files.containsKey(key) && !key.startsWith("seed/")) {
                    return Response.errors(14, "图片未上传");
                }
                JsonObject kept = Store.copy(photo);
                kept.addProperty("photo_url", key.startsWith("seed/") ? Store.stringOf(photo, "photo_url") : SPACE + key);
                photos.add(kept);
            }
        }
        JsonObject check = new JsonObject();
        check.add("products", products);
        if (price < productsTotal(check, "base_price")) {
            return Response.errors(14, "服务价格不能低于商品总价");
        }
        into.addProperty("title", title.trim());
        into.addProperty("base_price", Store.money(price));
        into.addProperty("description", Store.stringOf(product, "description") == null ? ""
                : Store.stringOf(product, "description"));
        into.addProperty("state", Store.intOf(product, "state", 1) == 2 ? 2 : 1);
        into.add("products", products);
        into.add("services", services);
        into.add("photos", photos);
        return null;
    }

    private Response create(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject stored = new JsonObject();
        Response refused = read(req, stored);
        if (refused != null) {
            return refused;
        }
        stored.addProperty("id", store.nextId());
        stored.addProperty("sales_count", 0);
        stored.addProperty("views_count", 0);
        adviser.customProducts.add(0, stored);
        JsonObject body = new JsonObject();
        body.addProperty("id", stored.get("id").getAsInt());
        return Response.json(body);
    }

    private Response update(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject stored = customProduct(adviser, req.pathInt("id"));
        JsonObject changed = Store.copy(stored);
        Response refused = read(req, changed);
        if (refused != null) {
            return refused;
        }
        for (String name : new String[]{"title", "base_price", "description", "state", "products", "services", "photos"}) {
            stored.add(name, changed.get(name));
        }
        return Response.ok();
    }

    private Response hide(Request req) {
        Store.Adviser adviser = store.me(req);
        customProduct(adviser, req.pathInt("id")).addProperty("hidden", true);
        return Response.ok();
    }

    /** A copy, not on sale, placed first in the list. */
    private Response duplicate(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject copy = Store.copy(customProduct(adviser, req.pathInt("id")));
        copy.addProperty("id", store.nextId());
        copy.addProperty("title", Store.stringOf(copy, "title") + "（复制）");
        copy.addProperty("state", 1);
        copy.addProperty("sales_count", 0);
        copy.addProperty("views_count", 0);
        copy.remove("shares_count");
        adviser.customProducts.add(0, copy);
        JsonObject body = new JsonObject();
        body.addProperty("id", copy.get("id").getAsInt());
        return Response.json(body);
    }

    private String detailHtml(JsonObject stored) {
        StringBuilder html = new StringBuilder("<p>￥").append(Store.stringOf(stored, "base_price")).append("</p><p>")
                .append(Response.escape(Store.stringOf(stored, "description"))).append("</p>");
        html.append(ProductApi.photos(stored.getAsJsonArray("photos")));
        if (stored.getAsJsonArray("products").size() > 0) {
            html.append("<h2>包含商品</h2><ul>");
            for (JsonElement e : stored.getAsJsonArray("products")) {
                JsonObject product = store.product(e.getAsJsonObject().get("id").getAsInt());
                html.append("<li>").append(Response.escape(Store.stringOf(product, "title"))).append(" × ")
                        .append(e.getAsJsonObject().get("quantity").getAsInt()).append("</li>");
            }
            html.append("</ul>");
        }
        if (stored.getAsJsonArray("services").size() > 0) {
            html.append("<h2>食谱</h2><ul>");
            for (JsonElement e : stored.getAsJsonArray("services")) {
                html.append("<li>").append(Response.escape(Store.stringOf(recipe(e.getAsInt()), "name"))).append("</li>");
            }
            html.append("</ul>");
        }
        return html.toString();
    }

    private Response detailPage(Request req) {
        Store.Adviser adviser = store.sessions.get(req.token());
        int id = req.pathInt("id");
        for (Store.Adviser owner : adviser == null ? store.advisers : Collections.singletonList(adviser)) {
            for (JsonObject stored : owner.customProducts) {
                if (stored.get("id").getAsInt() == id && !stored.has("hidden")) {
                    return Response.html(Store.stringOf(stored, "title"), detailHtml(stored));
                }
            }
        }
        return Response.notFound("该服务");
    }

    /** The page a customer opens from a share: counts a view. */
    private Response sharePage(Request req) {
        String sku = req.path("sku");
        for (Store.Adviser owner : store.advisers) {
            for (JsonObject stored : owner.customProducts) {
                if (("CP" + stored.get("id").getAsInt()).equals(sku) && !stored.has("hidden")) {
                    stored.addProperty("views_count", stored.get("views_count").getAsInt() + 1);
                    return Response.html(Store.stringOf(stored, "title"), detailHtml(stored));
                }
            }
        }
        return Response.notFound("该服务");
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject order(Store.Adviser adviser, int id) {
        for (JsonObject order : adviser.orders) {
            if (order.get("id").getAsInt() == id) {
                return order;
            }
        }
        throw new Response.Failure(Response.notFound("该订单"));
    }

    /** The Order model: buyer, shipment link, and the detail with its CartProduct items. */
    private JsonObject orderView(Store.Adviser adviser, JsonObject stored) {
        JsonObject view = Store.copy(stored);
        for (String name : new String[]{"customer_id", "custom_product_id", "ship_corp", "ship_no"}) {
            view.remove(name);
        }
        JsonObject customer = null;
        for (JsonObject c : adviser.customers) {
            if (c.get("user_id").getAsInt() == Store.intOf(stored, "customer_id", 0)) {
                customer = c;
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", Store.intOf(stored, "customer_id", 0));
        user.addProperty("talk_id", Store.intOf(customer, "talk_id", 0));
        user.addProperty("nickname", Store.stringOf(customer, "nickname"));
        user.addProperty("avatar_url", Store.stringOf(customer, "avatar_url"));
        view.add("user", user);
        if (stored.has("ship_no")) {
            JsonObject shipments = new JsonObject();
            shipments.addProperty("url", ProductApi.WEB + "/pro/v1/shipments/" + stored.get("id").getAsInt() + ".html");
            view.add("shipments", shipments);
        }
        JsonObject detail = view.getAsJsonObject("detail");
        JsonArray items = new JsonArray();
        for (JsonElement e : detail.getAsJsonArray("items")) {
            JsonObject ref = e.getAsJsonObject();
            JsonObject product = store.product(ref.get("product_id").getAsInt());
            int quantity = ref.get("quantity").getAsInt();
            JsonObject item = new JsonObject();
            item.add("product_id", ref.get("product_id"));
            item.add("title", product.get("title"));
            item.addProperty("quantity", quantity);
            item.addProperty("unit_name", "件");
            item.add("base_price", product.get("base_price"));
            item.addProperty("sum_price", Store.money(Store.cents(Store.stringOf(product, "base_price")) * quantity));
            item.add("photo_url", product.get("photo_url"));
            item.addProperty("sale_code", Store.stringOf(adviser.profile, "sale_code"));
            item.add("package_items", new JsonArray());
            items.add(item);
        }
        detail.add("items", items);
        return view;
    }

    private Response orders(Request req) {
        Store.Adviser adviser = store.me(req);
        String type = req.query("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : adviser.orders) {
            if (type == null || type.isEmpty() || "all".equals(type) || type.equals(Store.stringOf(order, "type"))) {
                list.add(order);
            }
        }
        Collections.sort(list, (a, b) -> Store.stringOf(b, "created_at").compareTo(Store.stringOf(a, "created_at")));
        JsonArray array = new JsonArray();
        for (JsonObject order : Store.page(list, req.queryInt("page", 1), Math.max(1, req.queryInt("per", 20)))) {
            array.add(orderView(adviser, order));
        }
        JsonObject body = new JsonObject();
        body.add("orders", array);
        return Response.json(body);
    }

    private static JsonObject shippable(Store.Adviser adviser, int id) {
        JsonObject order = order(adviser, id);
        if (!"CustomProductOrder".equals(Store.stringOf(order, "type")) || order.get("state").getAsInt() != 2) {
            throw new Response.Failure(Response.errors(15, "该订单不能发货"));
        }
        return order;
    }

    private Response ship(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject order = shippable(adviser, req.pathInt("id"));
        String corp = req.jsonString("ship_corp");
        String shipNo = req.jsonString("ship_no");
        boolean known = false;
        for (JsonElement e : store.data.getAsJsonArray("ship_corps")) {
            known |= e.getAsJsonObject().get("code").getAsString().equals(corp);
        }
        if (!known) {
            return Response.errors(15, "请选择快递公司");
        }
        if (shipNo == null || shipNo.trim().isEmpty()) {
            return Response.errors(15, "请输入快递单号");
        }
        order.addProperty("state", 3);
        order.addProperty("state_text", "已发货");
        order.addProperty("ship_corp", corp);
        order.addProperty("ship_no", shipNo.trim());
        return Response.ok();
    }

    private Response delivered(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject order = shippable(adviser, req.pathInt("id"));
        order.addProperty("state", 3);
        order.addProperty("state_text", "无需发货");
        return Response.ok();
    }

    private Response trackingPage(Request req) {
        int id = req.pathInt("id");
        for (Store.Adviser owner : store.advisers) {
            for (JsonObject order : owner.orders) {
                if (order.get("id").getAsInt() == id && order.has("ship_no")) {
                    String corpName = Store.stringOf(order, "ship_corp");
                    for (JsonElement e : store.data.getAsJsonArray("ship_corps")) {
                        if (e.getAsJsonObject().get("code").getAsString().equals(corpName)) {
                            corpName = e.getAsJsonObject().get("text").getAsString();
                        }
                    }
                    return Response.html("物流信息", "<p>订单号：" + Response.escape(Store.stringOf(order, "order_no"))
                            + "</p><p>" + Response.escape(corpName) + " " + Response.escape(Store.stringOf(order, "ship_no")) + "</p>");
                }
            }
        }
        return Response.notFound("物流信息");
    }
}
