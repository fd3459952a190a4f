/*
 * Plain list wrapper in which each ConsultantsBean holds one consultant's id, avatar, name,
 * remaining days and period text.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class AdviserListModel {

    public List<ConsultantsBean> consultants;

    public static class ConsultantsBean {

        public int consultant_id;
        public String avatar_url;
        public String name;
        public int remain_days;
        public String period;
    }
}
