package com.prinelix.novel.app.models

import bd.c_2

/**
 * result stays null when absent, so readers must handle null apart from empty.
 */
class ScriptMaxResponse {
    @c_2("result")
    var result: List<Script>? = null
}
