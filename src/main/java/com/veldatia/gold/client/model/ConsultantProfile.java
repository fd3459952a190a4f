/*
 * Consultant profile data: identity fields and photos, specialty and introduction text, a list of
 * certificate photo strings, and per-service entries that pair a service_code with its status
 * string.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ConsultantProfile {

    public String front_photo;
    public String back_photo;
    public String real_name;
    public String gender;
    public String id_card_no;
    public String good_at_desc;
    public String introduction;
    public List<String> cert_photos;
    public List<ServicesEntity> services;

    public static class ServicesEntity {

        public String service_code;
        public String status;
    }
}
