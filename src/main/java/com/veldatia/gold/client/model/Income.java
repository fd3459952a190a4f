/*
 * Income amounts kept as strings, plus an integer state.
 */
package com.veldatia.gold.client.model;

public class Income {

    public String available_amount;
    public int state;
    public String total_amount;
    public String waiting_amount;
}
