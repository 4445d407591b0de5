/*
 * A stateless singleton, so every reference points to the same instance.
 */
package com.prinelix.novel.app.mobile.events

object OpenLastPlayedComic
