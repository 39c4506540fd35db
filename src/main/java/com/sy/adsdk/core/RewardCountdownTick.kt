/*
 * Updates a reward video's countdown label on each timer tick and grants the reward once enough
 * time has passed. In timed mode, elapsed time is compared with the owner's rewardTime in seconds.
 * In the other mode, only the remaining seconds are shown.
 */
package com.sy.adsdk.core

import com.sy.adsdk.R

// Updates the reward countdown text on each tick; once the reward time has elapsed the reward is granted.
class RewardCountdownTick(
    val owner: RewardVideoView,
    val startSeconds: Long,
    val isTimed: Boolean,
    val totalMillis: Long
) : Function1<Long, Unit> {

    override fun invoke(millisUntilFinished: Long) {
        if (isTimed) {
            // Example: totalMillis 30000 and 20500 left gives elapsed 9500. With rewardTime 15
            // that is below 15000, so the label shows 20500/1000 + 1 - startSeconds, which is 21
            // when startSeconds is 0.
            val elapsed = totalMillis - millisUntilFinished
            // Once the threshold is reached, every later tick sets the label again and calls
            // notifyRewardArrived again.
            if (elapsed >= owner.rewardTime * 1000) {
                owner.countdownText.text = owner.resources.getString(
                    R.string.syad_reward_arrived
                )
                owner.canClose = true
                owner.notifyRewardArrived()
            } else {
                owner.countdownText.text = owner.resources.getString(
                    R.string.syad_reward_will_arrived,
                    millisUntilFinished / 1000 + 1 - startSeconds
                )
            }
        } else {
            owner.countdownText.text = owner.resources.getString(
                R.string.syad_reward_will_arrived,
                millisUntilFinished / 1000 + 1 - startSeconds
            )
        }
    }
}
