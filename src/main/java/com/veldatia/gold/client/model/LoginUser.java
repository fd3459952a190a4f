/*
 * Login result that pairs an auth token with the signed-in User.
 */
package com.veldatia.gold.client.model;

/**
 * 登陆方法返回的用户对象
 */
public class LoginUser {
    public String token;
    public User user;
}
