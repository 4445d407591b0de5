/*
 * Header list row with required-looking text defaulting to empty, optional info text, margins
 * defaulting to 15 start/end and 0 top/bottom, a centering flag, and view type 7.
 */
package com.prinelix.novel.app.common.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class  HeaderTextData(
    val text: String= "",
    val infoText: String? = null,
    val marginStart: Int = 15,
    val marginTop: Int = 0,
    val marginEnd: Int = 15,
    val marginBottom: Int = 0,
    val centerAlign: Boolean = false,
    override var viewType: Int = 7
) : ViewTypeItem
