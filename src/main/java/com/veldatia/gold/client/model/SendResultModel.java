/*
 * Send result that holds a single message_id.
 */
package com.veldatia.gold.client.model;

public class SendResultModel {

    public int message_id;
}
