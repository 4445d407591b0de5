/*
 * Gson target wrapping a nullable list of Script parsed from "result".
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

class ScriptMaxResponse {
    @SerializedName("result")
    var result: List<Script>? = null
}
