/*
 * Fills placeholder tokens in a string with values taken from a Macro. Nine tokens are always
 * mapped. The three max-acceleration tokens are added only when replaceAcc is set, and
 * __DOWN_TIME__ only when clickTime is non-empty. A null or empty input string returns "".
 */
package com.sy.adsdk.core

import android.text.TextUtils

object MacroReplacer {
    /**
     * Unset fields fall back to their defaults, so the output gets "-999" for each acceleration
     * token and "0" for destroy and calledMedia.
     */
    data class Macro(
        var winPrice: String = "",
        var lossType: Int = 0,
        var lossPrice: String = "",
        var downX: String = "",     //X 按下坐标
        var downY: String = "",                //Y 按下坐标
        var upX: String = "",       //X 抬起坐标
        var upY: String = "",               //Y 抬起坐标
        var adWidth: String = "",   //广告位宽
        var adHeight: String = "",  //广告位高
        var actionType: String = "", //触发类型
        var destroy: String = "0",  //是否销毁及回收
        var calledMedia: String = "0", //调起媒体类型
        var maxAccX: String = "-999",  // X轴当前最大加速度
        var maxAccY: String = "-999",   // Y轴当前最大加速度
        var maxAccZ: String = "-999", // Z轴当前最大加速度
        var replaceAcc :Boolean = false,
        var clickTime :String = "",
    )

    fun replaceMacros(macro : Macro,str: String?): String {
        val macros = mutableListOf(
             "__AZMX__" to macro.downX,
             "__AZMY__" to macro.downY,
             "__AZCX__" to macro.upX,
             "__AZCY__" to macro.upY,
             "__SLOTX__" to macro.adWidth,
             "__SLOTY__" to macro.adHeight,
             "__ASLD__" to macro.actionType,
             "__ASLOT_DTY__" to macro.destroy,
             "__ASLOT_CLMD__" to macro.calledMedia,
        )
        if (macro.replaceAcc){
            macros.add("__AXMAXACC__" to macro.maxAccX)
            macros.add("__AYMAXACC__" to macro.maxAccY)
            macros.add("__AZMAXACC__" to macro.maxAccZ)
        }
        /**
         * With an empty clickTime, __DOWN_TIME__ is left as literal text in the output rather than
         * blanked.
         */
        if (!TextUtils.isEmpty(macro.clickTime)){
            macros.add("__DOWN_TIME__" to macro.clickTime)
        }
        return str.takeIf { it?.isNotEmpty() == true }?.let {
            // Each pair is applied in list order to the previous result, and every occurrence of a
            // token is replaced; for example "x=__AZMX__&y=__AZMY__" with downX "12" and downY
            // "40" becomes "x=12&y=40".
            macros.fold(it) { acc, (macro, value) ->  acc.replace(macro, value) }
        }?:""
    }
}
