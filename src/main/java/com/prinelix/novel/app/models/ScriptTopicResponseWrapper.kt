/*
 * Holds the ScriptCat list parsed from "result"; outside code can read it but not reassign it.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

class ScriptTopicResponseWrapper {
    @SerializedName("result")
    var scriptCats: MutableList<ScriptCat>? = null
        private set
}
