package com.lanlalin.center.router.moduleInfo.login.interfaces;

/**
 * Told of a third-party sign-in that succeeded: the account id and name, its token and the
 * channel ("facebook", "twitter", "google").
 */
public interface ILoginListener {
    void loginSuccessful(String id, String name, String token, String channel);
}
