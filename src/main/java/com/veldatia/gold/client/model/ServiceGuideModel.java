/*
 * A page of service guide entries with paging counters; each entry has picture and link URLs, a
 * title, an id and a read flag.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ServiceGuideModel {

    public int page;
    public int total_pages;

    public List<ServiceGuidesEntity> service_guides;

    public static class ServiceGuidesEntity {
        public String  title;
        public String  pic_url;
        public String  link_url;
        public int     id;
        public boolean read;
    }
}
