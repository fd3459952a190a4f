/*
 * Holds a login type and two URLs; CONFIRM and SCAN name two login type values.
 */
package com.veldatia.gold.client.model;

public class WeixinSessions {
    public static final String CONFIRM = "confirm";
    public static final String SCAN    = "scan";

    public String login_type;
    public String wx_login_page_url;
    public String scan_qrcode_url;
}
