// Part of the stand-in for the app's servers (not the app's code): the product catalogue, search, tags, favourites and sharing.
package com.veldatia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's servers: the product catalogue (home, search, tags, labels,
 * detail), the adviser's favourites, the shop page, short URLs, QR codes of share links, share
 * events and the product web pages.
 */
class ProductApi {

    private static final int PER_PAGE = 5;
    static final String WEB = "https://gold.veldatia.com";

    private final Store store;

    ProductApi(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.get("/pro/v1/products/home", this::home);
        r.get("/pro/v1/products", req -> Response.json(goodsListBody(store.me(req), req, store.products,
                req.queryInt("page", 1))));
        r.get("/pro/v1/products/search", this::search);
        r.get("/pro/v1/products/tags", this::tags);
        r.get("/pro/v1/products/tags_search", this::tagsSearch);
        r.get("/pro/v1/products/{id}", this::detail);
        r.get("/pro/v1/favourite_products", this::favourites);
        r.post("/pro/v1/favourite_products", this::favourite);
        r.post("/pro/v1/favourite_products/remove", this::unfavourite);
        r.get("/pro/v1/shop_pages/{code}", this::shopPage);
        r.get("/pro/v1/labels/{id}", this::label);
        r.get("/api/v1/recommend_products/{id}", this::recommend);
        r.post("/pro/v1/short_urls", this::shortUrl);
        r.get("/s/{code}", this::openShortUrl);
        r.post("/pro/v1/qrcodes", this::qrCode);
        r.post("/pro/v1/sa_events/product_share", this::shareEvent);
        r.get("/pro/v1/products/{id}/detail.html", this::detailPage);
        r.get("/webapp/products/{sku}", this::sharePage);
    }

    // ---------------------------------------------------------------- views

    private JsonObject product(int id) {
        JsonObject product = store.product(id);
        if (product == null) {
            throw new Response.Failure(Response.notFound("该商品"));
        }
        return product;
    }

    static String shareUrl(Store.Adviser adviser, String sku) {
        return WEB + "/webapp/products/" + sku + "?sale_code=" + Store.stringOf(adviser.profile, "sale_code");
    }

    /** The Product model as this adviser sees it: favourite flag and the QR of their share link. */
    private JsonObject view(Store.Adviser adviser, Request req, JsonObject product) {
        JsonObject view = Store.copy(product);
        view.remove("can_add");
        view.remove("shares_count");
        int id = product.get("id").getAsInt();
        view.addProperty("favourite", adviser.favourites.contains(id));
        String sku = Store.stringOf(product, "sku");
        view.addProperty("qrcode_url", FilesApi.qrUrl(store, req, "p" + id + "-" + adviser.userId,
                shareUrl(adviser, sku)));
        return view;
    }

    /** The ProductLabel model. */
    private static JsonObject labelView(JsonObject product) {
        JsonObject view = new JsonObject();
        for (String name : new String[]{"id", "title", "base_price", "market_price", "photo_url",
                "normal_bonus", "share_note", "description"}) {
            view.add(name, product.get(name));
        }
        return view;
    }

    /** Only the products that can go into a custom product, when the app asks for add_products=1. */
    private static List<JsonObject> addable(List<JsonObject> products, Request req) {
        if (!"1".equals(req.query("add_products"))) {
            return products;
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject product : products) {
            if (product.get("can_add").getAsBoolean()) {
                result.add(product);
            }
        }
        return result;
    }

