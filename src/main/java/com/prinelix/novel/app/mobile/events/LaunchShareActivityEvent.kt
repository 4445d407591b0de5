package com.prinelix.novel.app.mobile.events

/**
 * A marker class with no fields, and as a plain class its equality is reference identity.
 */
class LaunchShareActivityEvent
