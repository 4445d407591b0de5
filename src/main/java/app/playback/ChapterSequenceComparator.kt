/*
 * Orders chapters in ascending order of natural sequence number.
 */
package app.playback

import com.prinelix.novel.app.models.ChapterModel

val CHAPTER_SEQUENCE_COMPARATOR = Comparator<ChapterModel> { a, b ->
    compareValues(
        a.naturalSequenceNumber,
        b.naturalSequenceNumber
    )
}