    private JsonObject goodsListBody(Store.Adviser adviser, Request req, List<JsonObject> products, int page) {
        JsonArray array = new JsonArray();
        for (JsonObject product : Store.page(products, page, PER_PAGE)) {
            array.add(view(adviser, req, product));
        }
        JsonObject body = new JsonObject();
        body.addProperty("total_entries", products.size());
        body.addProperty("page", Math.max(page, 1));
        body.addProperty("total_pages", Store.totalPages(products.size(), PER_PAGE));
        body.add("products", array);
        return body;
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject product = store.product(id.getAsInt());
            if (product != null) {
                list.add(product);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- catalogue

    private Response home(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject home = store.data.getAsJsonObject("product_home");
        JsonArray data = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject product : addable(byIds(section.getAsJsonArray("product_ids")), req)) {
                list.add(view(adviser, req, product));
            }
            if (list.size() == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("info", section.get("info"));
            item.add("list", list);
            item.add("banners", section.get("banners"));
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("tags", home.get("tags"));
        body.add("data", data);
        return Response.json(body);
    }

    private static boolean matches(JsonObject product, String q) {
        String needle = q.trim().toLowerCase(Locale.ROOT);
        if (Store.stringOf(product, "title").toLowerCase(Locale.ROOT).contains(needle)
                || Store.stringOf(product, "description").toLowerCase(Locale.ROOT).contains(needle)) {
            return true;
        }
        for (JsonElement tag : product.getAsJsonArray("tags")) {
            if (tag.getAsString().equalsIgnoreCase(needle)) {
                return true;
            }
        }
        return false;
    }

    private Response search(Request req) {
        Store.Adviser adviser = store.me(req);
        String q = req.query("q");
        if (q == null || q.trim().isEmpty()) {
            return Response.errors(12, "请输入搜索内容");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : addable(store.products, req)) {
            if (matches(product, q)) {
                found.add(product);
            }
        }
        return Response.json(goodsListBody(adviser, req, found, req.queryInt("page", 1)));
    }

    /** Every tag of the catalogue, the most used first. */
    private Response tags(Request req) {
        store.me(req);
        final Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject product : store.products) {
            for (JsonElement tag : product.getAsJsonArray("tags")) {
                Integer n = counts.get(tag.getAsString());
                counts.put(tag.getAsString(), n == null ? 1 : n + 1);
            }
        }
        List<String> tags = new ArrayList<>(counts.keySet());
        Collections.sort(tags, (a, b) -> counts.get(b) - counts.get(a));
        JsonArray array = new JsonArray();
        for (String tag : tags) {
            array.add(tag);
        }
        JsonObject body = new JsonObject();
        body.add("tags", array);
        return Response.json(body);
    }

    /** Products carrying every tag of the comma-separated list. */
    private Response tagsSearch(Request req) {
        Store.Adviser adviser = store.me(req);
        String tags = req.query("tags");
        if (tags == null || tags.trim().isEmpty()) {
            return Response.errors(12, "请选择标签");
        }
        List<String> wanted = Arrays.asList(tags.replace('，', ',').split("\\s*,\\s*"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : addable(store.products, req)) {
            List<String> own = new ArrayList<>();
            for (JsonElement tag : product.getAsJsonArray("tags")) {
                own.add(tag.getAsString());
            }
            if (own.containsAll(wanted)) {
                found.add(product);
            }
        }
        return Response.json(goodsListBody(adviser, req, found, req.queryInt("page", 1)));
    }

    private Response detail(Request req) {
        Store.Adviser adviser = store.me(req);
        JsonObject body = new JsonObject();
        body.add("product", view(adviser, req, product(req.pathInt("id"))));
        return Response.json(body);
    }

    // ---------------------------------------------------------------- favourites

    private Response favourites(Request req) {
        Store.Adviser adviser = store.me(req);
        List<JsonObject> list = new ArrayList<>();
        for (int id : adviser.favourites) {
            JsonObject product = store.product(id);
            if (product != null) {
                list.add(product);
            }
        }
        return Response.json(goodsListBody(adviser, req, addable(list, req), req.queryInt("page", 1)));
    }

    private Response favourite(Request req) {
        Store.Adviser adviser = store.me(req);
        int id = req.formInt("product_id", 0);
        product(id);
        if (!adviser.favourites.contains(id)) {
            adviser.favourites.add(0, id);
        }
        return Response.ok();
    }

    private Response unfavourite(Request req) {
        Store.Adviser adviser = store.me(req);
        int id = req.formInt("product_id", 0);
        product(id);
        adviser.favourites.remove(Integer.valueOf(id));
        return Response.ok();
    }

    // ---------------------------------------------------------------- shop

    private JsonObject labelData(int id) {
        for (JsonElement e : store.data.getAsJsonArray("labels")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Response.Failure(Response.notFound("该专题"));
    }

    private Response shopPage(Request req) {
        store.me(req);
        JsonObject page = store.data.getAsJsonObject("shop_pages").getAsJsonObject(req.path("code"));
        if (page == null) {
            return Response.notFound("该店铺页");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("data")) {
            JsonObject section = Store.copy(e.getAsJsonObject());
            if ("product".equals(Store.stringOf(section, "type"))) {
                JsonArray list = new JsonArray();
                for (JsonObject product : Store.page(byIds(labelData(section.remove("label_id").getAsInt())
                        .getAsJsonArray("product_ids")), 1, 6)) {
                    list.add(labelView(product));
                }
                section.add("list", list);
            }
            data.add(section);
        }
        JsonObject body = new JsonObject();
        body.add("banners", page.get("banners"));
        body.add("data", data);
        return Response.json(body);
    }

    private Response label(Request req) {
        store.me(req);
        JsonObject label = labelData(req.pathInt("id"));
        JsonArray list = labelPage(label, req);
        JsonObject body = new JsonObject();
        body.add("id", label.get("id"));
        body.add("type", label.get("type"));
        body.add("title", label.get("title"));
        body.add("banners", label.get("banners"));
        body.add("list", list);
        return Response.json(body);
    }

    private Response recommend(Request req) {
        store.me(req);
        JsonObject body = new JsonObject();
        body.add("products", labelPage(labelData(req.pathInt("id")), req));
        return Response.json(body);
    }

    /** The page the request asks for of a label's products, as label rows. */
    private JsonArray labelPage(JsonObject label, Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject product : Store.page(byIds(label.getAsJsonArray("product_ids")), req.queryInt("page", 1), PER_PAGE)) {
            list.add(labelView(product));
        }
        return list;
    }

    // ---------------------------------------------------------------- sharing

    private Response shortUrl(Request req) {
        store.me(req);
        String url = req.form().get("url_to_short");
        if (url == null || !url.matches("https?://.+")) {
            return Response.errors(13, "链接不正确");
        }
        String code = null;
        for (Map.Entry<String, String> e : store.shortUrls.entrySet()) {
            if (e.getValue().equals(url)) {
                code = e.getKey();
            }
        }
        if (code == null) {
            code = Integer.toString(store.shortUrls.size() + 1, 36) + Integer.toString(store.random.nextInt(36 * 36), 36);
            store.shortUrls.put(code, url);
        }
        JsonObject body = new JsonObject();
        body.addProperty("short_url", WEB + "/s/" + code);
        return Response.json(body);
    }

    private Response openShortUrl(Request req) {
        String url = store.shortUrls.get(req.path("code"));
        return url == null ? Response.notFound("该链接") : Response.redirect(url);
    }

    private Response qrCode(Request req) {
        store.me(req);
        String url = req.form().get("url");
        if (url == null || url.trim().isEmpty()) {
            return Response.errors(13, "链接不能为空");
        }
        return Response.json(FilesApi.qrCode(store, req, url.trim()));
    }

    private Response shareEvent(Request req) {
        Store.Adviser adviser = store.me(req);
        int id = req.formInt("product_id", 0);
        String type = req.form().get("product_type");
        JsonObject shared;
        if ("PRODUCT_TYPE_BOOHEE".equals(type)) {
            shared = product(id);
        } else if ("PRODUCT_TYPE_CUSTOM".equals(type)) {
            shared = ServiceApi.customProduct(adviser, id);
        } else {
            return Response.errors(13, "未知的商品类型");
        }
        shared.addProperty("shares_count", Store.intOf(shared, "shares_count", 0) + 1);
        JsonObject event = new JsonObject();
        event.addProperty("user_id", adviser.userId);
        event.addProperty("product_id", id);
        event.addProperty("product_type", type);
        event.addProperty("created_at", Store.now());
        store.events.add(event);
        return Response.ok();
    }

    // ---------------------------------------------------------------- pages

    static String photos(JsonArray photos) {
        StringBuilder html = new StringBuilder();
        if (photos != null) {
            for (JsonElement photo : photos) {
                String url = photo.isJsonObject() ? Store.stringOf(photo.getAsJsonObject(), "photo_url") : photo.getAsString();
                html.append("<img width=\"100%\" src=\"").append(Response.escape(url)).append("\">");
            }
        }
        return html.toString();
    }

    private Response detailPage(Request req) {
        JsonObject product = product(req.pathInt("id"));
        return Response.html(Store.stringOf(product, "title"), "<p>" + Response.escape(Store.stringOf(product, "description"))
                + "</p><p>产地：" + Response.escape(Store.stringOf(product, "born_place")) + "，规格："
                + Response.escape(Store.stringOf(product, "weight")) + "</p>" + photos(product.getAsJsonArray("photos")));
    }

    private Response sharePage(Request req) {
        for (JsonObject product : store.products) {
            if (req.path("sku").equals(Store.stringOf(product, "sku"))) {
                return Response.html(Store.stringOf(product, "title"), "<p>￥" + Response.escape(Store.stringOf(product, "base_price"))
                        + "</p><p>" + Response.escape(Store.stringOf(product, "description")) + "</p>"
                        + photos(product.getAsJsonArray("photos")));
            }
        }
        return Response.notFound("该商品");
    }
}
