/*
 * Supplies the web host and cookie domain for the current API environment, the common request
 * headers, and helpers that make relative URLs absolute, decode URL strings and copy the login
 * token into the WebView cookie store. Host and domain are re-read from BlackTech on every call,
 * while SPACE_DOMAIN is fixed when the class loads.
 */
package com.veldatia.gold.client.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * Prefix constants used by addImageHost and addUrlHost; since "https" starts with HTTP, one
     * check covers both schemes.
     */
    public static String HTTP    = "http";
    public static String HTTPS   = "https";
    public static String FILE    = "file";
    public static String STORAGE = "/storage";
    /**
     * Chosen once at class load from isApiProduction, so later environment changes do not update
     * it unless the field is reassigned.
     */
    public static String SPACE_DOMAIN =
            BlackTech.isApiProduction() ? "http://one.boohee.cn/" : "http://77g98s.com1.z0.glb.clouddn.com/";


    /**
     * Returns the QA host only when the environment is exactly "QA"; any other value, including
     * null, gives the production host.
     */
    public static String getHost() {
        String apiEnv = BlackTech.getApiEnvironment();
        return "QA".equals(apiEnv) ? "https://gold.iboohee.cn" : "https://gold.veldatia.com";
    }

    public static String getDomain() {
        String apiEnv = BlackTech.getApiEnvironment();
        return "QA".equals(apiEnv) ? "gold.iboohee.cn" : "gold.veldatia.com";
    }

    /**
     * Builds a new map on each call, so the token and device values reflect the moment of the
     * call.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("AppKey", "gold");
        headers.put("AppDevice", "Android");
        headers.put("AppVersion", AppUtils.getVersionName());
        headers.put("PhoneModel", AppUtils.getPhoneModel());
        headers.put("OsVersion", AppUtils.getAndroidVersion());
        headers.put("Accept", "text/html");
        headers.put("UserAgent", "Android");
        headers.put("GoldToken", AccountUtils.getToken());
        headers.put("Channel", AppUtils.getChannel());
        headers.put("DevToken", AppUtils.getIMEI());
        return headers;
    }

    /**
     * Leaves absolute http(s) URLs and /storage paths unchanged and prefixes the host onto
     * anything else, e.g. "/img/a.png" becomes host + "/img/a.png"; null or empty gives "".
     */
    public static String addImageHost(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else if (!url.startsWith(HTTP) && !url.startsWith(STORAGE)) {
            url = getHost() + url;
        }
        return url;
    }

    /**
     * Same as addImageHost, except that local "file" URLs are kept instead of /storage paths.
     */
    public static String addUrlHost(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else if (!url.startsWith(HTTP) && !url.startsWith(FILE)) {
            url = getHost() + url;
        }
        return url;
    }

    /**
     * A lone % not followed by two hex digits is escaped to %25, and + to %2B, before decoding, so
     * the decoder keeps both as literals instead of failing or turning + into a space; e.g.
     * "a+b%zz" decodes back to "a+b%zz". On an exception, the last value successfully assigned is
     * returned.
     */
    public static String replaceAndDecode(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            try {
                url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                url = url.replaceAll("\\+", "%2B");
                url = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Before Lollipop, CookieSyncManager must be created before CookieManager is used. The cookie
     * is "token=" plus the token, scoped to getDomain with path /.
     */
    public static boolean syncCookie(Context context, String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String value;
        boolean result = true;
        String token = AccountUtils.getToken();
        String cookie = "token=" + token;
        cookie += ";domain=" + getDomain() + ";path=/";
        // The token goes to the web host the pages load from (getHost()).
        cookieManager.setCookie(getHost(), cookie);
        // The result only reports whether the WebView cookie store has any cookie for this url.
        value = cookieManager.getCookie(url);

        if (TextUtils.isEmpty(value)) {
            result = false;
        }
        return result;
    }
}
