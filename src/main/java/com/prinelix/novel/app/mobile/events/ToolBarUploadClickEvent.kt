/*
 * Empty class with no fields or members; only its type carries meaning.
 */
package com.prinelix.novel.app.mobile.events

class ToolBarUploadClickEvent
