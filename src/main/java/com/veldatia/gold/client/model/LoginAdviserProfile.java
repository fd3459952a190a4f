/*
 * Login result that pairs an auth token with the adviser's AdviserUser data.
 */
package com.veldatia.gold.client.model;

/**
 * 返回user_profile的用户对象
 */
public class LoginAdviserProfile {
    public String token;
    public AdviserUser user;
}
