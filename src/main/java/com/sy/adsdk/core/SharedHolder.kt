/*
 * Holds one process-wide VideoPlayerBase reference in store; the holder is created on the first
 * read of instance, through a synchronized lazy that calls the factory once.
 */
package com.sy.adsdk.core

class SharedHolder {
    class SharedHolderFactory : () -> SharedHolder {
        override fun invoke(): SharedHolder {
            return SharedHolder()
        }

        companion object {
            val instance = SharedHolderFactory()
        }
    }

    var store: VideoPlayerBase? = null

    companion object {
        val instance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = SharedHolderFactory.instance)
    }
}
