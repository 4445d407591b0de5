package com.prinelix.novel.app.models

/**
 * One styled span: positions s_pos to e_pos get style type and highlight color.
 */
data class CategoryTextStyle(
    val s_pos: Int, //start_index
    val e_pos: Int, //end_index
    val type: String, //style name
    val h_l_color: String //Highlight color
)
