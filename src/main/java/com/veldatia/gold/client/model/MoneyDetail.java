/*
 * One page of money-detail entries, with page and total_pages for paging; each entry keeps its
 * amount as a string.
 */
package com.veldatia.gold.client.model;

import java.util.List;

/**
 * 资金明细
 */
public class MoneyDetail {

    public int page;
    public int total_pages;
    public List<ItemsEntity> items;

    public static class ItemsEntity {
        public int item_type;
        public String amount;
        public String user_name;
        public String created_at;
        public String title;
        public int withdrawing_state;
    }
}
