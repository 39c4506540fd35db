/*
 * Shows the countdown text by formatting syad_reward_will_arrived with the value divided by 1000
 * minus startMillis. For example, 30000 and 5 give 25.
 */
package com.sy.adsdk.core

import com.sy.adsdk.R

class RewardCountdownCallback(val view: RewardVideoView, val startMillis: Long, flag: Boolean, extra: Long) : (Any) -> Unit {
    override fun invoke(ignored: Any) {
        val remainingTime = view.resources.getString(
            R.string.syad_reward_will_arrived,
            (ignored as Number).toLong() / 1000 - startMillis
        )
        view.countdownText.setText(remainingTime)
    }
}
