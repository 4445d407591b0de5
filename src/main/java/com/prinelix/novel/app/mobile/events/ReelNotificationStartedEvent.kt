/*
 * A singleton object with no fields, so equality reduces to identity.
 */
package com.prinelix.novel.app.mobile.events

object ReelNotificationStartedEvent
