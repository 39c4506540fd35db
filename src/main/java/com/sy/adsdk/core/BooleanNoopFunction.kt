/*
 * Supplies one shared Boolean callback that ignores its argument.
 */
package com.sy.adsdk.core

object BooleanNoopFunction : Function1<Boolean, Unit> {
        override fun invoke(value: Boolean) {
          // default empty
        }
    }
