/*
 * Runs when the reward is earned: shows the reward-arrived text in the countdown label and, unless
 * skipAnimation is set, also lets the view close and notifies it of the reward.
 */
package com.sy.adsdk.core

import com.sy.adsdk.R

class RewardArrivedAction(val rewardView: RewardVideoView, startTime: Long,
                          val skipAnimation: Boolean, endTime: Long) :
    () -> Unit {

    override fun invoke() {
        rewardView.countdownText.text =
                rewardView.resources.getString(R.string.syad_reward_arrived)
        if (!skipAnimation) {
            rewardView.canClose = true
            rewardView.notifyRewardArrived()
        }
    }

}
