/*
 * Defines a plain Exception subclass that carries no message or cause.
 */
package com.prinelix.novel.app.offline.api.exceptions

class ServerSideException : Exception()
