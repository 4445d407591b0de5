/*
 * Turns push payload bundles into system notifications that open FeedActivity. handlePayload
 * parses a numeric type, runs state changes for types 6 and 7, and sends types 1 to 5, 8 and 9,
 * some behind user-setting checks, to showImageNotification. That method loads the image with
 * Glide, waiting up to 5 seconds, then picks a path: landscape images go to notifyWithImages and a
 * big-picture notification, square or portrait ones to custom RemoteViews tinted from the image,
 * and load failures to a text-only notification. Both builders put the payload into intent extras,
 * record a notification_received event, and post under entityId.hashCode().
 */
package com.prinelix.novel.app.mobile.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.Glide;
import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.ViewUtils;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.toons.R;

import datasaver.DataSaverConfig;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Glide's blocking get() is not allowed on the main thread, so the public show methods must be
 * called from a background thread.
 */
public class NotificationHandler {

    private NotificationManager notificationManager;
    /**
     * Package-visible so NotificationHandlerMembersInjector can assign it during inject(this); it
     * stays null until then, and both builders call it before posting.
     */
    AnalyticsEventTracker useCase;

    /**
     * Held as a field but rebuilt from each square or portrait image, so every custom-view call to
     * showImageNotification overwrites it.
     */
    private Palette palette;

    /**
     * Order matters: the NotificationManager comes from the application instance, then the app
     * component's inject(this) fills useCase, which the builders need.
     */
    public NotificationHandler() {
        notificationManager = (NotificationManager) RadioLyApplication.getInstance2().getSystemService(Context.NOTIFICATION_SERVICE);
        RadioLyApplication.getInstance2().getAppComponent().inject(this);
    }

    /**
     * Triggered by payload type 6; asks the application's user use case to reload the current user
     * without showing anything.
     */
    private void refreshUserData() {
        RadioLyApplication.getInstance2().getUserUseCase().get().refreshUser();
    }

    /**
     * Reached from showImageNotification for landscape images. Each image is loaded independently;
     * a missing URL, a failure or a timeout leaves that bitmap null, and the notification is still
     * posted with whatever loaded.
     */
    public void notifyWithImages(String notificationTypeName, String bgImage, String smallImage, String title, String message, Context context, String entityId, String entityType, String notificationId, String source, String heading, String subheading, String filterTag, String episodeId, String actionEntityType) {

        Bitmap bigImageBitmap = null;
        Bitmap smallImageBitmap = null;

        // The big picture is requested at screen width by half screen width, a 2:1 box; on a
        // 1080-pixel-wide screen that is 1080 by 540.
        if (!TextUtils.isEmpty(bgImage)) {
            try {
                // A signature built from the current time gives each request a new cache key, so a
                // bitmap cached for an earlier notification is not reused for the same URL.
                bigImageBitmap = Glide.with(context)
                        .asBitmap()
                        .load(bgImage)
                        .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                        .submit(ViewUtils.getScreenWidth(), ViewUtils.getScreenWidth() / 2)
                        .get(5, TimeUnit.SECONDS);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that get() cleared, so callers further up can still
                // see the interruption.
                Thread.currentThread().interrupt();
                Log.w("NotificationHandler", "Big image load interrupted — continuing with available bitmaps", e);
            } catch (Exception e) {
                // This catch also covers the TimeoutException thrown when the 5-second limit
                // passes.
                Log.w("NotificationHandler", "Notification image load failed or timed out — continuing with available bitmaps", e);
            }
        }

        // The small image becomes the large icon, requested within a 120 by 60 dp box.
        if (!TextUtils.isEmpty(smallImage)) {
            try {
                smallImageBitmap = Glide.with(context)
                        .asBitmap()
                        .load(smallImage)
                        .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                        .submit((int) ViewUtils.dpToPx(120f), (int) ViewUtils.dpToPx(60f))
                        .get(5, TimeUnit.SECONDS);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                Log.w("NotificationHandler", "Large image load interrupted — continuing with available bitmaps", e);
            } catch (Exception e) {
                Log.w("NotificationHandler", "Notification image load failed or timed out — continuing with available bitmaps", e);
            }
        }

        // Null bitmaps are allowed here; buildAndShowNotification skips the big-picture style or
        // the large icon for whichever is null.
        buildAndShowNotification(notificationTypeName, title, message, bigImageBitmap, smallImageBitmap, context, entityId, entityType, notificationId, source, heading, subheading, filterTag, episodeId, actionEntityType);

    }

