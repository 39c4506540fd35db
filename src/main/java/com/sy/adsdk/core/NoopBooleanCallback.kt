/*
 * A boolean callback that ignores its argument, for callers that need a non-null no-op.
 */
package com.sy.adsdk.core

object NoopBooleanCallback: (Boolean) -> Unit { override fun invoke(p1: Boolean) {} }
