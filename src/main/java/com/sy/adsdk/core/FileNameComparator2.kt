/*
 * Sorts File elements by name, largest first, by comparing the second name against the first.
 */
package com.sy.adsdk.core

import java.io.File

/**
 * 按文件名降序比较文件
 */
class FileNameComparator2<T>  : Comparator<T> {


    override fun compare(o1: T, o2: T): Int {
        return (o2 as File).name.let { currentName ->
                (o1 as File).name.let { lastName ->
                    compareValues(currentName, lastName) } }
    }
}
