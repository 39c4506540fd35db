/*
 * Nine singleton states with codes 1 to 9; code is a plain constructor parameter and is not kept
 * as a property.
 */
package com.sy.adsdk.core

sealed class PlayState(code: Int) {

	object AdStateNine : PlayState(9)

	object AdStateEight : PlayState(8)

	object AdStateSeven : PlayState(7)

	object AdStateSix : PlayState(6)

	object AdStateFive : PlayState(5)

	object AdStateFour : PlayState(4)

	object AdStateThree : PlayState(3)

	object AdStateTwo : PlayState(2)

	object AdStateOne : PlayState(1)

}
