/*
 * Holds a shared text mapper that ignores its input and always returns a question mark.
 */
package com.sy.adsdk.core

object Mapper {
    /**
     * 把任意文本替换为"?"
     */
    val NullTextMapper: (text: String) -> String = { "?" }
}
