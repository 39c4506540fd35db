/*
 * Fallback account with type -1, the same value `UserAuthStore` returns when no type is stored;
 * its `fetchUserInfo` logs an error and completes empty.
 */
package com.fenmedex.app.user;

import io.reactivex.rxjava3.core.Maybe;

public class UnknownUser extends AbstractUser {
    @Override
    public int getUserType() {
        return -1;
    }

    @Override
    public Maybe<UserInfoStore> fetchUserInfo() {
        logger.error("用户类型错误");
        return Maybe.empty();
    }
}
