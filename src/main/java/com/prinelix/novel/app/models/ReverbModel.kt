package com.prinelix.novel.app.models

import java.io.Serializable

/**
 * The reverb settings of an audio effect.
 */
class ReverbModel : Serializable
