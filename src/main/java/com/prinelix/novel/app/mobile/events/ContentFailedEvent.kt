/*
 * Carries an optional error message; the request tag and notify flag change only through the
 * setter methods below.
 */
package com.prinelix.novel.app.mobile.events

class ContentFailedEvent(val error: String?) {
    var failedRequestTag: String? = null
        private set
    var shouldNotifyUser: Boolean = false
        private set

    fun setFailedRequestTag(failedRequestTag: String?): ContentFailedEvent {
        this.failedRequestTag = failedRequestTag
        return this
    }

    /**
     * Returns the same instance, so both setters chain after construction.
     */
    fun setShouldNotifyUser(shouldNotifyUser: Boolean): ContentFailedEvent {
        this.shouldNotifyUser = shouldNotifyUser
        return this
    }

    constructor() : this(null)
}
