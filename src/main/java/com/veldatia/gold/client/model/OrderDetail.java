/*
 * Wrapper that holds a single Order.
 */
package com.veldatia.gold.client.model;

public class OrderDetail {

    public Order order;

}
