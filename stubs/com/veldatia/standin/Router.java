// Part of the stand-in for the app's servers (not the app's code): maps method and path to a handler.
package com.veldatia.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's servers: maps "METHOD /path/{param}" to a handler. A path
 * that matches with another method gets 405, an unknown path 404 (both with an error body).
 */
class Router {

    interface Handler {
        Response handle(Request request);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([a-z_]+)\\}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int literal = 0;
            while (m.find()) {
                names.add(m.group(1));
                regex.append(Pattern.quote(path.substring(literal, m.start()))).append("([^/]+?)");
                literal = m.end();
            }
            regex.append(Pattern.quote(path.substring(literal)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private Handler fallback;

    void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    void put(String path, Handler handler) {
        routes.add(new Route("PUT", path, handler));
    }

    void delete(String path, Handler handler) {
        routes.add(new Route("DELETE", path, handler));
    }

    /** Asked for a GET no route matched (uploaded files, images). May return null. */
    void fallback(Handler handler) {
        fallback = handler;
    }

    /** Handlers run one at a time: the state is guarded by this router's lock. */
    synchronized Response handle(Request request) {
        String method = "HEAD".equals(request.method) ? "GET" : request.method;
        boolean pathMatched = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (!m.matches()) {
                continue;
            }
            pathMatched = true;
            if (!route.method.equals(method)) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                request.pathParams.put(route.names.get(i), m.group(i + 1));
            }
            return route.handler.handle(request);
        }
        if (pathMatched) {
            return Response.error(405, 405, method + " " + request.path + " 不支持");
        }
        if ("GET".equals(method) && fallback != null) {
            Response response = fallback.handle(request);
            if (response != null) {
                return response;
            }
        }
        return Response.notFound(" " + request.path);
    }
}
