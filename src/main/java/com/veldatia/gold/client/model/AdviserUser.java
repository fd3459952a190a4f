/*
 * Serializable snapshot of the signed-in adviser: identity and contact fields, counters, and
 * nested entities for users, income, feeds, recipes, guides, banners and a QR code. Because it is
 * Serializable, the whole object can be stored or passed as a single value.
 */
package com.veldatia.gold.client.model;

import java.io.Serializable;
import java.util.List;

public class AdviserUser implements Serializable{

    public int user_id;
    public String channel_id;
    public String status;
    public String avatar_url;
    public String nickname;
    public String sale_code;
    public String introduction;
    public String cellphone;
    public UserEntity users;
    public FeedEntity feeds;
    public RecipeEntity recipe;
    public ServiceGuideEntity service_guide;
    public RookieGuideEntity rookie_guide;
    public int weixin_session;
    public int weixin_binding;
    public int rookie_posts_count;
    public int recent_posts_count;
    /**
     * Java serialization of this object succeeds only if the Showcase and QrCode values stored
     * here are themselves serializable.
     */
    public List<Showcase> banners;
    public IncomeEntity income;
    public String weixin_offline_page;
    public QrCode qrcode;

    /**
     * The nested entities are inner classes, not static ones, so serializing one also writes the
     * AdviserUser that encloses it. Creating one from outside also needs an AdviserUser instance.
     */
    public class UserEntity implements Serializable {

        public int today;
        public int total;
    }

    public class IncomeEntity implements Serializable {

        public String available_amount;
        public String waiting_amount;
        public String total_amount;
        public String today_amount;

    }

    public class FeedEntity implements Serializable {

        public boolean is_show;
        public int new_count;
        public String page_url;
    }

    public class RecipeEntity implements Serializable {

        public boolean is_show;
        public int new_count;
        public String index_page;
        public String create_page;
    }

    public class ServiceGuideEntity implements Serializable {

        public String page_url;
        public boolean use_web;
    }

    public class RookieGuideEntity implements Serializable {
        public String page_url;
    }
}
