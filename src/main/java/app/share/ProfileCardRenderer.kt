/*
 * Draws a shareable profile card bitmap on an IO coroutine. The card has a scaled background, the
 * user's circular avatar, a stats badge with the book count and optionally the follower count, up
 * to twelve cover thumbnails in a 4x3 grid, and a "<first name>'s Library" caption. The
 * constructor copies the name, image URL and formatted subscriber count from the UserModel.
 * createCardLiveData returns a LiveData at once and posts the finished bitmap to it later. Remote
 * images are loaded synchronously through Glide futures, a placeholder drawable replaces any
 * failed load, and each Glide target is cleared after its image is drawn.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.min

class ProfileCardRenderer(
    val context: Context,
    val bookCount: Int,
    val listOfShows: List<BaseEntity<*>>,
    val isShow: Boolean,
    userModel: UserModel,
) {

    var imageUrl: String? = userModel.imageUrl
        private set
    var fullName: String? = userModel.fullName
        private set
    /**
     * Holds the output of CommonLib.formatCount, or "0" when that returns null.
     */
    private var followerCount: String = "0"

    init {
        followerCount = CommonLib.formatCount(userModel.userStats.subscriberCount) ?: "0"
    }

    /**
     * Returns the LiveData before any drawing happens. It returns null only if something throws
     * before the coroutine is launched, and the LiveData gets no value if the avatar bitmap ends
     * up null.
     */
    fun createCardLiveData(): LiveData<Bitmap>? {
        try {
            // cover grid positions (left, top)
            val gridPosition: Array<Point2> = arrayOf(
                Point2(16f, 282f),
                Point2(112f, 282f),
                Point2(208f, 282f),
                Point2(304f, 282f),
                Point2(16f, 426f),
                Point2(112f, 426f),
                Point2(208f, 426f),
                Point2(304f, 426f),
                Point2(16f, 568f),
                Point2(112f, 568f),
                Point2(208f, 568f),
                Point2(304f, 568f),
            )
            // Receives exactly one value, the finished card, through postValue from the background
            // thread.
            val bdm = MutableLiveData<Bitmap>()
            CoroutineScope(Dispatchers.IO).launch {
                var bitmap: Bitmap?

                val options = BitmapFactory.Options()
                // These options are reused for every resource decode below.
                options.inMutable = true

                val baseBitmap = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.profile_card_background,
                    options
                )
                // Every coordinate below is in this 411x725 card space, whatever the size of the
                // background resource.
                var temp = Bitmap.createScaledBitmap(baseBitmap, 411, 725, true)

                val canvas = Canvas(temp)

                //load profile pic
                canvas.save()
                // The 156-pixel avatar placed at x 130 spans x 130 to 286, centred on the 411-wide
                // card.
                canvas.translate(130f, 24f)
                var avatarTarget: FutureTarget<Bitmap>? = null
                // The outer try covers building the Glide request and the inner one covers waiting
                // for it; both fall back to the placeholder. The target is kept so it can be
                // cleared later.
                if (!TextUtils.isEmpty(imageUrl)) {
                    bitmap = try {
                        val futureTarget = Glide.with(RadioLyApplication.instance)
                            .asBitmap()
                            .load(imageUrl)
                            .submit()
                        avatarTarget = futureTarget
                        try {
                            futureTarget.get()
                        } catch (e: Exception) {
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.profile_placeholder,
                                options
                            )
                        }
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.profile_placeholder,
                            options
                        )
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.profile_placeholder,
                        options
                    )
                }
                // decodeResource can return null. In that case the avatar target is cleared and
                // the coroutine is cancelled before posting, so the LiveData never receives a
                // card.
                bitmap ?: run {
                    Glide.with(RadioLyApplication.instance).clear(avatarTarget)
                    cancel()
                    return@launch
                }

                val futureTarget =
                    Bitmap.createScaledBitmap(bitmap, 156, 156, true)

                // A CLAMP shader over the 156x156 avatar, drawn as a round rect with radius
                // width/2 (78), clips the picture to a circle.
                val shader = BitmapShader(
                    futureTarget,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
                )
                val paint = Paint()
                paint.isAntiAlias = true
                paint.shader = shader
                canvas.drawRoundRect(
                    RectF(
                        0f,
                        0f,
                        futureTarget.width.toFloat(),
                        futureTarget.height.toFloat()
                    ),
                    futureTarget.width / 2.0f,
                    futureTarget.width / 2.0f,
                    paint
                )
                canvas.restore()

                // isShow picks the 205-wide badge with book and follower labels; otherwise the
                // 128-wide badge shows books only.
                if (isShow) {

                    canvas.save()
                    // The badge spans x 103 to 308 and y 152 to 184.
                    canvas.translate(103f, 152f)
                    val b = Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.stats_badge_books_followers,
                            options
                        ),
                        205, 32, true
                    )

                    paint.isAntiAlias = true
                    paint.shader = shader
                    canvas.drawBitmap(b, 0f, 0f, paint)
                    canvas.restore()

                    val textPaint2 = Paint()
                    textPaint2.isAntiAlias = true
                    textPaint2.textSize = 11f
                    textPaint2.color = Color.WHITE

                    canvas.save()
                    // drawText treats y as the baseline, so 170 places the 11-pixel labels inside
                    // the 152 to 184 badge band.
                    canvas.translate(145f, 170f)
                    canvas.drawText("${bookCount} Books", 0f, 0f, textPaint2)
                    canvas.restore()


                    canvas.save()
                    canvas.translate(221f, 170f)
                    canvas.drawText("${followerCount} Followers", 0f, 0f, textPaint2)
                    canvas.restore()

                } else {
                    canvas.save()
                    // The narrower badge spans x 142 to 270, again centred on the card.
                    canvas.translate(142f, 152f)
                    val b = Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.stats_badge_books,
                            options
                        ),
                        128, 32, true
                    )

                    paint.isAntiAlias = true
                    paint.shader = shader
                    canvas.drawBitmap(b, 0f, 0f, paint)
                    canvas.restore()

                    val textPaint2 = Paint()
                    textPaint2.isAntiAlias = true
                    textPaint2.textSize = 11f
                    textPaint2.color = Color.WHITE

                    canvas.save()
                    canvas.translate(192f, 170f)
                    canvas.drawText("${bookCount} Books", 0f, 0f, textPaint2)
                    canvas.restore()

                }
                // The avatar request is no longer needed once it is drawn, so its Glide target is
                // released here.
                Glide.with(RadioLyApplication.instance).clear(avatarTarget)

                //load book cover images
                run {
                    (0..min(11, listOfShows.size - 1)).forEach { index ->
                        val posterImageUrl = when (listOfShows[index].type) {
                            "show" -> {
                                ((listOfShows[index].data) as StoryModel?)?.imageUrl ?: ""
                            }

                            "comic_book" -> {
                                ((listOfShows[index].data) as BookModel?)?.imageUrl ?: ""
                            }

                            else -> {
                                ""
                            }
                        }

                        // The loop runs over indices 0..min(11, size-1): 20 items draw 12 covers,
                        // 3 items draw 3, and an empty list gives the range 0..-1, so nothing is
                        // drawn. A "show" item uses the StoryModel image, a "comic_book" item uses
                        // the BookModel image, and any other type gets the placeholder.
                        canvas.save()
                        // Index i sits in column i%4 and row i/4; for example index 5 starts at
                        // (112, 426).
                        canvas.translate(gridPosition[index].x, gridPosition[index].y)

                        var coverTarget: FutureTarget<Bitmap>? = null
                        // The same two-level fallback as the avatar: any failure, or an empty URL,
                        // decodes the cover placeholder.
                        var indBitmap = if (!TextUtils.isEmpty(posterImageUrl)) {
                            try {
                                val futureTarget2 =
                                    Glide.with(RadioLyApplication.instance)
                                        .asBitmap().load(posterImageUrl).submit()
                                coverTarget = futureTarget2
                                try {
                                    futureTarget2.get()
                                } catch (e: Exception) {
                                    BitmapFactory.decodeResource(
                                        context.resources,
                                        R.drawable.book_cover_placeholder,
                                        options
                                    )
                                }
                            } catch (e: Exception) {
                                BitmapFactory.decodeResource(
                                    context.resources,
                                    R.drawable.book_cover_placeholder,
                                    options
                                )
                            }
                        } else BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.book_cover_placeholder,
                            options
                        )

                        // Comic book covers are scaled to 60x88 and all other items to 88x88. The
                        // !! relies on decodeResource returning a bitmap.
                        indBitmap = Bitmap.createScaledBitmap(
                            indBitmap!!,
                            if (listOfShows[index].type == "comic_book") 60 else 88,
                            88,
                            true
                        )

                        // The shared paint gets a fresh shader for each cover, which replaces the
                        // avatar shader.
                        paint.shader = BitmapShader(
                            indBitmap,
                            Shader.TileMode.CLAMP,
                            Shader.TileMode.CLAMP
                        )

                        // Create a Paint object for the shadow
                        val shadowPaint = Paint().apply {
                            // The shadow rect is drawn first, so the cover painted over the same
                            // rect sits on top of its blurred edge.
                            setShadowLayer(4f, 0f, 0f, Color.parseColor("#000000"))
                        }

                        // Create a RectF to define the rectangle
                        val rect = RectF(0f, 0f, indBitmap.width.toFloat(), indBitmap.height.toFloat())

                        // Draw the shadow first
                        canvas.drawRoundRect(rect, 4f, 4f, shadowPaint)

                        canvas.drawRoundRect(
                            rect,
                            4f, 4f, paint
                        )
                        canvas.restore()
                        // Releases each cover's Glide target right after that cover is drawn.
                        Glide.with(RadioLyApplication.instance).clear(coverTarget)
                    }
                }

                //draw bottom text: "<first name>'s Library"
                canvas.save()
                val textPaint = Paint()
                textPaint.isAntiAlias = true
                textPaint.textSize = 16f
                textPaint.color = Color.parseColor("#472204")
                // Moves the caption baseline to (135, 224), below the stats badge and above the
                // cover grid.
                canvas.translate(135f, 224f)

                // Takes the text before the first space: "Reader One" becomes "Reader's Library".
                // A name without a space is used whole, and a null or empty name gives "Storyshelf
                // user's Library".
                val text = if (!TextUtils.isEmpty(fullName)) {
                    val firstName = fullName!!.indexOf(" ")

                    if (firstName == -1) {
                        fullName!!
                    } else fullName!!.substring(
                        0,
                        firstName
                    )
                } else "Storyshelf user"
                canvas.drawText("${text}'s Library", 0f, 0f, textPaint)
                canvas.restore()

                // The coroutine runs off the main thread, so the card is delivered with postValue.
                bdm.postValue(temp)
            }

            return bdm
        } catch (_: Exception) {

        }
        return null
    }


    /**
     * Top-left corner of one cover cell in card coordinates.
     */
    inner class Point2(val x: Float, val y: Float)
}
