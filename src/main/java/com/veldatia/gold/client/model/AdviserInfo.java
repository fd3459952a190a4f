/*
 * Plain data holder for an adviser's public profile: avatar, name, introduction, specialties, one
 * service summary and a list of certification titles.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class AdviserInfo {

    public String avatar_url;
    public String name;
    public String introduction;
    public String good_at;
    public ServiceEntity service;
    public List<CertificationsEntity> certifications;

    public static class ServiceEntity {

        public int remain_days;
        public String period;
    }

    public static class CertificationsEntity {

        public String title;
    }
}
