/*
 * Keeps app data as JSON strings in an ACache, one entry per key. Fixed keys hold single entries;
 * the %d keys hold one entry per talk, filled in with the talk id. Each save method converts its
 * value to JSON with GsonUtils and puts it under its key. The matching getter reads the string
 * back and parses it to the same type. Most getters return null when nothing is stored, without
 * calling the parser.
 */
package com.veldatia.gold.client.util.cache;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.veldatia.cleanretrofit.data.repository.GsonUtils;
import com.veldatia.gold.client.injection.ApplicationContext;
import com.veldatia.gold.client.injection.PerActivity;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.client.model.LastReadBean;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SenderBean;
import com.veldatia.gold.client.model.ServiceTypeGroup;
import com.veldatia.gold.client.model.ShipCrop;
import com.veldatia.gold.client.model.TalksModel;

import java.util.List;

import javax.inject.Inject;

@PerActivity
public class ACacheWrapper {

    public static final String HOME_TALK_LIST = "HOME_TALK_LIST";
    /**
     * Format pattern, not a key as it stands: String.format with talkId 42 gives
     * "TALK_MESSAGE_LIST42". Each talk therefore has its own message entry, and the same holds for
     * TALK_SENDERS and TALK_LAST_READ.
     */
    public static final String TALK_MESSAGE_LIST = "TALK_MESSAGE_LIST%d";
    public static final String TALK_SENDERS = "TALK_SENDERS%d";
    public static final String TALK_LAST_READ = "TALK_LAST_READ%d";
    public static final String KEY_SERVICE_TYPE = "SERVICE_TYPE";
    public static final String KEY_SHIP_CROPS = "KEY_SHIP_CROPS";
    public static final String KEY_INCOME = "KEY_INCOME";

    private ACache cache;

    @Inject
    public ACacheWrapper(@ApplicationContext Context applicationContext) {
        // The cache comes from the application context passed in, not from an activity.
        cache = ACache.get(applicationContext);
    }

    public void saveHomeTalkList(List<TalksModel.TalksBean> models) {
        String modelsCache = GsonUtils.toJsonString(models);
        cache.put(HOME_TALK_LIST, modelsCache);
    }

    @Nullable
    public List<TalksModel.TalksBean> getHomeTalkList() {
        String modelsCache = cache.getAsString(HOME_TALK_LIST);

        // A null or empty string means nothing is stored, so null is returned and parseList is not
        // called.
        return TextUtils.isEmpty(modelsCache) ? null : GsonUtils.parseList(modelsCache, TalksModel.TalksBean.class);
    }

    public void saveTalkMessageList(List<MessagesBean> models, int talkId) {
        String modelsCache = GsonUtils.toJsonString(models);
        // Saving again for the same talkId writes under the same formatted key as the previous
        // save.
        cache.put(String.format(TALK_MESSAGE_LIST, talkId), modelsCache);
    }

    @Nullable
    public List<MessagesBean> getTalkMessage(int talkId) {
        String modelsCache = cache.getAsString(String.format(TALK_MESSAGE_LIST, talkId));

        return TextUtils.isEmpty(modelsCache) ?
                null : GsonUtils.parseList(modelsCache, MessagesBean.class);
    }

    public void saveTalkSenders(List<SenderBean> senders, int talkId) {
        String modelsCache = GsonUtils.toJsonString(senders);
        cache.put(String.format(TALK_SENDERS, talkId), modelsCache);
    }

    @Nullable
    public List<SenderBean> getTalkSenders(int talkId) {
        String modelsCache = cache.getAsString(String.format(TALK_SENDERS, talkId));

        return TextUtils.isEmpty(modelsCache) ? null : GsonUtils.parseList(modelsCache, SenderBean.class);
    }

    public void saveLastReadMsg(LastReadBean model, int talkId) {
        // A single object, not a list, so the getter below reads it back with parseJson rather
        // than parseList.
        String modelsCache = GsonUtils.toJsonString(model);
        cache.put(String.format(TALK_LAST_READ, talkId), modelsCache);
    }

    @Nullable
    public LastReadBean getLastReadMsg(int talkId) {
        String modelsCache = cache.getAsString(String.format(TALK_LAST_READ, talkId));

        return TextUtils.isEmpty(modelsCache) ? null : GsonUtils.parseJson(modelsCache, LastReadBean.class);
    }

    public ServiceTypeGroup getServiceTypeGroup() {
        // Goes through getData, so an empty or missing entry gives null.
        return getData(cache.getAsString(KEY_SERVICE_TYPE), ServiceTypeGroup.class);
    }

    public void saveServiceTypeGroup(ServiceTypeGroup serviceTypeGroup) {
        cache.put(KEY_SERVICE_TYPE, GsonUtils.toJsonString(serviceTypeGroup));
    }

    public List<ShipCrop> getShipCrops() {
        String shipcrops = cache.getAsString(KEY_SHIP_CROPS);
        // Returns null when nothing is stored, even though the method carries no @Nullable.
        return TextUtils.isEmpty(shipcrops) ? null : GsonUtils
                .parseList(shipcrops, ShipCrop.class);
    }

    public void saveShipCrop(List<ShipCrop> shipCrops) {
        cache.put(KEY_SHIP_CROPS, GsonUtils.toJsonString(shipCrops));
    }

    public void saveIncome(AdviserUser.IncomeEntity incomeEntity) {
        cache.put(KEY_INCOME, GsonUtils.toJsonString(incomeEntity));
    }

    public AdviserUser.IncomeEntity getIncome() {
        // Passes the stored string to parseJson directly, without the emptiness check used by
        // getData.
        return GsonUtils.parseJson(cache.getAsString(KEY_INCOME), AdviserUser.IncomeEntity.class);
    }

    /**
     * Generic form of the check the other getters repeat: null for a null or empty string,
     * otherwise the string parsed as type t.
     */
    public <T> T getData(String data, Class<T> t) {
        return TextUtils.isEmpty(data) ? null : GsonUtils.parseJson(data, t);
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * Returns the same cache instance this wrapper writes to. Callers can read or change entries
     * without going through the typed methods above.
     */
    public ACache getCache() {
        return cache;
    }
}
