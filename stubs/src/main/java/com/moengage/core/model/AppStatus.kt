// Stand-in for the MoEngage SDK (not served here): whether a launch is a fresh install or an update.
package com.moengage.core.model

enum class AppStatus { INSTALL, UPDATE }
