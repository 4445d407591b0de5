package downloadstatus

/** Why a download failed. */
enum class DownloadErrorType {
    CONNECTION_ERROR
}
