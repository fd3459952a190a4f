/*
 * Login request body whose fields are package-private and set only through the constructor.
 */
package com.veldatia.gold.client.model;

/**
 * 登陆请求
 */
public class LoginViewModel {
    String login;
    String password;

    public LoginViewModel(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
