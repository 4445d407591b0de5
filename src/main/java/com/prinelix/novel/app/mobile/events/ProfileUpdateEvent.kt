/*
 * Stateless singleton object, so every reference points to the same single instance.
 */
package com.prinelix.novel.app.mobile.events

object ProfileUpdateEvent
