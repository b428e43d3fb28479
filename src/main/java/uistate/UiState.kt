package uistate

/** The state of a screen's content. */
sealed class UiState

object Loading : UiState()

data class Success<T>(val data: T) : UiState()
