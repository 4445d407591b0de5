package onboardingviewmodel

import androidx.lifecycle.ViewModel
import com.prinelix.novel.app.models.ShowLikeModelEntity

/**
 * The onboarding activity's show picks, shared by its fragments: the shows laid out in the grid,
 * each with its column span, the shows the user selected, and the span a newly picked show takes.
 */
class OnboardingViewModel : ViewModel() {
    private val shows = ArrayList<ShowLikeModelEntity>()
    private val selected = ArrayList<ShowLikeModelEntity>()
    var gridSpan = 3

    fun currentGridSpan(): Int = gridSpan

    fun showList(): MutableList<ShowLikeModelEntity>? = shows

    fun selectedShows(): MutableList<ShowLikeModelEntity>? = selected
}
