package com.sy.adsdk.core

import java.lang.reflect.Method

/**
 * Finds a no-argument method by name on the class or one of its superclasses, made accessible.
 */
object ReflectUtils2 {
    fun findMethod(cls: Class<*>, name: String): Method {
        var c: Class<*>? = cls
        while (c != null) {
            try {
                return c.getDeclaredMethod(name).apply { isAccessible = true }
            } catch (ignored: NoSuchMethodException) {
                c = c.superclass
            }
        }
        throw NoSuchMethodException(name)
    }
}
