package com.prinelix.novel.app.mobile.events

/**
 * Has the same base type, but here the screen name String is non-null and required.
 */
class LoginAndModuleSubscribeEvent(val screenName:String): LoginAndActionEvent()
