package com.microsoft.clarity.q

import com.microsoft.clarity.c.c_2

object v {

    @JvmStatic
    fun a(task: () -> u): s {
        var i = 0
        while (i < 3) {
            try {
                when (val result = task()) {
                    is s -> return result
                    is r -> i++
                    // Any other result is run again without counting as an attempt
                    else -> {}
                }
            } catch (e: Exception) {
                if (++i >= 3) throw e
            }
        }
        throw c_2(3)
    }
}
