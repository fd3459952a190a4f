// Part of the stand-in for the app's servers (not the app's code): recipes, sport videos, service guides and foods.
package com.veldatia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the app's servers: the tools. Recipes, sport courses and videos,
 * service guides (read marks per adviser), the food ranking and food search of the food host, and
 * their web pages.
 */
class ToolsApi {

    private static final int PER_PAGE = 10;

    private final Store store;

    ToolsApi(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.get("/recipe/v1/recipes", this::recipes);
        r.get("/silver/mobile/recipes", req -> listPage("食谱", "recipes", "name", "/silver/mobile/recipe/%d/preview"));
        r.get("/silver/mobile/recipe/{id}/preview", this::recipePage);
        r.get("/pro/v1/sport_courses", this::courses);
        r.get("/pro/v1/sport_courses/{course_id}/sport_videos", this::videos);
        r.get("/pro/v1/service_guides", this::guides);
        r.get("/pro/v1/service_guides.html", req -> listPage("服务指南", "service_guides", "title", "/pro/v1/service_guides/%d.html"));
        r.get("/pro/v1/service_guides/{id}.html", this::guidePage);
        r.get("/fb/v1/food_rankings.json", this::rankings);
        r.get("/fb/v1/keywords", req -> {
            JsonObject body = new JsonObject();
            body.add("keywords", food().get("keywords"));
            return Response.json(body);
        });
        r.get("/fb/v1/foods/sort_types", req -> {
            JsonObject body = new JsonObject();
            body.add("types", food().get("sort_types"));
            return Response.json(body);
        });
        r.get("/fb/v1/search", this::searchFood);
        r.get("/house/u/nice+/ranking_list/ranking_list.html", this::rankingPage);
        r.get("/store/pages/nicepro_agreement", req -> Response.html("顾问服务协议",
                "<p>顾问应如实介绍商品，保护客户隐私，遵守平台的服务规范。</p>"));
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private JsonObject food() {
        return store.data.getAsJsonObject("food");
    }

    private Response listPage(String title, String name, String field, String link) {
        StringBuilder html = new StringBuilder("<ul>");
        for (JsonObject o : list(name)) {
            html.append("<li><a href=\"").append(String.format(link, o.get("id").getAsInt())).append("\">")
                    .append(Response.escape(Store.stringOf(o, field))).append("</a></li>");
        }
        return Response.html(title, html.append("</ul>").toString());
    }

    // ---------------------------------------------------------------- recipes

    private Response recipes(Request req) {
        store.me(req);
        JsonArray array = new JsonArray();
        for (JsonObject recipe : Store.page(list("recipes"), req.queryInt("page", 1), PER_PAGE)) {
            JsonObject view = Store.copy(recipe);
            view.remove("content");
            array.add(view);
        }
        JsonObject body = new JsonObject();
        body.add("recipes", array);
        return Response.json(body);
    }

    private Response recipePage(Request req) {
        JsonObject recipe = byId(list("recipes"), req.pathInt("id"));
        if (recipe == null) {
            return Response.notFound("该食谱");
        }
        return Response.html(Store.stringOf(recipe, "name"), "<p>" + recipe.get("days").getAsInt() + " 天</p><p>"
                + Response.escape(Store.stringOf(recipe, "content")) + "</p>");
    }

    // ---------------------------------------------------------------- sport

    static JsonObject video(Store store, int id) {
        for (JsonElement e : store.data.getAsJsonArray("sport_videos")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Response courses(Request req) {
        store.me(req);
        List<JsonObject> videos = list("sport_videos");
        JsonArray records = new JsonArray();
        for (JsonObject course : list("sport_courses")) {
            JsonObject view = Store.copy(course);
            int count = 0;
            for (JsonObject video : videos) {
                if (video.get("course_id").getAsInt() == course.get("id").getAsInt()) {
                    count++;
                }
            }
            view.addProperty("sport_video_count", count);
            records.add(view);
        }
        JsonObject body = new JsonObject();
        body.add("records", records);
        return Response.json(body);
    }

    /** The course's videos; sends_count counts this adviser's sends (to the talk, given talk_id). */
    private Response videos(Request req) {
        Store.Adviser adviser = store.me(req);
        int courseId = req.pathInt("course_id");
        if (byId(list("sport_courses"), courseId) == null) {
            return Response.notFound("该课程");
        }
        String talkId = req.query("talk_id");
        JsonArray records = new JsonArray();
        for (JsonObject video : list("sport_videos")) {
            if (video.get("course_id").getAsInt() != courseId) {
                continue;
            }
            JsonObject view = Store.copy(video);
            view.remove("course_id");
            int sends = 0;
            for (java.util.Map.Entry<String, Integer> e : adviser.videoSends.entrySet()) {
                String[] key = e.getKey().split("/");
                if (key[1].equals(video.get("id").getAsString()) && (talkId == null || key[0].equals(talkId))) {
                    sends += e.getValue();
                }
            }
            view.addProperty("sends_count", sends);
            records.add(view);
        }
        JsonObject body = new JsonObject();
        body.add("records", records);
        return Response.json(body);
    }

    // ---------------------------------------------------------------- service guides

    private Response guides(Request req) {
        Store.Adviser adviser = store.me(req);
        int page = req.queryInt("page", 1);
        int per = Math.max(1, req.queryInt("per", 20));
        List<JsonObject> all = list("service_guides");
        JsonArray array = new JsonArray();
        for (JsonObject guide : Store.page(all, page, per)) {
            JsonObject view = Store.copy(guide);
            view.remove("content");
            int id = guide.get("id").getAsInt();
            view.addProperty("link_url", "/pro/v1/service_guides/" + id + ".html");
            view.addProperty("read", adviser.guidesRead.contains(id));
            array.add(view);
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", Math.max(page, 1));
        body.addProperty("total_pages", Store.totalPages(all.size(), per));
        body.add("service_guides", array);
        return Response.json(body);
    }

    /** A guide page; opening it with the adviser's GoldToken marks it read. */
    private Response guidePage(Request req) {
        JsonObject guide = byId(list("service_guides"), req.pathInt("id"));
        if (guide == null) {
            return Response.notFound("该指南");
        }
        Store.Adviser adviser = store.sessions.get(req.token());
        if (adviser != null && !adviser.guidesRead.contains(guide.get("id").getAsInt())) {
            adviser.guidesRead.add(guide.get("id").getAsInt());
        }
        return Response.html(Store.stringOf(guide, "title"), "<p>" + Response.escape(Store.stringOf(guide, "content")) + "</p>");
    }

    // ---------------------------------------------------------------- food

    private List<JsonObject> foodList(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : food().getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private Response rankings(Request req) {
        int page = req.queryInt("page", 1);
        JsonObject body = new JsonObject();
        body.add("records", Store.array(Store.page(foodList("rankings"), page, PER_PAGE)));
        return Response.json(body);
    }

    private Response rankingPage(Request req) {
        JsonObject ranking = byId(foodList("rankings"), req.queryInt("id", 0));
        if (ranking == null) {
            return Response.notFound("该排行");
        }
        ranking.addProperty("reads_count", ranking.get("reads_count").getAsInt() + 1);
        return Response.html(Store.stringOf(ranking, "title"), "<p>" + Response.escape(Store.stringOf(ranking, "share_note")) + "</p>");
    }

    private static boolean hasTag(JsonObject food, String tag) {
        for (JsonElement t : food.getAsJsonArray("tags")) {
            if (t.getAsString().equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Foods whose name holds q (or with the tag q, or the code q: the food page), narrowed by tags and health_light, sorted by
     * the nutrient order_by in the direction order_asc, 10 a page. The tag strip lists the tags of
     * the foods q found.
     */
    private Response searchFood(Request req) {
        String q = req.query("q") == null ? "" : req.query("q").trim();
        String tags = req.query("tags");
        String light = req.query("health_light");
        final String orderBy = req.query("order_by");
        final boolean asc = "asc".equals(req.query("order_asc"));
        List<JsonObject> found = new ArrayList<>();
        Set<String> tagNames = new LinkedHashSet<>();
        for (JsonObject food : foodList("foods")) {
            if (!q.isEmpty() && !Store.stringOf(food, "name").contains(q) && !hasTag(food, q)
                    && !q.equals(Store.stringOf(food, "code"))) {
                continue;
            }
            for (JsonElement t : food.getAsJsonArray("tags")) {
                tagNames.add(t.getAsString());
            }
            if (tags != null && !tags.isEmpty() && !hasTag(food, tags)) {
                continue;
            }
            if (light != null && !light.isEmpty() && !light.equals(food.get("health_light").getAsString())) {
                continue;
            }
            found.add(food);
        }
        if (orderBy != null && !orderBy.isEmpty()) {
            Collections.sort(found, (a, b) -> {
                double x = number(a, orderBy);
                double y = number(b, orderBy);
                return asc ? Double.compare(x, y) : Double.compare(y, x);
            });
        }
        JsonArray items = new JsonArray();
        for (JsonObject food : Store.page(found, req.queryInt("page", 1), PER_PAGE)) {
            JsonObject view = Store.copy(food);
            view.remove("tags");
            items.add(view);
        }
        JsonArray tagArray = new JsonArray();
        for (String name : tagNames) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", name);
            tagArray.add(tag);
        }
        JsonObject body = new JsonObject();
        body.add("tags", tagArray);
        body.add("items", items);
        return Response.json(body);
    }

    private static double number(JsonObject food, String field) {
        try {
            return Double.parseDouble(Store.stringOf(food, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
