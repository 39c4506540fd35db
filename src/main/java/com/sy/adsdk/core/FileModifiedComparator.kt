/*
 * Compares only file names in reverse order, so "b.dat" sorts before "a.dat"; a non-File element
 * throws ClassCastException.
 */
package com.sy.adsdk.core

import java.io.File
import java.util.Comparator

internal class FileModifiedComparator<T> : Comparator<T> {

    // 按文件名倒序排列
    public override fun compare(obj1: T, obj2: T): Int {
        return compareValues((obj2 as File).name, (obj1 as File).name)
    }
}