    /**
     * Every value is read as a string from the bundle; only type is parsed, and all other fields
     * pass through unchanged, possibly null.
     */
    public void handlePayload(Bundle bundle, Context ctx, String source) {
        // A missing or empty type leaves -1, which no case matches, so nothing happens; a
        // non-numeric type makes Integer.valueOf throw NumberFormatException out of this method.
        int type = -1;
        if (!TextUtils.isEmpty(bundle.getString("type")))
            type = Integer.valueOf(bundle.getString("type"));

        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String smallImage = bundle.getString("small_image_url");
        String bigImage = bundle.getString("big_image_url");
        String entityId = bundle.getString("entity_id");
        String entityType = bundle.getString("entity_type");
        String notificationId = bundle.getString("notification_id");
        String actionEntityType = bundle.getString("action");
        String heading = bundle.getString("heading");
        String subheading = bundle.getString("subheading");
        String filterTag = bundle.getString("library_filter_tag");
        String episodeId = bundle.getString("episode_id");

        // Types 6 and 7 only change state; 3, 4 and 8 always show a notification; 1, 2, 5 and 9
        // show one only when their CommonLib check passes. The first string argument becomes the
        // notification_type extra and the tracked event's type name.
        switch (type) {
            case 6:
                this.refreshUserData();
                break;
            case 7:
                // Type 7 only sets the force-update flag through CommonLib; no notification is
                // shown.
                CommonLib.setForceAppUpdate();
                break;
            case 4:
                showImageNotification("contest", bigImage, smallImage, title, message, ctx, entityId, entityType, notificationId, source, actionEntityType, heading, subheading, filterTag, episodeId);
                break;
            case 3:
                showImageNotification("upload", bigImage, smallImage, title, message, ctx, entityId, entityType, notificationId, source, actionEntityType, heading, subheading, filterTag, episodeId);
                break;
            case 1:
                // Type 1 needs data saver off and recommendation notifications enabled; if either
                // check fails the payload is dropped silently.
                if (!DataSaverConfig.INSTANCE.isEnabled() && CommonLib.isRecommendationNotification())
                    showImageNotification("like", bigImage, smallImage, title, message, ctx, entityId, entityType, notificationId, source, actionEntityType, heading, subheading, filterTag, episodeId);
                break;
            case 5:
                if (CommonLib.isCommentRepliesNotification()) {
                    showImageNotification("comment", bigImage, smallImage, title, message, ctx, entityId, entityType, notificationId, source, actionEntityType, heading, subheading, filterTag, episodeId);
                }
                break;
            case 8:
                showImageNotification("generic", bigImage, smallImage, title, message, ctx, entityId, entityType, notificationId, source, actionEntityType, heading, subheading, filterTag, episodeId);
                break;
            case 9:
                // Skipped once the user has given a rating.
                if (!CommonLib.hasGivenRating())
                    showImageNotification("rating", bigImage, smallImage, title, message, ctx, entityId, entityType, notificationId, source, actionEntityType, heading, subheading, filterTag, episodeId);
                break;
            case 2:
                if (CommonLib.isSubscribedNotificationShown())
                    showImageNotification("subsribe", bigImage, smallImage, title, message, ctx, entityId, entityType, notificationId, source, actionEntityType, heading, subheading, filterTag, episodeId);
                break;
            default:
        }

    }

