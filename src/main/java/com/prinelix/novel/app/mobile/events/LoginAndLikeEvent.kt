package com.prinelix.novel.app.mobile.events

/**
 * LoginAndActionEvent subclass holding a nullable screen name, with equality by reference
 * identity.
 */
class LoginAndLikeEvent(val screenName:String?):LoginAndActionEvent()
