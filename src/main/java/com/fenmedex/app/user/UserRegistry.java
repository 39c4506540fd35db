package com.fenmedex.app.user;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Built once, at class load, from ServiceLoader. Each AbstractUser is stored by type and by class,
 * then init() is called.
 */
public class UserRegistry {

    public static final Map<Integer, AbstractUser> userTypes = new HashMap<>();
    public static final Map<Class<? extends AbstractUser>, AbstractUser> userClasses = new HashMap<>();

    static {
        ServiceLoader<AbstractUser> users = ServiceLoader.load(AbstractUser.class);
        users.iterator().forEachRemaining(it -> {
            // A second class with the same type replaces the first here, but both stay in
            // userClasses.
            userTypes.put(it.getUserType(), it);
            userClasses.put(it.getClass(), it);
            it.init();
        });
    }

    /**
     * 未知的用户类型返回 UnknownUser。
     */
    public static AbstractUser getByType(int type) {
        // The default is evaluated on every call. The result is null if UnknownUser was not
        // loaded.
        return userTypes.getOrDefault(type, getByClass(UnknownUser.class));
    }

    @SuppressWarnings("unchecked")
    public static <T extends AbstractUser> T getByClass(Class<T> type) {
        return (T) userClasses.get(type);
    }

    public static AbstractUser getCurrent() {
        return getByType(UserAuthStore.getInstance().getUserType());
    }
}
