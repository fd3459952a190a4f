/*
 * Contact member row in which user_state is a string, and the status constants are the three text
 * values running, unactivated and closed.
 */
package com.veldatia.gold.client.model;

public class MembersBean {
    public static final String STATUS_RUNNING = "running";
    public static final String STATUS_UNACTIVATED = "unactivated";
    public static final String STATUS_CLOSED = "closed";

    public int id;
    public int user_id;
    public int customer_type;
    public int talk_id;
    public String nickname;
    public String consumption;
    public String note;
    public String avatar_url;
    public String user_state;



}
