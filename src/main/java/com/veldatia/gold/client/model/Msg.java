/*
 * One message topic: icon, title, detail text, display time, unread count and redirect URL.
 */
package com.veldatia.gold.client.model;

public class Msg {

    public String icon_url;
    public String title;
    public String detail_message;
    public String time_string;
    public int unread;
    public String redirect_url;

}