    /**
     * Parameter order differs: actionEntityType comes right after source here, but last in
     * notifyWithImages and buildAndShowNotification; all are Strings, so a swapped argument still
     * compiles.
     */
    public void showImageNotification(String notificationTypeName, String imageUrl, String smallImage, String title, String message, Context context, String entityId, String entityType, String notificationId, String source, String actionEntityType, String heading, String subheading, String filterTag, String episodeId) {
        // The load waits at most 5 seconds; the catches below turn a timeout, failure or
        // interruption into a text-only notification, while runtime exceptions propagate to the
        // caller.
        try {
            // Scaled down to fit within a screen-width square, keeping its aspect ratio
            Bitmap bitmapImage = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions().downsample(DownsampleStrategy.CENTER_INSIDE))
                    .submit(ViewUtils.getScreenWidth(), ViewUtils.getScreenWidth())
                    .get(5, TimeUnit.SECONDS);

            // Falls back to a text-only notification with no bitmaps, the same as the failure
            // paths below.
            if (bitmapImage == null) {
                Log.w("NotificationHandler", "Glide returned null bitmap for URL: " + imageUrl + " — showing text-only notification");
                buildAndShowNotification(notificationTypeName, title, message, null, null, context, entityId, entityType, notificationId, source, heading, subheading, filterTag, episodeId, actionEntityType);
                return;
            }

            // Landscape images go to the standard big-picture layout, which loads the URL again at
            // its own size. A 1080 by 540 result (height below width) takes this branch; 1080 by
            // 1080 or 720 by 1080 continue to the custom views.
            if (bitmapImage.getHeight() < bitmapImage.getWidth()) {
                notifyWithImages(notificationTypeName, imageUrl, smallImage, title, message, context, entityId, entityType, notificationId, source, heading, subheading, filterTag, episodeId, actionEntityType);
                return;
            }

            // The expanded custom layout carries title, message, heading, subheading and the
            // downsampled image.
            RemoteViews bigContentView = new RemoteViews(RadioLyApplication.getInstance2().getPackageName(), R.layout.notification_image_expanded);
            bigContentView.setTextViewText(R.id.notification_title, title);
            bigContentView.setTextViewText(R.id.notification_message, message);
            bigContentView.setTextViewText(R.id.notification_heading, heading);
            bigContentView.setTextViewText(R.id.notification_subheading, subheading);
            bigContentView.setImageViewBitmap(R.id.notification_image, bitmapImage);

            // Palette generation runs synchronously on this thread over the whole bitmap.
            palette = Palette.from(bitmapImage).generate();
            if (palette.getDominantSwatch() != null) {
                float[] hsl = palette.getDominantSwatch().getHsl();
                // Only the dominant hue survives; saturation 0.8 and lightness 0.2 give a dark,
                // strong tint. A pure red swatch (hue 0) becomes HSL(0, 0.8, 0.2), which is
                // RGB(92, 10, 10).
                hsl[1] = 0.8F;//saturation
                hsl[2] = 0.2F;//lightness

                float hue = hsl[0];
                // The image view and the outer background get the same colour.
                bigContentView.setInt(R.id.notification_image, "setBackgroundColor", ColorUtils.HSLToColor(hsl));
                bigContentView.setInt(R.id.notification_background, "setBackgroundColor", ColorUtils.HSLToColor(hsl));
            } else {
                // With no dominant swatch, both backgrounds fall back to the same fixed colour.
                bigContentView.setInt(R.id.notification_image, "setBackgroundColor", Color.parseColor("#3E4152"));
                bigContentView.setInt(R.id.notification_background, "setBackgroundColor", Color.parseColor("#3E4152"));
            }

            // The collapsed layout shows only title and heading; message and subheading appear
            // only when expanded.
            RemoteViews collapsedView = new RemoteViews(RadioLyApplication.getInstance2().getPackageName(), R.layout.notification_image_collapsed);
            collapsedView.setTextViewText(R.id.notification_title, title);
            collapsedView.setTextViewText(R.id.notification_heading, heading);

            // Source is fixed to "local_notifications" on this path, so the caller's source is not
            // recorded in the extras or analytics.
            buildCustomViewNotification(notificationTypeName, context, entityId, entityType, notificationId, "local_notifications", bigContentView, collapsedView, filterTag, episodeId, actionEntityType);
        } catch (TimeoutException e) {
            Log.w("NotificationHandler", "Image load timed out after 5s for URL: " + imageUrl + " — showing text-only notification");
            buildAndShowNotification(notificationTypeName, title, message, null, null, context, entityId, entityType, notificationId, source, heading, subheading, filterTag, episodeId, actionEntityType);
        } catch (ExecutionException e) {
            Log.e("NotificationHandler", "Image load failed for URL: " + imageUrl + " — showing text-only fallback notification", e);
            buildAndShowNotification(notificationTypeName, title, message, null, null, context, entityId, entityType, notificationId, source, heading, subheading, filterTag, episodeId, actionEntityType);
        } catch (InterruptedException e) {
            Log.e("NotificationHandler", "Image load interrupted for URL: " + imageUrl + " — showing text-only fallback notification", e);
            Thread.currentThread().interrupt();
            buildAndShowNotification(notificationTypeName, title, message, null, null, context, entityId, entityType, notificationId, source, heading, subheading, filterTag, episodeId, actionEntityType);
        }
    }

    /**
     * Text-only and big-picture path. entityId must be non-null: its hashCode serves as both the
     * PendingIntent request code and the notification id, and null throws NullPointerException
     * after the analytics event but before anything is posted.
     */
    public void buildAndShowNotification(String notificationTypeName, String title, String message, Bitmap bigImageBitmap, Bitmap notificationBitmap,
                                         Context context, String entityId, String entityType, String notificationId, String source, String heading, String subheading, String filterTag, String episodeId, String actionEntityType) {

        // The extras mirror the payload so FeedActivity can route the tap; their keys match those
        // read from the bundle in handlePayload, plus from_notification, notification_type and
        // source.
        Intent intent = new Intent(context, FeedActivity.class);
        intent.putExtra("entity_id", entityId);
        intent.putExtra("entity_type", entityType);
        intent.putExtra("from_notification", true);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("notification_type", notificationTypeName);
        intent.putExtra("source", source);
        intent.putExtra("library_filter_tag", filterTag);
        intent.putExtra("episode_id", episodeId);
        intent.putExtra("action", actionEntityType);
        // Tracked on every build, before the notification is posted, so the event is recorded even
        // if posting later fails.
        useCase.trackLibraryEvent(notificationTypeName, entityId, entityType, notificationId, source, "notification_received");
        // If FeedActivity is already on top, the tap reaches that instance through onNewIntent
        // instead of starting a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flag;
        // Android 12 (API 31) and later require every PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // PendingIntent matching ignores extras, so the request code comes from entityId to keep
        // one PendingIntent per entity. FLAG_UPDATE_CURRENT rewrites that entity's extras to the
        // latest payload's.
        PendingIntent appIntent = PendingIntent.getActivity(context, entityId.hashCode(), intent, flag);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On Android 8.0 and later the channel decides importance and sound, and the notification
        // appears only if the inc_notification channel exists; setPriority and setSound apply on
        // older versions.
        NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_small, 0)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(uri)
                .setColor(context.getResources().getColor(R.color.notification_accent))
                .setChannelId("inc_notification")
                .setOngoing(false)
                .setContentIntent(appIntent);

        // With a big picture, the expanded view shows it with the message as summary text.
        if (bigImageBitmap != null)
            mNotificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigImageBitmap).setSummaryText(message));

        if (notificationBitmap != null) {
            mNotificationBuilder.setLargeIcon(notificationBitmap);
        }
        mNotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Using the entity hash as the notification id means a later notification for the same
        // entity replaces this one; different ids with equal hashes collide too, e.g. "Aa" and
        // "BB" both hash to 2112.
        notificationManager.notify(entityId.hashCode(), mNotificationBuilder.build());

    }

    /**
     * entityId must be non-null here for the same reason as in buildAndShowNotification. Its
     * hashCode is also the PendingIntent request code, as there.
     */
    public void buildCustomViewNotification(String notificationTypeName, Context context, String entityId, String entityType, String notificationId, String source, RemoteViews bigContentView, RemoteViews contentView, String filterTag, String episodeId, String actionEntityType) {
        Intent intent = new Intent(context, FeedActivity.class);
        intent.putExtra("entity_id", entityId);
        intent.putExtra("entity_type", entityType);
        intent.putExtra("from_notification", true);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("notification_type", notificationTypeName);
        intent.putExtra("source", source);
        intent.putExtra("library_filter_tag", filterTag);
        intent.putExtra("episode_id", episodeId);
        intent.putExtra("action", actionEntityType);
        // As in buildAndShowNotification, the analytics event is recorded before the notification
        // is built.
        useCase.trackLibraryEvent(notificationTypeName, entityId, entityType, notificationId, source, "notification_received");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is set on every Android version here, not only on API 31 and later.
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent appIntent = PendingIntent.getActivity(context, entityId.hashCode(), intent, flag);
        PendingIntent pendingIntent = appIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, entityId.hashCode(), intent, flag);
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // DecoratedCustomViewStyle keeps the system header and expand control around the two
        // custom layouts; setShowWhen(true) displays the timestamp.
        NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_small, 0)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setChannelId("inc_notification")
                .setOngoing(false)
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setShowWhen(true)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setSound(uri)
                .setContentIntent(pendingIntent);

        mNotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // Shares the entityId-hash id space with buildAndShowNotification, so an image
        // notification and a text one for the same entity replace each other.
        notificationManager.notify(entityId.hashCode(), mNotificationBuilder.build());

    }
}
