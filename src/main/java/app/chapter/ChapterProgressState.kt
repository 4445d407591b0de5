/*
 * Mutable record of one chapter's reading state within a comic, created empty and filled through
 * setters, or filled in one step by the nine-argument constructor.
 */
package app.chapter

class ChapterProgressState {
    var chapterId: String = ""
    var position: Int = 0
    var comicId: String = ""
    var isCompleted: Boolean = false
    var isLocked: Boolean = false
    var isDownloaded: Boolean = false
    var episodeType: String = ""
    var completionPercentage: String = ""
    var isUnlocked: Boolean = false
    var preferenceType: String = ""

    constructor()

    /**
     * isUnlocked has no parameter here, so objects built this way keep it false until it is set
     * directly.
     */
    constructor(
        chapterId: String,
        position: Int,
        comicId: String,
        isCompleted: Boolean,
        isLocked: Boolean,
        isDownloaded: Boolean,
        episodeType: String,
        completionPercentage: String,
        preferenceType: String
    ) {
        this.chapterId = chapterId
        this.position = position
        this.comicId = comicId
        this.isCompleted = isCompleted
        this.isLocked = isLocked
        this.isDownloaded = isDownloaded
        this.episodeType = episodeType
        this.completionPercentage = completionPercentage
        this.preferenceType = preferenceType
    }
}
