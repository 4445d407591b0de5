package com.prinelix.novel.app.models

import bd.c_2

/**
 * The fields are var, so all three can be reassigned after construction.
 */
data class CreatorNoteModel (@field:c_2("creator_note") var note:String,
                             @field:c_2("show_ids") var showids:List<String>,
                             @field:c_2("uids") var uids:List<String>)
