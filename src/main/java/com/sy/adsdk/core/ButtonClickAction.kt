/*
 * Turns a click-info callback into a press of the wrapped AdxClickButton; the info is ignored.
 */
package com.sy.adsdk.core

import com.sy.adsdk.adx.ui.view.AdxClickButton

class ButtonClickAction(private val button: AdxClickButton) : Function1<AdClickInfo, Unit>
{
    override fun invoke(clickInfo: AdClickInfo)
    {
        button.click()
    }
}
