/*
 * Enumerates config entity types; GET_CONFIG is the only constant defined.
 */
package com.prinelix.novel.app.models

enum class ConfigEntityType {
    GET_CONFIG
}
