package com.prinelix.novel.app.shared

import android.widget.TextView
import app.share.parseColorOrNull
import com.prinelix.novel.app.common.BaseResponse

/**
 * Shows the modal's subtitle on this label, in its colour when it has a valid one.
 */
fun TextView.bindModalInfo(modalInfo: BaseResponse.ModalInfo?) {
    val subTitle = modalInfo?.subTitle ?: return
    text = subTitle.text
    parseColorOrNull(subTitle.color)?.let { setTextColor(it) }
}
