/*
 * Blurs by averaging each channel over a window of up to 2·radius+1 pixels: first along every row
 * into a scratch array, then along every column back into the pixel array, which is written into
 * the bitmap. A source that is not mutable is copied even when canReuse is true. A radius below 1
 * or an empty bitmap returns the bitmap unblurred, possibly as the copy.
 */
package com.sy.adsdk.core

import android.graphics.Bitmap

/**
 * Box blur of a bitmap, used behind ad images. With canReuse the source bitmap's pixels are
 * replaced; otherwise a blurred copy is returned.
 */
object BitmapBlur {
    fun blur(source: Bitmap, radius: Int, canReuse: Boolean): Bitmap {
        val bitmap = if (canReuse && source.isMutable) source else source.copy(Bitmap.Config.ARGB_8888, true)
        val w = bitmap.width
        val h = bitmap.height
        if (radius < 1 || w == 0 || h == 0) return bitmap
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val out = IntArray(w * h)
        boxPass(pixels, out, w, h, radius, true)
        boxPass(out, pixels, w, h, radius, false)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    private fun boxPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until len) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                // The window is cut off at the edges and n counts only the pixels inside it; for
                // example, radius 2 at i = 0 averages k = 0..2 with n = 3.
                for (k in maxOf(0, i - r)..minOf(len - 1, i + r)) {
                    val p = src[if (horizontal) line * w + k else k * w + line]
                    // ushr keeps alpha within 0..255, while shr would make it negative for alpha
                    // above 127.
                    a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                }
                dst[if (horizontal) line * w + i else i * w + line] =
                    ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
