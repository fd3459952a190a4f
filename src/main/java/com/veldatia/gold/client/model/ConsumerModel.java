/*
 * Customer entry with ids, talk permission settings, display fields and a list of coded info rows,
 * each with a title, text and URL.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ConsumerModel {
    /**
     * The constants 1 to 3 share the int type of the user_state field below.
     */
    public static final int USER_STATE_1 = 1;
    public static final int USER_STATE_2 = 2;
    public static final int USER_STATE_3 = 3;

    public int id;
    public int user_id;
    public int customer_type;
    public int talk_id;
    public String nickname;
    public String consumption;
    public String note;
    public String avatar_url;
    public String allow_talk_text;
    public boolean allow_talk;
    public boolean allow_delete;
    public int user_state;

    public List<InfoListEntity> info_list;

    public static class InfoListEntity {

        public String code;

        public String title;

        public String text;

        public String url;
    }
}
