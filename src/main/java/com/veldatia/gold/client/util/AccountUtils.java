/*
 * Keeps the signed-in account in one private SharedPreferences file: the token, the whole user as
 * JSON, and separate keys for name, avatar, chat id, channel id, sale code and weixin session.
 * Whether the user is logged in depends on the token alone. setUser merges new user data into the
 * stored JSON and also updates the matching separate keys. logout wipes the whole file, posts
 * LogoutEvent and clears the ACache.
 */
package com.veldatia.gold.client.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.veldatia.cleanretrofit.data.repository.GsonUtils;
import com.veldatia.gold.client.base.BaseApplication;
import com.veldatia.gold.client.event.LogoutEvent;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.client.util.cache.ACache;

import org.greenrobot.eventbus.EventBus;

public class AccountUtils {

    public static final String KEY_ACCOUNT_SP = "account_shared_preferences";
    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_USER = "key_user";
    public static final String KEY_USER_NAME = "key_user_name";
    public static final String KEY_AVATAR_URL = "key_avatar_url";
    public static final String KEY_CHAT_ID = "key_chat_id";
    public static final String KEY_CHANNEL_ID = "key_channel_id";
    public static final String KEY_SALE_CODE = "key_sale_code";
    public static final String KEY_WEIXIN_SESSION = "weixin_session";

    /**
     * Gives the empty string when no token is set; isLogin relies on this default.
     */
    public static String getToken() {
        return getSharedPreferences().getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        getSharedPreferences().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Parses the saved JSON. If parsing throws, a new, empty AdviserUser is returned instead of an
     * error.
     */
    public static AdviserUser getUser() {
        AdviserUser user;

        try {
            String userStr = getSharedPreferences().getString(KEY_USER, "");
            user = GsonUtils.parseJson(userStr, AdviserUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            user = new AdviserUser();
        }

        return user;
    }

    /**
     * Merge rules: a blank cellphone, nickname or avatar_url, and a null introduction, income or
     * feeds, keep the saved value; weixin_session always takes the new value. A null user does
     * nothing.
     */
    public static void setUser(AdviserUser user) {
        if (user != null) {
            // 将新数据中的字段合并到已保存的用户上
            AdviserUser oldUser = getUser();
            // When getUser yields null, the incoming user is stored whole in the else branch.
            if (oldUser != null) {
                if (!TextUtils.isEmpty(user.cellphone)) {
                    oldUser.cellphone = user.cellphone;
                    // Here the user name key follows the cellphone, but in the else branch it
                    // takes the nickname.
                    setUserName(user.cellphone);
                }
                if (!TextUtils.isEmpty(user.nickname)) {
                    oldUser.nickname = user.nickname;
                }
                if (user.introduction != null) {
                    oldUser.introduction = user.introduction;
                }
                if (user.income != null) {
                    oldUser.income = user.income;
                }
                if (user.feeds != null) {
                    oldUser.feeds = user.feeds;
                }
                // Always copied, so a saved 1 with an incoming 0 stores 0. The other fields are
                // skipped when blank or null.
                oldUser.weixin_session = user.weixin_session;
                setWeixinSession(user.weixin_session);
                if (!TextUtils.isEmpty(user.avatar_url)) {
                    oldUser.avatar_url = user.avatar_url;
                    setAvatarUrl(user.avatar_url);
                }
                // commit writes synchronously, unlike the apply used by the single-key setters, so
                // the merged user is on disk before setUser returns.
                getSharedPreferences()
                        .edit()
                        .putString(KEY_USER, GsonUtils.toJsonString(oldUser))
                        .commit();
            } else {
                getSharedPreferences()
                        .edit()
                        .putString(KEY_USER, GsonUtils.toJsonString(user))
                        .commit();
                // If a NullPointerException is thrown here, the user JSON already written above
                // stays in place.
                try {
                    setAvatarUrl(user.avatar_url);
                    setUserName(user.nickname);
                    setWeixinSession(user.weixin_session);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void logout() {
        // Removes every key in the account file, token included, so isLogin turns false right away
        // in this process.
        getSharedPreferences().edit().clear().apply();
        EventBus.getDefault().post(new LogoutEvent());
        ACache.get(BaseApplication.getContext()).clear();
    }

    /**
     * Any non-empty token counts as logged in.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Looked up on every call through the application context; Android hands back the same
     * instance for the same file name.
     */
    private static SharedPreferences getSharedPreferences() {
        return BaseApplication.getContext()
                .getSharedPreferences(KEY_ACCOUNT_SP, Context.MODE_PRIVATE);
    }

    public static String getUserName() {
        return getSharedPreferences().getString(KEY_USER_NAME, "");
    }

    public static void setUserName(String userName) {
        getSharedPreferences().edit().putString(KEY_USER_NAME, userName).apply();
    }

    public static String getAvatarUrl() {
        return getSharedPreferences().getString(KEY_AVATAR_URL, "");
    }

    public static void setAvatarUrl(String avatarUrl) {
        getSharedPreferences().edit().putString(KEY_AVATAR_URL, avatarUrl).apply();
    }

    /**
     * Gives 0 when no chat id is saved.
     */
    public static int getChatId() {
        return getSharedPreferences().getInt(KEY_CHAT_ID, 0);
    }

    public static void setChatId(int chatId) {
        getSharedPreferences().edit().putInt(KEY_CHAT_ID, chatId).apply();
    }

    public static String getChannelId() {
        return getSharedPreferences().getString(KEY_CHANNEL_ID, "");
    }

    public static void setChannelId(String channelId) {
        getSharedPreferences().edit().putString(KEY_CHANNEL_ID, channelId).apply();
    }

    public static String getSaleCode() {
        return getSharedPreferences().getString(KEY_SALE_CODE, "");
    }

    public static void setSaleCode(String saleCode) {
        getSharedPreferences().edit().putString(KEY_SALE_CODE, saleCode).apply();
    }

    /**
     * True only when the stored value is exactly 1; a missing key reads as 0 and so gives false.
     */
    public static boolean isWeixinSession() {
        return getSharedPreferences().getInt(KEY_WEIXIN_SESSION, 0) == 1;
    }

    public static void setWeixinSession(int weixinSession) {
        getSharedPreferences().edit().putInt(KEY_WEIXIN_SESSION, weixinSession).apply();
    }
}
