package app.viewmodel2

/**
 * No-op continuation. invoke returns at once and changes no state.
 */
class UpiEmptyContinuation {
    suspend fun invoke() {
        // intentionally left blank
    }

}
