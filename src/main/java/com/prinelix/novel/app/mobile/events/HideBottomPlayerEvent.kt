/*
 * A marker class with no fields, so only its type carries meaning.
 */
package com.prinelix.novel.app.mobile.events

class HideBottomPlayerEvent
