/*
 * Wraps a throwable as an Exception, keeping its message and cause.
 */
package com.prinelix.novel.app.ui.splash

class SplashException(throwable: Throwable) :
    java.lang.Exception(throwable.message, throwable)
