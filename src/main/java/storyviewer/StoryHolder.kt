package storyviewer

import com.prinelix.novel.app.models.StoryModel

/**
 * The story player ShareActivity shares from: the story on screen and its upload step (0 while
 * the upload runs).
 */
interface StoryHolder {
    fun currentStory(): StoryModel?
    fun currentState(): Int?
}
