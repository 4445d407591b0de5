/*
 * Wraps one BottomSliderModel in an immutable data class with value-based equality.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.folioreader.model.BottomSliderModel

data class ShowBottomSlider(val bottomSliderModel: BottomSliderModel)
