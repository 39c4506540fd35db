/*
 * Loads classes from a plugin dex whose parent is the system loader's parent, so app classes are
 * not reached through normal parent delegation. Classes the dex cannot supply fall back to the
 * loader that loaded PluginClassLoader itself, which is recorded at construction.
 */
package com.sy.adsdk.core

import dalvik.system.DexClassLoader
import java.net.URL
import java.util.Enumeration

class PluginClassLoader(
    dexPath: String,
    optimizedDirectory: String?,
    libraryPath: String?,
    hostLoader: ClassLoader,
) : DexClassLoader(
    dexPath,
    optimizedDirectory,
    libraryPath,
    ClassLoader.getSystemClassLoader().getParent()
) {
    private var ownLoader: ClassLoader? = null

    init {
        this.ownLoader = PluginClassLoader::class.java.getClassLoader()
    }

    // Classes missing from the plugin dex are taken from the loader of this class.
    @Throws(ClassNotFoundException::class)
    override fun findClass(name: String): Class<*> {
        try {
            // Any failure here, including ClassNotFoundException, is swallowed so the fallback
            // loader gets a second try. A class present in both resolves to the dex copy.
            val cls = super.findClass(name)
            if (cls != null) {
                return cls
            }
        } catch (e: Throwable) {
        }
        return ownLoader!!.loadClass(name)
    }

    override fun findResource(name: String): URL? {
        return super.findResource(name)
    }

    override fun findResources(name: String): Enumeration<URL> {
        return super.findResources(name)
    }

    override fun getPackage(name: String): Package {
        return super.getPackage(name)
    }
}
