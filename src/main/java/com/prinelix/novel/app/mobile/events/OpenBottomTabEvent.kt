/*
 * Carries no data, so its type alone signals opening a bottom tab.
 */
package com.prinelix.novel.app.mobile.events

class OpenBottomTabEvent()
