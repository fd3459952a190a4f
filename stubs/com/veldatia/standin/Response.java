// Part of the stand-in for the app's servers (not the app's code): an HTTP response.
package com.veldatia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's servers: one HTTP response. The API's bodies are the model
 * itself at top level; errors come in the three shapes the app reads (RepositoryUtils,
 * BooheeBaseSubscriber): {@code errors:[{code,message}]}, {@code error:{code,message}} and
 * {@code success:0} with a message.
 */
class Response {

    final int status;
    final String contentType;
    final byte[] body;
    String location;

    Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Thrown by a handler to answer at once, e.g. when the session token is missing. */
    static class Failure extends RuntimeException {
        final Response response;

        Failure(Response response) {
            super("stand-in failure " + response.status);
            this.response = response;
        }
    }

    static Response json(JsonElement body) {
        return json(200, body);
    }

    static Response json(int status, JsonElement body) {
        return new Response(status, "application/json; charset=utf-8",
                body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** An empty object: what the app reads as a plain success. */
    static Response ok() {
        return json(new JsonObject());
    }

    /** 200 with {@code errors:[{code,message}]}: a refused request (wrong code, bad input). */
    static Response errors(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return json(body);
    }

    /** {@code error:{code,message}} with an HTTP status (401 without a session, 404 unknown ids). */
    static Response error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return json(status, body);
    }

    /** 200 with {@code success:0} and a message (an action the server declined). */
    static Response failed(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", 0);
        body.addProperty("code", code);
        body.addProperty("message", message);
        return json(body);
    }

    static Response notFound(String what) {
        return error(404, 404, "找不到" + what);
    }

    static Response html(String title, String content) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + content + "</body></html>";
        return new Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static Response bytes(String contentType, byte[] data) {
        return new Response(200, contentType, data);
    }

    static Response redirect(String url) {
        Response response = new Response(302, "text/plain", new byte[0]);
        response.location = url;
        return response;
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
