package app.utils

import com.prinelix.novel.app.common.BaseResponse

/** True when the server marks the call done: status 1. */
fun BaseResponse<*>.requireSuccess(): Boolean = status == 1
