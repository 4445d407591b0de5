package model

/** How urgent a download is; the queue orders by retry count, so no task sets one yet. */
enum class DownloadPriority
