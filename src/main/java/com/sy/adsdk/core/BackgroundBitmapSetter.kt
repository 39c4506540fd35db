/*
 * Sets the owner's view background to a BitmapDrawable of the referenced bitmap, and does nothing
 * when view is null.
 */
package com.sy.adsdk.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlin.jvm.internal.Ref

internal class BackgroundBitmapSetter(
    val owner: BlurBackgroundTask,
    val bitmapRef: Ref.ObjectRef<Bitmap?>
) : () -> Unit {

    override fun invoke() {
        owner.view?.background = BitmapDrawable(owner.context.resources, bitmapRef.element)
    }
}
