/*
 * Warms Glide's caches for each item's imageUrl, batchSize items at a time. precacheBatch starts
 * one preload per item of the current slice, and a listener on each counts finished loads, failed
 * or not, in completedCount. The callback that brings that count up to the slice size moves the
 * shared index on by batchSize and starts the next slice. The chain therefore runs inside Glide
 * callbacks, so the suspend function returns as soon as the first slice is requested, not when all
 * images are cached.
 */
package app.share

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.common.model.ComicDataModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref
import kotlin.math.min

/*
    Used to Pre-Cache images batch by batch so that they can be loaded instantly later
 */

// Pre-cache the images of the list
suspend fun preCacheImages(
    comicList: List<ComicDataModel>,
    context: Context,
    imageWidth: Int = 0, imageHeight: Int = 0,
    batchSize: Int = 5
) =
    coroutineScope {
        // Pre-cache a batch of images, the next batch starts once every image of this one has finished
        fun precacheBatch(
            index: Ref.IntRef,
            comicList: List<ComicDataModel>,
            batchSize: Int,
            context: Context,
            imageWidth: Int,
            imageHeight: Int,
        ) {
            try {
                // Ends the chain once index reaches the list size. With 12 items and batchSize 5
                // the slices are 0-5, 5-10 and 10-12, and the next index, 15, stops here.
                if (index.element < comicList.size) {
                    val endIndex = min(index.element + batchSize, comicList.size)
                    val batch = comicList.subList(index.element, endIndex)
                    // Made fresh for each slice, while index is shared by all of them.
                    val completedCount = Ref.IntRef()

                    for (comicDataModel in batch) {
                        // Checked before every request, so items are left out once the activity is
                        // destroyed or finishing.
                        if (!context.isContextAlive()) {
                                Log.e("GlidePreCache", "Context is not valid, skipping pre-cache")
                            continue
                        }
                        // ALL keeps both the source data and the resized result on disk.
                        var requestOptions =
                            RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        // A resize is requested only when both sizes are positive; with the
                        // default 0, preload uses the original size.
                        if (imageWidth > 0 && imageHeight > 0) {
                            requestOptions =
                                requestOptions.override(imageWidth, imageHeight) // Resize
                        }
                        Glide.with(context)
                            .load(comicDataModel.imageUrl)
                            .apply(requestOptions)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    // A failure counts the same as a success, so one bad URL does
                                    // not hold back later slices.
                                    completedCount.element++
                                    if (completedCount.element == batch.size) {
                                        // Adding batchSize rather than the slice size also works
                                        // for the short last slice, because the size check then
                                        // ends the chain.
                                        index.element += batchSize
                                        precacheBatch(
                                            index,
                                            comicList,
                                            batchSize,
                                            context,
                                            imageWidth,
                                            imageHeight,
                                        )
                                    }
                                    // Returning false lets Glide go on with its normal handling of
                                    // the result.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    completedCount.element++
                                    if (completedCount.element == batch.size) {
                                        index.element += batchSize
                                        precacheBatch(
                                            index,
                                            comicList,
                                            batchSize,
                                            context,
                                            imageWidth,
                                            imageHeight,
                                        )
                                    }
                                    return false
                                }
                            })
                            .preload()

                    }

                }
            } catch (exp: Exception) {
                // Every call, including those made from the callbacks, has its own try, so an
                // error thrown while setting up requests is reported to Crashlytics instead of
                // crashing.
                FirebaseCrashlytics.getInstance()
                    .recordException(com.prinelix.novel.app.models.GlideException("Error pre-caching images", exp))
            }
        }

        // Starts at index 0 with the caller's settings.
        precacheBatch(Ref.IntRef(), comicList, batchSize, context, imageWidth, imageHeight)
    }

fun Context.isContextAlive(): Boolean {
    // Check if the context is valid before trying to pre-cache images
    return try {
        // Only FragmentActivity is checked, so any other context, including a plain Activity,
        // counts as alive. An exception while checking counts as not alive.
        if (this is FragmentActivity) {
            // Checking if the activity is not destroyed or finishing
            !isDestroyed && !isFinishing
        } else {
            // If the context is not an Activity, we assume it's valid
            true
        }
    } catch (e: Exception) {
        // In case of an error, we assume the context is not alive
        false
    }
}
