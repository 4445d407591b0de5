package app.chapter

/**
 * A row of auto_play: a show queued for auto play.
 */
class AutoPlayEntity
