/*
 * Runs one pass of exposure checking for a tracked record. An ad that is already shown is marked
 * reported without a callback. A target that the tracker judges exposed for its height percent is
 * marked reported and gets onExposed. Anything else, including a null target, hands control back
 * to tracker.startTracking. Throwables are logged.
 */
package com.sy.adsdk.core

class ViewTrackTask(
    private val tracker: ViewExposureTracker,
    private val trackItem: ViewExposureTracker.TrackedRecord
) : Runnable
{
    override fun run()
    {
        try
        {
            // An TrackableView answers for itself; other targets use skipCheck, and a null
            // skipCheck counts as not shown.
            val alreadyShow = if (trackItem.target is TrackableView)
            {
                (trackItem.target as TrackableView)!!.isAdShowed()
            }
            else
            {
                trackItem.skipCheck?.invoke() ?: false
            }
            // An already-shown ad is marked reported but onExposed is not fired.
            if (alreadyShow)
            {
                if (Logger2.enabled)
                {
                    Logger2.instance.logInfo(tracker.tag + " track view newlogic codeId=" + trackItem.codeId + " alreadyShow")
                }
                trackItem.hasReported= true
            }
            else if (trackItem.target != null && tracker.isViewExposed(
                    trackItem.target!!,
                    trackItem.heightPercent,
                    trackItem.isSplash
                ))
            {
                if (Logger2.enabled)
                {
                    Logger2.instance.logInfo(tracker.tag + " track view newlogic codeId=" + trackItem.codeId + " meet show condition")
                }
                // hasReported is set before onExposed runs, so it is already true if the callback
                // throws.
                trackItem.hasReported= true
                trackItem.onExposed?.invoke()
            }
            else
            {
                if (Logger2.enabled)
                {
                    Logger2.instance.logInfo(tracker.tag + " track view newlogic codeId=" + trackItem.codeId + " not meet show condition")
                }
                // Not yet exposed: tracking continues through the tracker rather than inside this
                // task.
                tracker.startTracking()
            }
        }
        catch (t: Throwable)
        {
            Logger2.instance.logThrowable(t)
        }
        finally
        {
            trackItem.hasFailed=true
        }
    }
}
