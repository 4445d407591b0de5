/*
 * Connects the view model to the card: it collects the screen state and draws ContinueWriting
 * whenever a response is present.
 */
package app.billboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.prinelix.novel.app.folioreader.model.ContinueWritingResponse
import app.viewmodel.ContinueWritingViewModel

class ContinueWritingContent(private val viewModel: ContinueWritingViewModel) : ComposableContent {

    @Composable
    override fun renderContent() {
        val state = viewModel.screenState.collectAsState()
        // The state's data is cast to a nullable response, and a null value draws nothing.
        val response = state.value.data as ContinueWritingResponse?
        response?.let {
            ContinueWriting(it.result)
        }
    }
}
