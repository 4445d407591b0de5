/*
 * Fills a book detail stats section from a book response: title, description, maturity rating, a
 * wrapping chip list of tags and a grouped list of creators. Call setupRecyclerViews before bind,
 * because bind only passes data to the adapters that setup creates. Until setup runs, tag and
 * creator updates are silently dropped by the null-safe calls. unbind clears both adapters, so a
 * later bind needs setup again. A null response or null results hides the whole section, while an
 * empty tag or creator list hides only that part.
 */
package app.bookdetail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ComicDetailCompletionStatsBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.prinelix.novel.app.mobile.adapters.ComicsTagAdapter
import com.prinelix.novel.app.mobile.adapters.CreatorListAdapter
import com.prinelix.novel.app.models.BookModelWrapper
import com.prinelix.novel.app.models.Creator
import com.prinelix.novel.app.models.CreatorInfo
import com.prinelix.novel.app.models.CreatorItem
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

class BookDetailBinder(
    private val binding: ComicDetailCompletionStatsBinding,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val bookIdProvider: () -> String
) {

    /**
     * Null until setupRecyclerViews builds it and again after unbind; while null, bind has nowhere
     * to send tags or creators.
     */
    private var tagAdapter: ComicsTagAdapter? = null
    private var creatorsAdapter: CreatorListAdapter? = null

    fun setupRecyclerViews(context: Context) {
        // Each layout manager and adapter is set only when it is absent, so calling setup again
        // keeps the existing ones.
        if (binding.chipsContainer.layoutManager == null) {
            binding.chipsContainer.layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
        }
        if (binding.creatorsContainer.layoutManager == null) {
            binding.creatorsContainer.layoutManager = LinearLayoutManager(context)
        }
        if (tagAdapter == null) {
            // The book id is read from the provider once, when the adapter is built; later values
            // from the provider are not seen by this adapter.
            tagAdapter = ComicsTagAdapter(emptyList(), fireBaseEventUseCase, bookIdProvider())
            binding.chipsContainer.adapter = tagAdapter
        }
        if (creatorsAdapter == null) {
            creatorsAdapter =
                CreatorListAdapter(mutableListOf(), fireBaseEventUseCase, bookIdProvider())
            binding.creatorsContainer.adapter = creatorsAdapter
        }
    }

    fun bind(response: BookModelWrapper?, autoScrollToCreators: Boolean) {
        val results = response?.results
        if (results == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE

        binding.title.text = results.bookTitle
        binding.description.text = results.description
        binding.ratingValue.text = results.bookStats?.maturityRating
        binding.ratingHint.text = results.bookStats?.maturityRatingText

        val tags = results.tags ?: emptyList()
        if (tags.isEmpty()) {
            binding.chipsContainer.visibility = View.GONE
        } else {
            binding.chipsContainer.visibility = View.VISIBLE
            tagAdapter?.updateTags(tags)
        }

        bindCreators(results.creatorsResponse)

        // This check runs after bindCreators, so the visibility matches this response. The scroll
        // is posted with a 400 ms delay instead of running at once.
        if (autoScrollToCreators && binding.creatorSection.visibility == View.VISIBLE) {
            binding.container.postDelayed({
                scrollToTop()
            }, 400)
        }
    }


    /**
     * Only the references are dropped; the RecyclerViews keep their current adapters until
     * setupRecyclerViews attaches new ones.
     */
    fun unbind() {
        tagAdapter = null
        creatorsAdapter = null
    }

    /**
     * Flattens the groups into one list: a header for each group, followed by that group's
     * non-null creators. For example, groups with 1 and 2 creators give 5 items. Missing fields
     * fall back to "Unknown", an empty string or 0 subscribers. A group with no data still adds
     * its header, so any group at all makes the section visible.
     */
    private fun bindCreators(creators: List<CreatorInfo>?) {
        val items = mutableListOf<CreatorItem>()
        creators?.forEach { creatorInfo ->
            items.add(CreatorItem.Header(creatorInfo.title))
            creatorInfo.data?.forEach { data ->
                if (data != null) {
                    val creator = Creator(
                        fullname = data.fullname ?: "Unknown",
                        is_verified = data.is_verified,
                        image_url = data.image_url ?: "",
                        subscriber_count = data.stats?.subscriber_count ?: 0,
                        uid = data.uid ?: ""
                    )
                    items.add(
                        CreatorItem.CreatorDetail(
                            creator
                        )
                    )
                }
            }
        }

        val show = items.isNotEmpty()
        binding.creatorSection.visibility = if (show) View.VISIBLE else View.GONE

        creatorsAdapter?.updateItems(items)
    }

    private fun scrollToTop() {
        // Scrolls vertically to the creator section's top offset within its parent.
        binding.container.smoothScrollTo(0, binding.creatorSection.top)
    }
}
