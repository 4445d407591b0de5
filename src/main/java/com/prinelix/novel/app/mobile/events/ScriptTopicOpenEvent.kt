/*
 * Wraps a single non-null topic id string and holds no other state.
 */
package com.prinelix.novel.app.mobile.events

class ScriptTopicOpenEvent(val topicId: String)
