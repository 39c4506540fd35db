/*
 * Maps every EventInfo to the fixed string "?", ignoring its contents.
 */
package com.sy.adsdk.core

object PlaceholderMapper : (EventInfo) -> String {
    override fun invoke(eventInfo: EventInfo): String {
        return "?"
    }
}
