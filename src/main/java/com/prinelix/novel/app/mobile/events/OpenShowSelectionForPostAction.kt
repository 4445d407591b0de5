/*
 * Plain class carrying one immutable integer; instances are equal only when they are the same
 * object.
 */
package com.prinelix.novel.app.mobile.events

class OpenShowSelectionForPostAction (val choosingFor: Int)
