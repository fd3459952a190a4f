/*
 * One contact with id, nickname, avatar and an imported flag.
 */
package com.veldatia.gold.client.model;

public class RawContact {

    public long id;
    public String nickname;
    public String avatar_url;
    public boolean is_imported;
}
