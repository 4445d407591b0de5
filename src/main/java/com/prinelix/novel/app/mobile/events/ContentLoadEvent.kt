/*
 * Class with no fields; unlike a singleton object, each instance is distinct.
 */
package com.prinelix.novel.app.mobile.events

class ContentLoadEvent
