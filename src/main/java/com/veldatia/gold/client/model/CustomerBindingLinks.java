package com.veldatia.gold.client.model;

public class CustomerBindingLinks {

    /**
     * False when never assigned.
     */
    public boolean customer_wechat_bounded;
}
