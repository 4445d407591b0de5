package app.state

/**
 * What a screen's data holder shows while a fetch runs.
 */
sealed class UiState {
    object Loading : UiState()
}
