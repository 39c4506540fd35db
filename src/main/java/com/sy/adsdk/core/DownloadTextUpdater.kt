/*
 * Acts as a download-progress callback: a non-null task shows its status on the button, and null
 * restores the ad source's button text.
 */
package com.sy.adsdk.core

import com.sy.adsdk.adx.ui.view.AdxClickButton
import com.sy.adsdk.core.download.SYDownloadTask

internal class DownloadTextUpdater(
    private val buttonModel: AdSource,
    private val button: AdxClickButton,
) : (SYDownloadTask?) -> Unit {
    override fun invoke(task: SYDownloadTask?) {
        if (task != null) {
            button.setDownloadText(task.status)
        } else {
            button.setText(buttonModel.getButtonText())
        }
    }
}
