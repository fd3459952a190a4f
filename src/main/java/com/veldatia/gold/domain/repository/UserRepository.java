/*
 * Declares login by username and password, returning an Observable of LoginUser.
 */
package com.veldatia.gold.domain.repository;

import com.veldatia.gold.client.model.LoginUser;

import rx.Observable;

public interface UserRepository {

    /**
     * Login a user.
     */
    Observable<LoginUser> login(String username,String password);
}
