/*
 * Full consultant record: identity and profile text, a product list id, and lists of product
 * labels, certifications, stamps and service SKUs, with each stamp defined inline as an id and a
 * title.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class FullConsultant {

    public int id;
    public String name;
    public String identity_state;
    public String avatar_url;
    public int product_list_id;
    public String introduction;
    public String good_at;
    public List<ProductLabel> products;
    public List<Certification> certifications;
    public List<StampsEntity> stamps;
    public List<ServiceModel> service_skus;

    public static class StampsEntity {

        public int id;
        public String title;
    }

}
