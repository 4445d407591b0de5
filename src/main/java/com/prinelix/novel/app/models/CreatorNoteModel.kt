/*
 * Gson model mapping the creator_note, show_ids and uids JSON keys onto mutable properties with
 * different names.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class CreatorNoteModel (@field:SerializedName("creator_note") var note:String,
                             @field:SerializedName("show_ids") var showids:List<String>,
                             @field:SerializedName("uids") var uids:List<String>)
