package downloadstatus

/** A failed download: the kind of failure and its cause. */
class DownloadError(val type: DownloadErrorType, val cause: Throwable?)
