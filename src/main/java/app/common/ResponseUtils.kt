package app.common

import com.prinelix.novel.app.common.BaseResponse

object ResponseUtils {
    /** True when there is a response and the server marks it done: status 1. */
    @JvmStatic
    fun isSuccess(response: BaseResponse<*>?): Boolean = response?.status == 1
}
