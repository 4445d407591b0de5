package com.prinelix.novel.app.mobile.events

/**
 * LoginAndActionEvent subclass whose screen name may be null, unlike the module subscribe variant.
 */
class LoginAndUserSubscribeEvent(val screenName:String?) : LoginAndActionEvent()
