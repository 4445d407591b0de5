// Stand-in for Microsoft Clarity (not served here): the project a session is recorded for.
package com.microsoft.clarity

import com.microsoft.clarity.models.LogLevel

class ClarityConfig @JvmOverloads constructor(val projectId: String, val logLevel: LogLevel = LogLevel.None)
