package com.prinelix.novel.app.models

import bd.c_2

class ScriptTopicResponseWrapper {
    @c_2("result")
    var scriptCats: MutableList<ScriptCat>? = null
        /**
         * Only this class can reassign scriptCats, though the list itself stays mutable.
         */
        private set
}
