// Stand-in for the chenenyu Router library (com.chenenyu.router.Router).
// Router.build(uri).with(key, value).requestCode(n).go(context) starts the activity whose @Route
// holds the uri (its query cut off). The table is read at run time from the activities the app's
// manifest declares. Query parameters of the uri become String extras. An http(s) uri opens the
// app's browser screen (BrowserActivity.comeOnBaby). Router.injectParams(activity) runs the
// activity's X$$Router$$ParamInjector.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.chenenyu.router.annotation.Route;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Router {

    private static final String TAG = "Router";
    /** The screen the app opens web links with. */
    private static final String BROWSER = "com.veldatia.gold.client.ui.BrowserActivity";

    private static Map<String, Class<?>> routes;

    private final String uri;
    private final Bundle extras = new Bundle();
    private int requestCode = -1;

    private Router(String uri) {
        this.uri = uri;
    }

    public static Router build(String uri) {
        return new Router(uri);
    }

    /** Puts an extra: int, boolean, String, a Parcelable, a list of Parcelables, or a Serializable. */
    @SuppressWarnings("unchecked")
    public Router with(String key, Object value) {
        if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof List) {
            extras.putParcelableArrayList(key, new ArrayList<>((List<Parcelable>) value));
        } else {
            extras.putSerializable(key, (Serializable) value);
        }
        return this;
    }

    /** With an Activity context the screen is started for a result with this code. */
    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void go(Context context) {
        if (uri == null) {
            Log.w(TAG, "no route for null");
            return;
        }
        // The library sends http(s) uris to the system with an ACTION_VIEW intent; this stub hands
        // them to the app's own browser screen instead.
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            openBrowser(context, uri);
            return;
        }
        int query = uri.indexOf('?');
        // The lookup here is an exact string match on the uri without its query, over manifest
        // activities only. The library instead runs its matchers (scheme, wildcard and others)
        // against route tables it generates at compile time.
        Class<?> target = routes(context).get(query < 0 ? uri : uri.substring(0, query));
        if (target == null) {
            Log.w(TAG, "no route for " + uri);
            return;
        }
        Intent intent = new Intent(context, target);
        Uri parsed = Uri.parse(uri);
        if (parsed.isHierarchical()) {
            for (String name : parsed.getQueryParameterNames()) {
                intent.putExtra(name, parsed.getQueryParameter(name));
            }
        }
        intent.putExtras(extras);
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Runs target's X$$Router$$ParamInjector, if it has one. */
    public static void injectParams(Object target) {
        String name = target.getClass().getName() + "$$Router$$ParamInjector";
        try {
            Class<?> injector = Class.forName(name, true, target.getClass().getClassLoader());
            ((ParamInjector) injector.newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "no param injector for " + target.getClass().getName());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** Route uri to activity class, from the @Route of every activity in the manifest. */
    private static synchronized Map<String, Class<?>> routes(Context context) {
        if (routes != null) {
            return routes;
        }
        routes = new HashMap<>();
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (activities == null) {
            return routes;
        }
        for (ActivityInfo info : activities) {
            Class<?> cls;
            try {
                cls = Class.forName(info.name, false, context.getClassLoader());
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "declared activity not found: " + info.name);
                continue;
            }
            Route route = cls.getAnnotation(Route.class);
            if (route != null) {
                for (String value : route.value()) {
                    routes.put(value, cls);
                }
            }
        }
        return routes;
    }

    /** Calls the browser screen's static comeOnBaby(context, url), or (context, title, url). */
    private static void openBrowser(Context context, String url) {
        Method two = null;
        Method three = null;
        try {
            for (Method m : Class.forName(BROWSER, true, context.getClassLoader()).getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (!m.getName().equals("comeOnBaby") || !Modifier.isStatic(m.getModifiers())
                        || p.length < 2 || !p[0].isInstance(context)) {
                    continue;
                }
                if (p.length == 2 && p[1] == String.class) {
                    two = m;
                } else if (p.length == 3 && p[1] == String.class && p[2] == String.class) {
                    three = m;
                }
            }
            if (two != null) {
                two.invoke(null, context, url);
            } else if (three != null) {
                three.invoke(null, context, null, url);
            } else {
                Log.w(TAG, "no browser screen for " + url);
            }
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no browser screen for " + url);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(url, e);
        }
    }
}
