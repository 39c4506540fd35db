/*
 * Casts both arguments to File, so any other element type throws ClassCastException, and swapping
 * them in compareValues reverses the order.
 */
package com.sy.adsdk.core

import java.io.File

// Orders files by name, descending.
class FileNameComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        val rightFile = right as File
        val leftFile = left as File
        return compareValues(rightFile.name, leftFile.name)
    }
}
