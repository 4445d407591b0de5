/*
 * Static helpers: pixel and screen sizes through RadioLyApplication.getInstance(), date
 * reformatting, copying a content Uri into a cache file, collapsing long TextView text behind a
 * clickable label, and day-count checks on dates stored by CommonLib. The collapsing helpers set
 * the text and then post a lambda, because line counts and offsets come from the TextView layout,
 * which exists only after a layout pass. showTruncatedText and showFullText call each other
 * through their labels, giving a two-way toggle. truncateWithReadMore is one-way and keeps the
 * caller's spans.
 */
package com.prinelix.novel.app;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.toons.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.NetworkConfig;

public abstract class ViewUtils {

    /**
     * Produces 14 digits from year down to seconds, so 14:30:05 ends in 143005. The one instance
     * is shared by every caller, and SimpleDateFormat holds mutable state, so concurrent use must
     * be synchronized.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT =
            new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    public static final float dpToPx(float dp) {
        // Scales by densityDpi / 160, the ratio to the 160 dpi baseline. At 480 dpi the factor is
        // 3.0, so 16 dp gives 48 px. The division is in float, so 420 dpi gives 2.625 rather than
        // 2.
        return (dp * (RadioLyApplication.getInstance().getResources().getDisplayMetrics().densityDpi / 160.0F));
    }

    /**
     * Converts a date string in MMMM dd, yyyy format to yyyyMMdd format
     * Input: "February 20, 2025"
     * Output: "20250220"
     */
    public static String formatDateToCompact(String monthandYear) {
        // Null, empty and whitespace-only input all return null, as does any failure caught below,
        // so callers must check for null.
        if (monthandYear == null || monthandYear.trim().isEmpty()) {
            return null;
        }

        try {
            // Locale.ENGLISH lets English month names parse on devices set to any language. The
            // parser is lenient by default, so an out-of-range day such as February 30 rolls into
            // early March instead of failing.
            SimpleDateFormat inputFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

            Date date = inputFormat.parse(monthandYear.trim());
            return outputFormat.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getScreenHeight() { //Method to get the Height of the Screen
        return RadioLyApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() { //Method to get the Width of the screen
        return RadioLyApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static String copyUriToTempFile(Context context, Uri imageUri) {
        try {
            // Create temp file in cacheDir
            File tempFile = new File(context.getCacheDir(), "temp_" + System.currentTimeMillis() + ".jpg");

            // try-with-resources closes both streams before the path is returned, so the file is
            // complete when the caller opens it. The copy moves up to 1024 bytes per read until
            // read returns -1.
            try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
                 OutputStream outputStream = new FileOutputStream(tempFile)) {

                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }

            return tempFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void makeTextViewExpandableToggle(
            Context context,
            TextView textView,
            String fullText,
            int maxLines,
            String readMoreText,
            String readLessText
    ) {
        try {
            // The full text is set first so that the next layout pass measures it. getLineCount is
            // meaningful only after that pass, hence the post.
            textView.setText(fullText);

            // The try covers only setText and post. The lambda runs later on the UI thread, so
            // exceptions thrown inside it are not recorded by this catch.
            textView.post(() -> {
                int lineCount = textView.getLineCount();
                // With maxLines 3, text that lays out in 3 lines or fewer stays as plain full text
                // with no toggle label.
                if (lineCount <= maxLines) return;

                // Initial collapsed state
                showTruncatedText(context, textView, fullText, maxLines, readMoreText, readLessText);
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Error in makeTextViewExpandableToggle", e));
        }

    }

    /**
     * Package-private entry point for ExpandToggleSpan. The extra arguments go along so the
     * expanded view can collapse again with the same settings.
     */
    static void expandText(Context context, TextView textView, String fullText, int maxLines, String readMoreText, String readLessText) {
        showFullText(context, textView, fullText, maxLines, readMoreText, readLessText);
    }

    /**
     * Called from the collapse link that showFullText attaches.
     */
    static void collapseText(Context context, TextView textView, String fullText, int maxLines, String readMoreText, String readLessText) {
        showTruncatedText(context, textView, fullText, maxLines, readMoreText, readLessText);
    }

    private static void showFullText(Context context, TextView textView, String fullText, int maxLines, String readMoreText, String readLessText) {
        // The less label is appended after the text, and both spans run from fullText.length() to
        // the end, so only the label is clickable. For example, a 100-character text with a
        // 9-character label gets spans from 100 to 109.
        SpannableString fullSpannable = new SpannableString(fullText + readLessText);
        fullSpannable.setSpan(new StyleSpan(Typeface.NORMAL), fullText.length(), fullSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fullSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                collapseText(context, textView, fullText, maxLines, readMoreText, readLessText);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getColor(R.color.g));
                ds.setTypeface(context.getResources().getFont(R.font.a));
            }
        }, fullText.length(), fullSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(fullSpannable);
        // A TextView forwards touches to ClickableSpan.onClick only with LinkMovementMethod;
        // without it the label would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void showTruncatedText(Context context, TextView textView, String fullText, int maxLines, String readMoreText, String readLessText) {
        // Setting the full text again before posting makes the lambda measure fullText rather than
        // the expanded text with its label, so getLineEnd returns offsets into fullText.
        textView.setText(fullText);
        textView.post(() -> {
            // getLineEnd(maxLines - 1) is the character offset just past the last visible line;
            // with maxLines 3 this is the end of the third laid-out line.
            int trimEndIndex = textView.getLayout().getLineEnd(maxLines - 1);
            // Up to 24 characters are cut from that end to make room for the ellipsis and label on
            // the last line.
            int trimLength = 24;
            String[] lines = fullText.split("\n");


            // No cut is made when the offset is 24 or less, or when the text has at least maxLines
            // newline-separated paragraphs and the maxLines-th one is at most 24 characters.
            // Otherwise 24 characters are dropped. For example, with maxLines 3 and offset 150, a
            // 10-character third paragraph keeps 150 characters and a 40-character one keeps 126.
            // That paragraph is the last visible line only if no earlier paragraph wraps. trim
            // drops trailing spaces and newlines so the ellipsis joins the text.
            String trimmedText = trimEndIndex > trimLength
                    ? lines.length > maxLines - 1
                    ? lines[maxLines - 1].length() > trimLength
                    ? fullText.substring(0, trimEndIndex - trimLength).trim()
                    : fullText.substring(0, trimEndIndex).trim()
                    : fullText.substring(0, trimEndIndex - trimLength).trim()
                    : fullText.substring(0, trimEndIndex).trim();

            trimmedText += "...";

            SpannableString readMoreSpan = new SpannableString(trimmedText + readMoreText);
            // Both spans start after trimmedText, which already ends in the dots, so only
            // readMoreText is styled and clickable.
            readMoreSpan.setSpan(new StyleSpan(Typeface.NORMAL), trimmedText.length(), readMoreSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span receives every argument so that expanding can later collapse back to this
            // same state.
            readMoreSpan.setSpan(new ExpandToggleSpan(context, textView, fullText, maxLines, readMoreText, readLessText), trimmedText.length(), readMoreSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(readMoreSpan);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        });
    }

    /**
     * One-way variant with a fixed ...Read more label; a click restores the original CharSequence
     * through ReadMoreSpan. When the text fits in maxLines, the posted check does nothing and the
     * full text stays.
     */
    public static void truncateWithReadMore(Context context, TextView textView, CharSequence text, int maxLines) {
        String fullText = text.toString();
        textView.setText(text);
        textView.post(() -> {
            if (textView.getLineCount() > maxLines) {
                int trimEndIndex = textView.getLayout().getLineEnd(maxLines - 1);
                int trimLength = 24;
                String[] lines = fullText.split("\n");

                // Same 24-character trimming rule as in showTruncatedText, applied to the plain
                // String copy of text.
                String trimmedText = trimEndIndex > trimLength
                ? lines.length > maxLines - 1
                        ? lines[maxLines - 1].length() > trimLength
                                ? fullText.substring(0, trimEndIndex - trimLength).trim()
                                : fullText.substring(0, trimEndIndex).trim()
                        : fullText.substring(0, trimEndIndex - trimLength).trim()
                : fullText.substring(0, trimEndIndex).trim();

                // The kept text keeps the spans of text, such as clickable mentions.
                int trimStart = fullText.indexOf(trimmedText);
                // trimmedText is fullText without its leading whitespace and its tail. indexOf
                // therefore finds it at the count of leading characters trim removed, for example
                // 2 for text starting with two spaces. subSequence from that offset copies the
                // matching part of the original text together with its spans.
                SpannableString readMoreSpan = new SpannableString(TextUtils.concat(text.subSequence(trimStart, trimStart + trimmedText.length()), "...Read more"));
                // The subsequence is trimmedText.length() characters long, so these spans start at
                // the ellipsis. Unlike showTruncatedText, the dots are part of the clickable label
                // here.
                readMoreSpan.setSpan(new StyleSpan(Typeface.NORMAL), trimmedText.length(), readMoreSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                readMoreSpan.setSpan(new ReadMoreSpan(textView, text, context), trimmedText.length(), readMoreSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(readMoreSpan);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    /**
     * Returns true when CommonLib has no saved date. Otherwise it returns true only when
     * NetworkConfig.packageNameRequired is set and the saved date parses as yyyy-MM-dd, and then
     * either at once if immediateFetchPackageName is set or after 30 whole days.
     */
    public static boolean isOlderThanThirtyDays() {
        try {

            boolean isPackageNameRequired = NetworkConfig.packageNameRequired;
            if (CommonLib.getShouldFetchPackageName() == null) {

                return true;
            } else {
                if (isPackageNameRequired) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Date savedDate = sdf.parse(CommonLib.getShouldFetchPackageName());  // Convert saved string to Date
                    Date todaydate = new Date();  // Get today's date

                    if (savedDate != null) {
                        long timeDifference = todaydate.getTime() - savedDate.getTime();  // Get difference in milliseconds
                        // Counts whole days from local midnight of the saved date to now,
                        // truncated, so 29 days and 23 hours counts as 29. A future saved date
                        // gives a negative count. The divisor 86,400,000 fits in an int.
                        int daysSince = (int) (timeDifference / (1000 * 60 * 60 * 24));  // Convert to days


                        if (NetworkConfig.immediateFetchPackageName) {
                            return true;

                        } else {
                            if (daysSince >= 30) {
                                return true;
                            }
                        }

                    }
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached on a parse failure, when isPackageNameRequired is false, or when fewer than 30 days
        // have passed.
        return false;
    }

    /**
     * Counts at most one visit per calendar day. It returns true and adds 1 to CommonLib's active
     * user count only when the saved date is an earlier day, then moves the saved date to today. A
     * gap of several days still adds only 1.
     */
    public static boolean recordDailyVisit() {
        boolean change = false;
        try {

            if (CommonLib.getAppLaunchRecomDate() == null) {

                // On the first run the count is written back unchanged and today's date is saved,
                // so the first visit returns false without incrementing.
                CommonLib.setActiveUserCount(CommonLib.getActiveUserCount());
                // Get today's date
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String savedDate = sdf.format(new Date(System.currentTimeMillis()));  // Save today's date as String
                CommonLib.setAppLaunchRecomDate(savedDate);
                Log.d("savedate", "saveydate = " + CommonLib.getAppLaunchRecomDate());

            } else if (CommonLib.getAppLaunchRecomDate() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // The saved string parses as local midnight of that day, so any time on a later
                // day is at least 24 hours later. For example, a date saved yesterday with the
                // clock now at 00:30 gives 24.5 hours and daysSince 1.
                Date lastDate = sdf.parse(CommonLib.getAppLaunchRecomDate());  // Convert saved string to Date
                Log.d("lastDate", "lastDate = " + lastDate);

                Date todaydate = new Date(System.currentTimeMillis());
                Log.d("todaydate", "todaydate = " + todaydate);

                if (lastDate != null) {
                    long timeDifference = todaydate.getTime() - lastDate.getTime();  // Get difference in milliseconds
                    int daysSince = (int) (timeDifference / (1000 * 60 * 60 * 24));  // Convert to days

                    Log.d("daysSince", "daysSince = " + daysSince);

                    if (daysSince > 0) {
                        change = true;
                    }

                    // If a day has passed, increment visit count
                    if (change) {
                        CommonLib.setActiveUserCount(CommonLib.getActiveUserCount()+1);
                        // Save today's date
                        String savedDate = sdf.format(new Date(System.currentTimeMillis()));
                        CommonLib.setAppLaunchRecomDate(savedDate);
                    }
                }
            }

        } catch (ParseException e) {
            // If the stored date does not parse, nothing is updated and the method returns false.
            e.printStackTrace();
        }

        return change;

    }
}
