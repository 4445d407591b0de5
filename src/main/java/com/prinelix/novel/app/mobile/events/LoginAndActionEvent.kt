package com.prinelix.novel.app.mobile.events

/**
 * Empty abstract base, so the login subclasses below can be handled through one common type.
 */
abstract class LoginAndActionEvent
