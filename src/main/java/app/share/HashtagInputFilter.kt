package app.share

import android.text.InputFilter
import android.text.Spanned
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.novel.app.shared.showToastOnMainThread
import java.util.regex.Pattern

/**
 * Limits hashtags while typing. It allows at most threshold '#' signs (default 2), only letters,
 * digits, '_' and '.' right after '#', and at most charLimit characters (default 30) from the
 * last '#'. Returning null keeps the input. Returning "" drops it.
 */
class HashtagInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        if (!SharingState.isHashtagEligible(null))//Hashtag is Off
            return null

        val pattern = Pattern.compile(
            "[^a-zA-Z0-9_.]"
        )
        val threshold: Int = SharingState.commentConfig?.hashtagThreshold ?: 2
        val charLimit = SharingState.commentConfig?.hashtagCharCount ?: 30

        val hashtagCount = dest?.length?.let { length ->
            var count = 0
            for (i in 0 until length) {
                if (dest[i] == '#')
                    count++
            }
            count
        }

        hashtagCount?.let {
            // Only a lone '#' typed at the limit is removed, with the configured message.
            if (it == threshold && source == "#") {//Hashtag Threshold is Reached
                showToastOnMainThread(SharingState.commentConfig?.hashtagLimitMessage,
                    RadioLyApplication.appContext())
                return source.toString().replace(
                    "#",
                    ""
                )
            }
        }

        //Only letters, digits, '_' and '.' may follow a '#'
        if (dest?.let { it.length != 0 && dest.last() == '#' } == true) {//Condition for Space and NonAlpha Char
            if (source != null && pattern.matcher(source).find())
                return source.toString().replace(
                    source.toString(),
                    ""
                )
        }

        // A space always passes, ending the hashtag. The check applies when dest has no space or
        // its last '#' follows its last space. Counting the '#', with charLimit 30 a '#' plus 30
        // characters fit and the next input is dropped.
        if (dest?.let {   it.length != 0  }==true && source != " ") {//Hashtag Char Limit Is Reached
            if (dest.lastIndexOf('#') > dest.lastIndexOf(' ')) {
                if (dest.length - dest.lastIndexOf('#') > charLimit) {
                    showToastOnMainThread(SharingState.commentConfig?.hashtagCharLimitMessage,
                        RadioLyApplication.appContext()
                    )
                    return source.toString().replace(
                        source.toString(),
                        ""
                    )
                }
            }
        }

        return null
    }

}
