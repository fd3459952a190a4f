/*
 * Wrapper for one binding record: unionid, openid, nickname and avatar tied to a consultant id,
 * with created and updated timestamps kept as strings.
 */
package com.veldatia.gold.client.model;

public class ConsultantBindingModel {

    public ConsultantBinding consultant_binding;

    public static class ConsultantBinding {

        public String unionid;
        public String openid;
        public String nickname;
        public String avatar_url;
        public int consultant_id;
        public String created_at;
        public String updated_at;
    }
}
