/*
 * Pairs a story model with an image view; isShareToAll starts false and stays mutable.
 */
package com.prinelix.novel.app.mobile.events

import android.widget.ImageView
import com.prinelix.novel.app.models.StoryModel

class WhatsAppShareEvent(
    val storyModel: StoryModel,
    val imageView: ImageView
){
    var isShareToAll = false;
}
