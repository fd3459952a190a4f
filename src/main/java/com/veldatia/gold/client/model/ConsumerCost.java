/*
 * One page of cost records. page and total_pages describe the paging, and each item holds a user
 * name, title, time, amount string and an integer item type.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ConsumerCost {

    public int page;

    public int total_pages;

    public List<ItemsEntity> items;

    public static class ItemsEntity {

        public String user_name;

        public String title;

        public String created_at;

        public String amount;

        public int item_type;

    }
}
