/*
 * Stores a user id; fromScreen and isPopBackStack stay null and false unless the secondary
 * constructor sets them, while isFromOtherActivity can be set freely.
 */
package com.prinelix.novel.app.mobile.events

class UserDetailPushEvent(val uid: String) {
    var fromScreen: String? = null
        private set
    var isPopBackStack = false
        private set
    var isFromOtherActivity = false
    constructor(uid: String, popBackStack: Boolean, fromScreen: String?) : this(uid) {
        this.fromScreen = fromScreen
        isPopBackStack = popBackStack
    }
}
