/*
 * Holds one nullable source string, with no other state or behaviour.
 */
package com.prinelix.novel.app.mobile.events

class UserSearchEvent(val source: String?)
