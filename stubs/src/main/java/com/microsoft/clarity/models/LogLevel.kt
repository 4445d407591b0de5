// Stand-in for Microsoft Clarity (not served here): how much the SDK logs.
package com.microsoft.clarity.models

enum class LogLevel { None, Error, Warning, Info, Debug, Verbose }
