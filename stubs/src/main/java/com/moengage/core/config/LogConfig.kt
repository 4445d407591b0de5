// Stand-in for the MoEngage SDK (not served here): the level of the SDK's own log.
package com.moengage.core.config

class LogConfig(val level: Int, val isEnabledForReleaseBuild: Boolean)
