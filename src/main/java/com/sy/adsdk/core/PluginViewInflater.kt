/*
 * Intercepts layout inflation. Tag names containing a dot are loaded through the plugin class
 * loader and built via their (Context, AttributeSet) constructor, which is cached per class name.
 * Names without a dot, plugin failures and null results fall through to the delegate factory, and
 * all errors end as a null view.
 */
package com.sy.adsdk.core

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import java.lang.reflect.Constructor
import java.util.concurrent.ConcurrentHashMap

/**
 * 插件view的创建，插件内部的View通过反射来进行创建。
 *
 *
 * LayoutInflater的创建会调用Factory，这个时候我们进行拦截，
 *
 * 自己处理插件的view，如果没有创建出来的我们再用原来的Factory来处理，也就是delegate。
 */
class PluginViewInflater(
    var delegate: LayoutInflater.Factory2?,
    var pluginClassLoader: ClassLoader
) : LayoutInflater.Factory2 {

    /**
     * Keyed by class name. The synchronized findConstructor fills each entry once.
     */
    val constructors: MutableMap<String?, Constructor<out View?>> = ConcurrentHashMap()
    val constructorParams = arrayOf(Context::class.java, AttributeSet::class.java)

    /**
     * Instantiate a plugin view.
     *
     * @return A View or null.
     */
    fun createPluginView(
        name: String?,
        context: Context,
        attrs: AttributeSet?
    ): View? {
        try {
            // asSubclass throws for a class that is not a View. The generic catch below then logs
            // it and returns null.
            val clazz = pluginClassLoader.loadClass(name).asSubclass(View::class.java)

            return findConstructor(clazz)
                .newInstance(context, attrs)
        } catch (e: ClassNotFoundException) {
            Logger2.logThrowable(e)
        } catch (t: Throwable) {
            Logger2.logError("Error creating plugin view: $name", t)
        }
        return null
    }

    @Synchronized
    @Throws(NoSuchMethodException::class)
    fun findConstructor(clazz: Class<out View?>): Constructor<out View?> {
        var constructor = constructors[clazz.getName()]
        if (constructor == null) {
            constructor = clazz.getConstructor(*constructorParams)
            constructor.setAccessible(true)
            constructors[clazz.getName()] = constructor
        }
        return constructor
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        var view: View? = null
        try {
            // A tag such as "TextView" goes straight to the delegate. A tag like
            // "com.example.MyView" tries the plugin loader first.
            if (name.contains(".")) {
                view = createPluginView(name, context, attrs)
                if (view != null) {
                    return view
                }
            }
            if (delegate != null) {
                view = delegate!!.onCreateView(parent, name, context, attrs)
            }
        } catch (ignored: Throwable) {
            // Inflation errors are swallowed and the view stays null
        }

        return view
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Delegates to the four-argument overload with no parent.
        return onCreateView(null, name, context, attrs)
    }
}
