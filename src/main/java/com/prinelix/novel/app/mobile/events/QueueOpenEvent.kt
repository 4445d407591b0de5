/*
 * A stateless plain class, so its instances compare by identity, not by value.
 */
package com.prinelix.novel.app.mobile.events

class QueueOpenEvent
