// Part of the stand-in for the app's servers (not the app's code): uploads and the files and pages it serves.
package com.veldatia.standin;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Part of the stand-in for the app's servers: files. The upload host of the uploader stand-in
 * (POST / with the multipart fields key and file, answered with {key, hash} as the uploader reads
 * it), uploaded files served back under their key on every host (the image space hosts), the
 * catalogue's pictures, QR code images, and hot-patch files.
 */
class FilesApi {

    private final Store store;

    FilesApi(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.post("/", this::upload);
        r.get("/images/{name}", req -> Response.bytes("image/png",
                QrImage.solidPng(240, 240, 0x404040 | (req.path("name").hashCode() & 0xbfbfbf))));
        r.get("/qrcodes/{name}", this::qrImage);
        r.get("/patches/{name}", req -> file("patches/" + req.path("name")));
        r.fallback(req -> store.files.containsKey(req.path.substring(1)) ? file(req.path.substring(1)) : null);
    }

    private Response file(String key) {
        byte[] data = store.files.get(key);
        if (data == null) {
            return Response.notFound("文件 " + key);
        }
        String type = key.endsWith(".png") ? "image/png"
                : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return Response.bytes(type, data);
    }

    private Response upload(Request req) {
        String key = null;
        byte[] data = null;
        String filename = null;
        for (Request.Part part : req.multipart()) {
            if ("key".equals(part.name)) {
                key = new String(part.data, java.nio.charset.StandardCharsets.UTF_8).trim();
            } else if ("file".equals(part.name)) {
                data = part.data;
                filename = part.filename;
            }
        }
        if (data == null || data.length == 0) {
            return Response.error(400, 400, "file is empty");
        }
        if (key == null || key.isEmpty()) {
            key = "upload/" + store.randomToken() + extension(filename);
        }
        if (store.files.containsKey(key)) {
            return Response.error(400, 614, "file exists");
        }
        store.files.put(key, data);
        JsonObject body = new JsonObject();
        body.addProperty("key", key);
        body.addProperty("hash", sha1(data));
        return Response.json(body);
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot);
    }

    private Response qrImage(Request req) {
        String name = req.path("name");
        String text = store.qrCodes.get(name.replaceFirst("\\.png$", ""));
        if (text == null) {
            return Response.notFound("二维码 " + name);
        }
        return Response.bytes("image/png", QrImage.qrPng(text));
    }

    /** Registers a QR code of {@code content}; returns {url, expire} with the image's URL. */
    static JsonObject qrCode(Store store, Request req, String content) {
        JsonObject qrcode = new JsonObject();
        qrcode.addProperty("url", qrUrl(store, req, Integer.toString(store.nextId()), content));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        qrcode.addProperty("expire", format.format(new Date(System.currentTimeMillis() + 30L * 86400000L)));
        return qrcode;
    }

    /** Registers a QR code of {@code content} under {@code id}; returns the image's URL. */
    static String qrUrl(Store store, Request req, String id, String content) {
        store.qrCodes.put(id, content);
        return "https://" + req.host + "/qrcodes/" + id + ".png";
    }

    static void setPatch(Store store, String patchVersion, byte[] data) {
        if (data == null) {
            store.patch = null;
            return;
        }
        String file = "gold-" + patchVersion + ".patch";
        store.files.put("patches/" + file, data);
        JsonObject patch = new JsonObject();
        patch.addProperty("patch_version", patchVersion);
        patch.addProperty("hash_value", md5(data));
        patch.addProperty("file", file);
        store.patch = patch;
    }

    static String sha1(byte[] data) {
        return hex("SHA-1", data);
    }

    static String md5(byte[] data) {
        return hex("MD5", data);
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
