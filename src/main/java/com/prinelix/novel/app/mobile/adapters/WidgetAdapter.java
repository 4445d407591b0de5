package com.prinelix.novel.app.mobile.adapters;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;


import app.chapter.ChapterInfo;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.app.AppConfig;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.mobile.events.LaunchPromoPlayerEvent;
import com.prinelix.novel.app.mobile.events.OpenEditStoryFragmentEvent;
import com.prinelix.novel.app.mobile.events.OpenModuleFragmentEvent;
import com.prinelix.novel.app.mobile.events.OpenPopularFeedFragment;
import com.prinelix.novel.app.mobile.events.OpenShowOptionsEvent;
import com.prinelix.novel.app.mobile.events.QueueOpenEvent;
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent;
import com.prinelix.novel.app.mobile.events.WhatsAppShareEvent;
import com.prinelix.novel.app.models.BaseEntity;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.ComicDirectPlayEvent;
import com.prinelix.novel.app.models.ModuleModel;
import com.prinelix.novel.app.models.PopularFeedTypeModelByLanguage;
import com.prinelix.novel.app.models.PromoFeedModelEntity;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.toons.R;

import datasaver.DataSaverDialog;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import com.prinelix.novel.app.GsonProvider;

import app.share.CommonExtensionsKt;
import app.share.ImageLoader;
import app.share.VisibilityTracker;

import app.dialogs.UiUtils;

import app.viewmodel.EngagementViewModel;
import org.greenrobot.eventbus.EventBus;

public class WidgetAdapter
        extends ImpressionTrackingAdapter
        implements ListPreloader.PreloadModelProvider, ListPreloader.PreloadSizeProvider {

    /**
     * These static sizes are converted from dp once, when the class is first loaded, and every
     * adapter instance shares them; the per-instance sizes below come from the screen width in the
     * constructor instead.
     */
    public static int mediumImageSize = (int) CommonLib.dpToPx(75f);
    private static int noMargin = (int) CommonLib.dpToPx(0f);
    static int itemSpacing = (int) CommonLib.dpToPx(8f);
    static int smallSpacing = (int) CommonLib.dpToPx(8f);
    private static int listImageSize = (int) CommonLib.dpToPx(72f);
    static int topicImageSize = (int) CommonLib.dpToPx(100f);
    /**
     * onCreateViewHolder subtracts this from a cell's width and height to size the cover view
     * inside it, so the cover is 14dp narrower and shorter than its cell.
     */
    private static int imagePadding = (int) CommonLib.dpToPx(14f);
    /**
     * Cover size for non-compact vertical rows, used both when binding and in the preload sizes,
     * so the preloaded request has the same dimensions as the displayed one.
     */
    static int verticalImageSize = (int) CommonLib.dpToPx(72f);
    /**
     * Supplies resources, Glide, popup menus and dialogs; observeRemovedEntities casts it to
     * LifecycleOwner and playStory may cast it to FeedActivity, so the constructor needs a context
     * that satisfies those casts.
     */
    private Context context;
    /**
     * Public and mutable: DeleteItemListener removes from it directly, appendItems adds to it in
     * place, and submitList replaces the reference with a fresh copy, after which earlier holders
     * of the old list no longer see changes.
     */
    public List<BaseEntity> items;
    /**
     * Shared and mutable: the click handlers overwrite its entity type, position and book id
     * before posting it, so each event carries the values set by the latest click.
     */
    private final TopSourceModel topSource;
    /**
     * Stays 0 when the source's module position is empty; the VisibilityTracker listener reports
     * it as this adapter's position.
     */
    private int modulePosition;
    /**
     * -1 means no row is selected; playStory takes the queue path only when this is above -1, and
     * the story bind highlights the row whose position equals it.
     */
    private int selectedPosition = -1;
    private LifecycleOwner lifecycleOwner;
    private final String layout;
    private final boolean isCompact;
    /**
     * Supplies the LiveData queries used during bind, the tracker for impressions and clicks, and
     * the methods that post story lists for playback.
     */
    private EngagementViewModel listener;
    /**
     * Only 2 and 3 get explicitly sized grid cells and sized image loads outside the horizontal
     * list; other values inflate the grid layout unsized and skip those image loads.
     */
    private int columns;
    /**
     * isCarousel narrows the text band below covers and halves book cover widths; isWide picks the
     * wider horizontal card and, in getItemViewType, the wide view types.
     */
    private boolean isCarousel;
    private boolean isWide;
    private String feedCategory;
    private String sourceName;
    /**
     * When true, one extra position after the last item shows the loading footer, view type 4.
     */
    private boolean showFooter;
    private boolean hideStats;
    private final int thumbSize;
    private final int statusHeight;
    /**
     * The image and slot copies of the third and half column sizes hold the same values as these
     * widths and are used interchangeably for cell and image sizes.
     */
    private final int thirdColumnWidth;
    private final int halfColumnWidth;
    private final int thirdColumnImage;
    private final int halfColumnImage;
    private final int horizontalCardWidth;
    private final int horizontalCardSize;
    private final int horizontalCardHeight;
    private final int overlayHeight;
    private final int overlayTopHeight;
    private final int horizontalOverlayHeight;
    private final int expandedHorizontalHeight;
    private final int expandedImageHeight;
    private final int expandedHalfHeight;
    /**
     * Books are drawn 1.5 times as tall as wide: the scaled sizes add half the base, while the
     * carousel slot widths are half the base.
     */
    private double scaleFactor = 0.5;
    private final int scaledHorizontalSize;
    private final int scaledThirdSize;
    private final int scaledHalfSize;
    private final int scaledHorizontalSlot;
    private final int scaledThirdSlot;
    private final int scaledHalfSlot;
    private final int horizontalCardSlot;
    private final int thirdSlot;
    private final int halfSlot;
    private final int thirdColumnSlot;
    private final int halfColumnSlot;
    private final int overlayTopSlot;
    private final int halfBlockHeight;
    private final int halfBlockSlot;
    private final int contentWidth;
    /**
     * Only ever set to true, by getItemViewType and onCreateViewHolder for the vertical view
     * types; once set, every later bind in this adapter takes the vertical branch.
     */
    private boolean isVerticalLayout;
    /**
     * Shows or hides the story action layout in vertical story rows.
     */
    private boolean showActions;
    /**
     * Read from remote config in the constructor; when true, non-carousel show rows display a play
     * count instead of the creator's name, except in compact vertical rows.
     */
    private boolean playsOverCreator = false;
    private String moduleName;
    /**
     * Queue-mode play posts the full list from the clicked position even when the related-story
     * flag is on.
     */
    private boolean queueMode = false;
    /**
     * Each array holds a width and a height, returned by getPreloadSizes for the matching entity
     * type so that preload requests match the sizes the bind code asks Glide for.
     */
    private int[] itemSizes;
    private int[] bookSizes;
    private int[] statusSizes;
    private int[] topicSizes;
    /**
     * Maps the tag set on a bound book or show view (its title) to the position it was bound at,
     * so handleVisibleViews can turn visible views back into items; two items with the same title
     * share one entry and the later bind wins.
     */
    private final WeakHashMap<String, Integer> tagToPosition = new WeakHashMap<>();

    public WidgetAdapter(
            LifecycleOwner lifecycleOwner,
            Context context,
            List<BaseEntity> items,
            String sourceName,
            EngagementViewModel listener,
            String layout,
            TopSourceModel topSourceModel,
            boolean isCompact,
            int columns,
            boolean isWide,
            boolean isCarousel,
            String moduleName,
            String feedCategory
    ) {
        // The caller's list is stored as given, not copied, so the caller and this adapter share
        // it until submitList replaces it.
        this.items = items;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.topSource = topSourceModel;
        // An empty module position leaves modulePosition at 0; a non-numeric one makes parseInt
        // throw NumberFormatException out of the constructor.
        if (!TextUtils.isEmpty(topSourceModel.getModulePosition())) {
            this.modulePosition = Integer.parseInt(topSourceModel.getModulePosition());
        }
        this.layout = layout;
        this.isCompact = isCompact;
        this.listener = listener;
        this.columns = columns;
        this.isCarousel = isCarousel;
        this.isWide = isWide;
        this.feedCategory = feedCategory;
        this.sourceName = sourceName;
        // Status avatar cell width, e.g. a 1080 px wide screen gives 1080 / 3.75 = 288 px;
        // statusHeight adds 16dp for the text under it.
        thumbSize = (int) (((double) CommonLib.getScreenWidth(context)) / 3.75);
        statusHeight = (int) CommonLib.dpToPx(16f) + thumbSize;
        // Integer division, so a 1080 px screen gives 360 px thirds and 540 px halves; a width not
        // divisible by 3 drops the remainder.
        thirdColumnWidth = CommonLib.getScreenWidth(context) / 3;
        halfColumnWidth = CommonLib.getScreenWidth(context) / 2;
        thirdColumnImage = thirdColumnWidth;
        halfColumnImage = halfColumnWidth;
        halfColumnSlot = halfColumnImage;
        thirdColumnSlot = thirdColumnImage;
        // Wide cards take the screen width divided by 1.92 (1080 gives 562 px), others by 2.8
        // (1080 gives 385 px); cards are square, so width, size and height are equal.
        if (isWide) {
            horizontalCardWidth = (int) (((double) CommonLib.getScreenWidth(context)) / 1.92);
            horizontalCardSize = horizontalCardWidth;
            horizontalCardHeight = horizontalCardWidth;
        } else {
            horizontalCardWidth = (int) (((double) CommonLib.getScreenWidth(context)) / 2.8);
            horizontalCardSize = horizontalCardWidth;
            horizontalCardHeight = horizontalCardWidth;
        }
        // Vertical story and book rows are this wide: the screen width less 18dp.
        contentWidth = CommonLib.getScreenWidth(context) - (int) CommonLib.dpToPx(18f);
        // Carousel cells reserve 33dp below the cover for text, other cells 56dp, added to each
        // cell height computed here.
        if (isCarousel) {
            overlayTopHeight = (int) CommonLib.dpToPx(33f) + thirdColumnSlot;
            overlayHeight = horizontalCardWidth + (int) CommonLib.dpToPx(33f);
            // The expanded heights hold a 1.5 times taller book cover plus the text band, e.g. a
            // 360 px third column gives 180 + 360 = 540 px plus the band.
            expandedImageHeight = (int) (thirdColumnSlot * scaleFactor) + thirdColumnSlot + (int) CommonLib.dpToPx(33f);
            expandedHorizontalHeight = horizontalCardSize + (int) (horizontalCardSize * scaleFactor) + (int) CommonLib.dpToPx(33f);
            horizontalOverlayHeight = overlayHeight;
            overlayTopSlot = overlayTopHeight;
        } else {
            overlayTopHeight = (int) CommonLib.dpToPx(56f) + thirdColumnSlot;
            overlayHeight = horizontalCardWidth + (int) CommonLib.dpToPx(56f);
            expandedImageHeight = (int) (thirdColumnSlot * scaleFactor) + thirdColumnSlot + (int) CommonLib.dpToPx(56f);
            expandedHorizontalHeight = horizontalCardSize + (int) (horizontalCardSize * scaleFactor) + (int) CommonLib.dpToPx(56f);
            horizontalOverlayHeight = overlayHeight;
            overlayTopSlot = overlayTopHeight;
        }
        // Book cover heights at 1.5 times the width: 360 gives 540, and a 385 px card gives 385 +
        // 192 = 577.
        scaledThirdSize = (int) (thirdColumnSlot * scaleFactor) + thirdColumnSlot;
        scaledHorizontalSize = horizontalCardSize + (int) (horizontalCardSize * scaleFactor);
        scaledHalfSize = (int) (halfColumnSlot * scaleFactor) + halfColumnSlot;
        horizontalCardSlot = horizontalCardHeight;
        thirdSlot = thirdColumnSlot;
        halfSlot = halfColumnSlot;
        // Carousel book covers are half as wide as the base slot but keep its full height, e.g.
        // 360 gives a 180 px width.
        scaledHorizontalSlot = (int) (horizontalCardSlot * scaleFactor);
        scaledThirdSlot = (int) (thirdSlot * scaleFactor);
        scaledHalfSlot = (int) (halfSlot * scaleFactor);
        // The half-column block always adds the 56dp band, even in carousel mode.
        halfBlockHeight = (int) CommonLib.dpToPx(56f) + halfSlot;
        expandedHalfHeight = halfSlot + (int) (halfSlot * scaleFactor) + (int) CommonLib.dpToPx(56f);
        halfBlockSlot = halfBlockHeight;
        this.moduleName = moduleName;
        // Runs in the constructor, so listener must already be set and context must be a
        // LifecycleOwner at construction time.
        observeRemovedEntities();
        initVisibilityTracker();
        // initVisibilityTracker and getVisibilityTracker come from ImpressionTrackingAdapter; with
        // no tracker no listener is added, and this adapter then reports no impressions.
        if (getVisibilityTracker() != null) {
            getVisibilityTracker().addListener(new VisibilityTracker.VisibilityListener() {
                @Override
                public int getPosition() {
                    return modulePosition;
                }

                @Override
                public List<View> getVisibleViews() {
                    // The base class supplies the views; handleVisibleViews resolves each one to
                    // an item through its tag.
                    return getViews();
                }

                @Override
                public void onVisibilityChanged(List<View> visibleViews) {
                    handleVisibleViews(visibleViews);
                }
            });
        }
        // The flag is read once per adapter, so a later remote config change only shows up in
        // adapters created after it.
        playsOverCreator = RadioLyApplication.instance.firebaseRemoteConfig.get().getBoolean("plays_over_creator_in_feed");
        // Preload sizes follow the same per-layout choices the bind code uses: square covers for
        // stories and 1.5 times taller covers for books, e.g. horizontal books preload at card
        // size by scaled card size.
        if ("horizontal_list".equals(layout)) {
            itemSizes = new int[]{horizontalCardWidth, horizontalCardWidth};
            bookSizes = new int[]{horizontalCardSize, scaledHorizontalSize};
        } else if ("vertical".equals(layout)) {
            int imageSize = isCompact ? thirdSlot : verticalImageSize;
            itemSizes = new int[]{imageSize, imageSize};
            bookSizes = new int[]{thirdSlot, scaledThirdSize};
        } else {
            itemSizes = new int[]{thirdSlot, thirdSlot};
            bookSizes = new int[]{thirdSlot, scaledThirdSize};
        }
        // Status avatars and topics have square sizes that do not depend on the layout.
        statusSizes = new int[]{thumbSize, thumbSize};
        topicSizes = new int[]{topicImageSize, topicImageSize};
    }

    private void playStory(StoryModel storyModel, int position, View v) {
        // With a selected row, the click is recorded as coming from the reader's queue module at
        // module position 0 and entity position selectedPosition, not from this feed module.
        if (selectedPosition > -1) {
            topSource.setScreenName("reader");
            topSource.setModuleName("queue");
            topSource.setModulePosition("0");
            topSource.setEntityType("story");
            topSource.setEntityPosition(String.valueOf(selectedPosition));
            // With the related-story flag on, and outside queue mode, only the clicked story is
            // posted. Otherwise the whole queue is posted, starting from the clicked position.
            if (CommonLib.isRelatedStoryAbEnabled() && !queueMode) {
                List<StoryModel> list = new ArrayList<>(1);
                list.add(storyModel);
                listener.postRotatedList(list, 0, topSource);
            } else
                listener.postStoryList(items, position, topSource);
            EventBus.getDefault().post(new QueueOpenEvent());
            listener.getTracker().trackEntityActionAsync(storyModel, position, "player_queue");
        } else {
            // Marks the model itself as playing; the same object stays in items, so later binds
            // and lists share the flag.
            storyModel.setPlay(true);
            if (listener.isEnabled()) {
                // Any Activity context is cast to FeedActivity, so when this adapter lives in an
                // Activity it has to be a FeedActivity; the player is launched before the list is
                // posted in both branches.
                if (context instanceof Activity) {
                    ((FeedActivity) context).launchPlayer();
                }

                // Copies the items from the clicked one to the end, so playback starts at index 0
                // with the rest of the module following; e.g. clicking position 2 of 5 posts items
                // 2, 3 and 4.
                listener.postStoryList(new ArrayList<>(items.subList(position, items.size())), 0, topSource);
            } else {
                if (context instanceof Activity) {
                    ((FeedActivity) context).launchPlayer();
                }

                // With the view model not enabled, only the clicked story is posted, as a one-item
                // rotated list.
                List<StoryModel> list = new ArrayList<>(1);
                list.add(storyModel);
                listener.postRotatedList(list, 0, topSource);

            }
        }
    }

    /**
     * The holder must be a StoryViewHolder; its cover image goes to the popup so the share option
     * can use it.
     */
    private void onStoryMenuClick(StoryModel storyModel, int position, RecyclerView.ViewHolder holder, View v) {
        showStoryPopupMenu(v, storyModel, position, ((StoryViewHolder) holder).coverImage);
    }

    /**
     * The list passed from bind already starts with the clicked promo, and the loop appends each
     * other item's promo, matched by entity id, so the clicked one leads the event's list; every
     * item must hold a PromoFeedModelEntity or the cast throws.
     */
    private void launchPromoPlayer(PromoFeedModelEntity entity, ArrayList<PromoFeedModelEntity> tempPromoList, View v) {

        for (BaseEntity item : items) {
            PromoFeedModelEntity feedModelEntity = (PromoFeedModelEntity) item.getData();
            if (!feedModelEntity.getEntityId().equals(entity.getEntityId()))
                tempPromoList.add(feedModelEntity);
        }
        EventBus.getDefault().post(new LaunchPromoPlayerEvent(tempPromoList));
    }

    private void openPopularFeed(View v) {
        // The tracker call comes first, so the tap is recorded even when the config parse below
        // fails.
        listener.getTracker().trackAddBooksToLibraryAsync();
        try {
            // The config holds a JSON array of per-language entries; any failure to read or parse
            // it, or a null result, falls into the catch and nothing opens.
            String config = RadioLyApplication.instance.firebaseRemoteConfig.get().getString("popular_feed_config_by_language");

            List<PopularFeedTypeModelByLanguage> models = GsonProvider.INSTANCE.getGson().fromJson(config, new PopularFeedTypeToken(this).getType());
            List feedTypeModels = null;

            // An entry matches when its language is contained in CommonLib.getLanguage(); later
            // matches overwrite earlier ones, so the last matching entry wins.
            for (PopularFeedTypeModelByLanguage item : models) {
                String language = item.getLanguage();
                if (CommonLib.getLanguage().contains(language)) {
                    feedTypeModels = item.getPopularFeedTypeModels();
                }
            }

            if (feedTypeModels != null) {
                // A copy of the matched list goes into the event; with no match, no event is
                // posted.
                EventBus.getDefault().post(new OpenPopularFeedFragment(new ArrayList<>(feedTypeModels), "", "", null, "continue_playing", null, null));
            }
        } catch (Exception e) {
            // ignore exception
        }
    }

    /**
     * The book is posted for direct play and its impression is tracked with a copy of the source
     * that carries the book's own algorithm name.
     */
    private void playComicDirect(BookModel bookModel, int position, View v) {
        bookModel.setEntityType("comic_book");
        topSource.setEntityPosition(String.valueOf(position));
        // Falls back to the module's algoName when the book's is null, empty or the literal text
        // "null".
        String algoName = bookModel.getAlgoName() != null && !bookModel.getAlgoName().isEmpty() && !bookModel.getAlgoName().equals("null")
                ? bookModel.getAlgoName() : topSource.getAlgoName();
        // These fields are written to the shared source before the copy, so both the copy and
        // later clicks on other rows see them.
        topSource.setEntityType("comic_book");
        topSource.setFeedCategory(feedCategory);
        topSource.setBookId(bookModel.getBookId());
        // The event and the impression carry this book's algoName; the shared top source keeps the
        // module's.
        TopSourceModel source = topSource.copy(topSource.getScreenName(), topSource.getModuleName(),
                topSource.getModuleId(), topSource.getModulePosition(), topSource.getEntityType(),
                topSource.getEntityPosition(), algoName, topSource.getBookId(), topSource.getFeedCategory(),
                topSource.getTotalModules());
        ComicDirectPlayEvent event = new ComicDirectPlayEvent(bookModel, source);
        EventBus.getDefault().post(event);
        listener.getTracker().trackBookImpression(bookModel, position, source);
    }

    /**
     * data is made for this bind alone; the holder's next bind removes its observer. SingleLiveEvent
     * registers a wrapper, not the observer given, so all of data's observers for the owner go.
     */
    private <T> void observeForBind(StoryViewHolder holder, LiveData<T> data, Observer<T> observer) {
        // Observers are tied to lifecycleOwner, so LiveData also drops them when that owner is
        // destroyed, even if the holder is never rebound.
        data.observe(lifecycleOwner, observer);
        holder.observerRemovals.add(() -> data.removeObservers(lifecycleOwner));
    }

    /**
     * Stores the pair's first value as the story id in a one-slot array that the row's click
     * handlers read later; a non-empty id is looked up locally and the result stored in
     * selectedStoryDao, and an empty one hides the progress bar.
     */
    private void loadShowData(String[][] selectedStoryId, StoryModel[] selectedStoryDao, StoryViewHolder holder, Pair pair) {
        // pair.first must be a String or this cast throws.
        selectedStoryId[0][0] = (String) pair.first;
        if (!TextUtils.isEmpty(selectedStoryId[0][0])) {
            // The holder's next bind removes this observer, so only this bind's story is kept.
            observeForBind(holder, RadioLyApplication.getInstance().getUserUseCase().get().getFirstLocal(selectedStoryId[0][0]), (Observer<StoryModel>) history -> {
                selectedStoryDao[0] = history;
            });
        } else {
            StoryViewHolder.getProgressContainer(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Opens the show page, flagged for direct play when a stored story was found and the show is
     * either not recency-based or starts with a radio episode.
     */
    private void openShowPage(StoryModel[] selectedStoryDao, StoryModel storyModel, int position, View v) {
        boolean directPlay = false;
        // e.g. a non-recency show with a stored story opens on that story; a recency-based show
        // does so only when its first episode is radio, and otherwise opens normally with
        // directPlay false.
        if (selectedStoryDao[0] != null && (!storyModel.isRecencyBased() || (storyModel.getStoryModelList() != null && storyModel.getStoryModelList().size() > 0 && "radio".equals(storyModel.getStoryModelList().get(0).getStoryType())))) {
            // Replaces the show's own episode list in place with the one stored story and resets
            // the pointer to it, which changes the model held in items.
            storyModel.getStoryModelList().clear();
            storyModel.getStoryModelList().add(selectedStoryDao[0]);
            storyModel.setNextPtr(0);
            directPlay = true;
        }
        topSource.setEntityType("comic_book");
        topSource.setBookId(storyModel.getStoryId());
        topSource.setEntityPosition(String.valueOf(position));
        ShowPageOpenEvent showPageOpenEvent = new ShowPageOpenEvent(storyModel, false, topSource);
        showPageOpenEvent.setDirectPlayBasedOnHistory(directPlay);
        EventBus.getDefault().post(showPageOpenEvent);
        listener.getTracker().trackTopSourceStoryAsync(storyModel, position, topSource);
    }

    /**
     * Same episode-list replacement as openShowPage, but it posts the options event instead and
     * sets no direct-play flag.
     */
    private boolean showStoryOptions(StoryModel[] selectedStoryDao, StoryModel storyModel, int position, View v) {
        if (selectedStoryDao[0] != null && (!storyModel.isRecencyBased() || (storyModel.getStoryModelList() != null && storyModel.getStoryModelList().size() > 0 && "radio".equals(storyModel.getStoryModelList().get(0).getStoryType())))) {
            storyModel.getStoryModelList().clear();
            storyModel.getStoryModelList().add(selectedStoryDao[0]);
            storyModel.setNextPtr(0);
        }
        topSource.setEntityType("comic_book");
        topSource.setBookId(storyModel.getStoryId());
        topSource.setEntityPosition(String.valueOf(position));
        OpenShowOptionsEvent showPageOpenEvent = new OpenShowOptionsEvent(storyModel, topSource);
        EventBus.getDefault().post(showPageOpenEvent);
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }

    /**
     * Shows how many episodes exceed the observed count, capped at 9; the label is hidden when the
     * count is 0 or not below the show's episode total.
     */
    private void updateNewEpisodeCount(StoryModel storyModel, RecyclerView.ViewHolder holder, Integer newCount) {
        if (newCount > 0 && newCount < storyModel.getEpisodesCountOfShow()) {
            ((StoryViewHolder) holder).newEpisodesText.setVisibility(View.VISIBLE);
            // e.g. 20 episodes with a count of 15 shows "5 New Episodes"; a count of 5 gives 15,
            // which is capped to 9.
            int actualCount = storyModel.getEpisodesCountOfShow() - newCount;
            if (actualCount > 9) {
                actualCount = 9;
            }
            if (actualCount == 1)
                ((StoryViewHolder) holder).newEpisodesText.setText("" + actualCount + " New Episode");
            else
                ((StoryViewHolder) holder).newEpisodesText.setText("" + actualCount + " New Episodes");
            ((StoryViewHolder) holder).newEpisodesText.setTextColor(context.getResources().getColor(R.color.p));
        } else {
            ((StoryViewHolder) holder).newEpisodesText.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry point for replacing the list; the diff logic is in submitList.
     */
    public void submitItems(List<BaseEntity> newItems) {
        submitList(newItems);
    }

    /**
     * Appends in place without a diff; startPos is the old item count, which is also the footer's
     * old index, so an inserted range pushes the footer down.
     */
    public void appendItems(List<BaseEntity> moreItems) {
        if (moreItems == null || moreItems.isEmpty()) return;
        int startPos = items.size();
        items.addAll(moreItems);
        notifyItemRangeInserted(startPos, moreItems.size());
    }

    /**
     * getItemCount already reflects the new flag when notifying: with 5 items, turning the footer
     * on counts 6 and inserts at 5, turning it off counts 5 and removes at 5.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        if (showFooter)
            notifyItemInserted(getItemCount() - 1);
        else
            notifyItemRemoved(getItemCount());
    }

    public void setHideStats(boolean hideStats) {
        this.hideStats = hideStats;
    }

    /**
     * Removes the first item equal to the one commentEvent pushes, then rebinds every later row
     * because its position shifted; an entity not in the list changes nothing.
     */
    private void removeItem(BaseEntity removedEntity) {
        if (removedEntity == null) return;

        try {
            int index = items.indexOf(removedEntity);
            if (index >= 0) {
                items.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, items.size() - index);
            }
        } catch (Exception ignored) {
            // ignore a failed removal
        }
    }

    /**
     * Handles the story popup: one item posts an edit event, one posts a share event to all
     * targets, and one asks for delete confirmation; true is returned for every item, including
     * unknown ones.
     */
    private boolean onMenuItemSelected(StoryModel dao, ImageView imageView, int position, MenuItem item) {
        if (item.getItemId() == R.id.qf) {
            EventBus.getDefault().post(new OpenEditStoryFragmentEvent(dao));
            return true;
        } else if (item.getItemId() == R.id.tf) {
            WhatsAppShareEvent whatsAppShareEvent = new WhatsAppShareEvent(dao, imageView);
            whatsAppShareEvent.setShareToAll(true);
            EventBus.getDefault().post(whatsAppShareEvent);
            return true;
        } else if (item.getItemId() == R.id.pf) {
            if (context != null) {
                // The dialog cannot be dismissed by tapping outside or pressing back; Cancel only
                // closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false)
                        .setMessage("Do you really want to delete this audio?")
                        .setNegativeButton("Cancel", (dialog, id) -> dialog.cancel())
                        .setPositiveButton("Delete", new DeleteItemListener(this, position));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            return true;
        }

        return true;
    }

    private void observeRemovedEntities() {
        // The observer lives as long as the context's lifecycle, which outlasts this adapter if
        // the adapter is replaced while that owner lives.
        listener.commentEvent.observe((LifecycleOwner) context, (Observer<BaseEntity>) this::removeItem);
    }

    /**
     * The click listener is set before the menu is inflated and shown; the position and image come
     * from the bind that created the row's listener.
     */
    public void showStoryPopupMenu(View v, StoryModel storyModel, int position, ImageView imageView) {
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(storyModel, imageView, position, item));
        popupMenu.inflate(R.menu.a);
        popupMenu.show();
    }

    private void setHtmlText(TextView textView, String description) {
        // Posted to the view's queue, so the text is set after the current bind returns.
        textView.post(() -> {
            // Long descriptions are cut to half their length but at most 120 characters, plus
            // "..."; e.g. 100 characters keep 50, 400 keep 120, and 40 or fewer are shown whole.
            if (description.length() > 40) {
                textView.setText(Html.fromHtml(description.substring(0, Math.min(120, description.length() / 2)) + "...", Html.FROM_HTML_MODE_COMPACT));
            } else {
                textView.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
            }

        });
    }

    /**
     * Reports an impression for each visible view whose tag maps to a position: a show-type story
     * or a book; story rows are tagged with their media URL, which is never put into the map, so
     * they report none here.
     */
    private void handleVisibleViews(List<View> visibleViews) {
        int pos;
        for (View view : visibleViews) {
            if (tagToPosition.containsKey(view.getTag())) {
                // The position is the one stored at bind time; items reads it without a size
                // check.
                pos = tagToPosition.get(view.getTag());
            } else {
                pos = -1;
            }
            if (pos != -1 && items != null) {
                if (items.get(pos).getData() instanceof StoryModel) {
                    StoryModel dao = (StoryModel) items.get(pos).getData();
                    if (dao.getEntityType().equals("show")) {
                        listener.getTracker().trackImpressionAsync(dao, pos, topSource);
                    }
                } else if (items.get(pos).getData() instanceof BookModel) {
                    BookModel bookModel = (BookModel) items.get(pos).getData();
                    listener.getTracker().trackBookImpression(bookModel, pos, topSource, feedCategory);
                }
            }
        }
    }

    /**
     * Builds the Glide preload request for one item at the size its bound view will request, or
     * returns null, meaning no preload, when the type is missing or unhandled, the data class does
     * not match, or the URL is empty.
     */
    public RequestBuilder getPreloadRequest(BaseEntity entity) {
        String entityType = entity.getType();
        if (entityType == null) return null;

        String imageUrl = null;
        int width = 0;
        int height = 0;

        switch (entityType) {
            // Book covers preload at card size by scaled card size in a horizontal list and at
            // third column by scaled third otherwise; comic_book items reach the default case and
            // get no preload.
            case "book":
                if (entity.getData() instanceof BookModel) {
                    BookModel bookModel = (BookModel) entity.getData();
                    imageUrl = bookModel.getImageUrl();
                    if ("horizontal_list".equals(layout)) {
                        width = horizontalCardSize;
                        height = scaledHorizontalSize;
                    } else {
                        width = thirdColumnImage;
                        height = scaledThirdSize;
                    }
                }
                break;
            case "show":
            case "story":
                if (entity.getData() instanceof StoryModel) {
                    StoryModel story = (StoryModel) entity.getData();
                    imageUrl = story.getImageUrl();
                    if ("horizontal_list".equals(layout)) {
                        width = horizontalCardWidth;
                    } else if ("vertical".equals(layout)) {
                        // Same square sizes the story bind uses: card width, compact third column,
                        // the 72dp vertical size, or a third column.
                        width = isCompact ? thirdColumnWidth : verticalImageSize;
                    } else {
                        width = thirdColumnWidth;
                    }
                    height = width;
                }
                break;
            case "status":
                if (entity.getData() instanceof PromoFeedModelEntity) {
                    PromoFeedModelEntity promo = (PromoFeedModelEntity) entity.getData();
                    imageUrl = promo.getShowImageUrl();
                    width = thumbSize;
                    height = width;
                }
                break;
            case "module":
            case "topic":
                if (entity.getData() instanceof ModuleModel) {
                    ModuleModel topic = (ModuleModel) entity.getData();
                    imageUrl = topic.getModuleImage();
                    width = topicImageSize;
                    height = width;
                }
                break;
            default:
                return null;
        }

        if (TextUtils.isEmpty(imageUrl)) return null;
        // Every case that sets a URL also sets both sizes; a size that is not positive falls back
        // to an unsized request.
        if (width > 0 && height > 0) {
            return ImageLoader.buildSizedRequest(context, imageUrl, width, height);
        }
        return ImageLoader.buildRequest(context, imageUrl, 0, 0);
    }

    /**
     * Positions are ignored; the answer depends only on the entity type, and an item without a
     * type gets the story sizes.
     */
    public int[] getPreloadSizes(BaseEntity entity, int adapterPosition, int perItemPosition) {
        String entityType = entity.getType();
        if (entityType == null) {
            // The same array instances are returned on every call, so a caller that changes them
            // changes every later answer.
            return itemSizes;
        }
        switch (entityType) {
            case "book":
                return bookSizes;
            case "show":
            case "story":
                return itemSizes;
            case "status":
                return statusSizes;
            case "module":
            case "topic":
                return topicSizes;
            default:
                return itemSizes;
        }
    }

    @Override
    public int[] getPreloadSize(Object item, int adapterPosition, int perItemPosition) {
        // ListPreloader passes back items from getPreloadItems, which are always BaseEntity.
        return getPreloadSizes((BaseEntity) item, adapterPosition, perItemPosition);
    }

    @Override
    public List<BaseEntity> getPreloadItems(int position) {
        if (items != null && items.size() > position) {
            return items.subList(position, position + 1);
        }
        return new ArrayList<>(0);
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // The footer takes one extra position after the items when showFooter is set.
        return items.size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1 && showFooter) {
            return 4;
        } else {
            String entityType = "";

            try {
                // A missing item leaves the type empty, which counts as not a book.
                entityType = items.get(position).getType();
            } catch (Exception ignored) {
            }

            // onBindViewHolder picks the holder class from the entity type instead, so a status
            // item needs the status layout to get an AvatarViewHolder and a book needs a book view
            // type to get a BookViewHolder, or the bind's cast fails.
            boolean isComic = entityType.equalsIgnoreCase("book") || entityType.equalsIgnoreCase("comic_book");

            if (layout.equals("vertical") && isCompact) {
                // Setting the flag here matters because onBindViewHolder reads it, and it stays
                // set for every later bind.
                isVerticalLayout = true;
                return isComic ? 8 : 1;
            } else if (layout.equals("vertical")) {
                isVerticalLayout = true;
                return isComic ? 9 : 0;
            } else if (!isComic && layout.equals("status")) {
                return 7;
            } else if (isComic) {
                if (isCarousel) {
                    return 12;
                }
                return isWide ? 10 : 11;
            } else if (isWide) {
                return 6;
            }
        }
        return 2;
    }

    @Override
    public RequestBuilder getPreloadRequestBuilder(Object item) {
        // ListPreloader passes items from getPreloadItems, so the cast to BaseEntity holds.
        return getPreloadRequest((BaseEntity) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Uses the holder's current adapter position rather than the parameter; the click handlers
        // below capture this value, so after an insert or removal without a rebind they act on the
        // old position.
        int pos = vh.getAdapterPosition();
        String entityType;
        StoryViewHolder storyHolder = null;
        BookViewHolder bookHolder = null;
        AvatarViewHolder avatarHolder = null;

        // The footer and any animation holder have nothing to bind.
        if (getItemViewType(pos) == 4) return;
        else if (vh instanceof LottieViewHolder) return;

        BaseEntity entity = items.get(pos);
        if (entity == null) return;

        entityType = entity.getType();
        String freeNovelMessage = entity.getFreeNovelMessage();

        // The holder class follows the entity type, ignoring case: status gets an
        // AvatarViewHolder, books get a BookViewHolder and everything else a StoryViewHolder.
        if (entity.getType().equalsIgnoreCase("status")) {
            avatarHolder = (AvatarViewHolder) vh;
        } else if (entity.getType().equalsIgnoreCase("comic_book") || entity.getType().equalsIgnoreCase("book")) {
            bookHolder = (BookViewHolder) vh;
        } else {
            storyHolder = (StoryViewHolder) vh;
            // Removes the observers the holder's previous bind added before this bind adds new
            // ones, so a recycled row no longer receives updates for the item it showed before.
            for (Runnable removal : storyHolder.observerRemovals) removal.run();
            storyHolder.observerRemovals.clear();
        }

        // The switch matches type strings exactly, and types without a case bind nothing.
        switch (entityType) {
            case "status": {
                PromoFeedModelEntity promoEntity = (PromoFeedModelEntity) entity.getData();
                // The avatar loads without a size override.
                ImageLoader.loadImage(context, AvatarViewHolder.getAvatarImage(avatarHolder), promoEntity.getShowImageUrl(), 0, 0);
                int borderColor = context.getResources().getColor(R.color.p);
                try {
                    // Color.parseColor needs a leading # or a color name, so a value such as
                    // FF5722 throws and keeps the default border color, as does a null hex.
                    borderColor = Color.parseColor(promoEntity.getStoryHex());
                } catch (Exception e) {
                    // keep the default border color
                }
                AvatarViewHolder.getAvatarImage(avatarHolder).setBorderColor(borderColor);
                AvatarViewHolder.getAvatarImage(avatarHolder).setBorderWidth(CommonLib.dpToPx(3f));
                ArrayList<PromoFeedModelEntity> promoList = new ArrayList<>();
                promoList.add(promoEntity);
                // The click reuses this bind's list, which already holds the clicked promo.
                avatarHolder.itemView.setOnClickListener(v -> launchPromoPlayer(promoEntity, promoList, v));
                break;
            }

            case "book":
            case "comic_book": {
                BookModel bookModel = (BookModel) entity.getData();

                String message = entity.getFreeNovelMessage();

                bookHolder.titleText.setText(bookModel.getBookTitle().trim());
                bookHolder.coverImage.setVisibility(View.VISIBLE);
                BookViewHolder.getBadgeIcon(bookHolder).setVisibility(View.INVISIBLE);
                // The title becomes the view tag and is mapped to this position, so the visibility
                // listener can find this book again for its impression.
                vh.itemView.setTag(bookModel.getBookTitle());
                tagToPosition.put(bookModel.getBookTitle(), pos);


                // A non-null image tag shows the lock message icon over a foreground drawable; the
                // icon resource comes from the launch config's map keyed by that tag, or an empty
                // string when the config or map is missing.
                if (bookModel.getImgTag() != null) {
                    BookViewHolder.getLockMessageIcon(bookHolder).setVisibility(View.VISIBLE);
                    bookHolder.coverImage.setForeground(ContextCompat.getDrawable(context, R.drawable.A2));
                    String imageResource = AppConfig.launchConfig != null && AppConfig.launchConfig.getLockMsgIcons() != null ? AppConfig.launchConfig.getLockMsgIcons().get(bookModel.getImgTag()) : "";
                    ImageLoader.loadIcon(BookViewHolder.getLockMessageIcon(bookHolder), imageResource);
                } else {
                    BookViewHolder.getLockMessageIcon(bookHolder).setVisibility(View.GONE);
                    bookHolder.coverImage.setForeground(null);
                }


                try {
                    // A failure while loading the free icon is swallowed and leaves the icon as it
                    // was.
                    if (bookModel.getFreeNoveIconUrl() != null && bookModel.getFreeNoveIconUrl().length() > 0) {
                        BookViewHolder.getLockIcon(bookHolder).setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .load(bookModel.getFreeNoveIconUrl())
                                .into(BookViewHolder.getLockIcon(bookHolder));
                    } else {
                        BookViewHolder.getLockIcon(bookHolder).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    //ignore image
                }


                // The progress bar's background must be a GradientDrawable or this cast throws; it
                // gets a 2dp stroke in the book's progress color, parsed by parseColorOrBlack, or
                // in the resource color when that is empty.
                GradientDrawable backgroundProgress = (GradientDrawable) BookViewHolder.getProgressBar(bookHolder).getBackground();
                if (backgroundProgress != null) {
                    if (!TextUtils.isEmpty(bookModel.getProgressBgColor())) {
                        backgroundProgress.setStroke((int) CommonLib.dpToPx(2f), UiUtils.parseColorOrBlack(bookModel.getProgressBgColor()));
                    } else
                        backgroundProgress.setStroke((int) CommonLib.dpToPx(2f), context.getResources().getColor(R.color.k0));
                }

                vh.itemView.setOnClickListener(v -> {
                    playComicDirect(bookModel, pos, v);
                });

                // Carousel cards hide the title and view count; otherwise the count shows the
                // formatted total plays, or 0 when the stats are missing or the total read through
                // longOrZero is not above 0.
                if (isCarousel) {
                    bookHolder.viewsText.setVisibility(View.GONE);
                    bookHolder.titleText.setVisibility(View.GONE);
                } else {
                    bookHolder.viewsText.setVisibility(View.VISIBLE);
                    bookHolder.titleText.setVisibility(View.VISIBLE);
                    if (bookModel.getBookStats() != null && CommonExtensionsKt.longOrZero(bookModel.getBookStats().getTotalPlays()) > 0) {
                        bookHolder.viewsText.setText(CommonLib.formatCount(bookModel.getBookStats().getTotalPlays()) + " Views");
                    } else {
                        bookHolder.viewsText.setText(0 + " Views");
                    }

                }

                // Vertical rows also show the stats line, the shortened description and the rating
                // badge, and load the cover without a size override.
                if (isVerticalLayout) {
                    if (bookModel.getBookStats() != null && CommonExtensionsKt.longOrZero(bookModel.getBookStats().getTotalPlays()) > 0) {
                        bookHolder.statsText.setText(CommonLib.formatCount(bookModel.getBookStats().getTotalPlays()) + " Views");
                    } else {
                        bookHolder.statsText.setText("0 Views");
                    }
                    if (BookViewHolder.getDescriptionText(bookHolder) != null) {
                        if (!TextUtils.isEmpty(bookModel.getDescription())) {
                            BookViewHolder.getDescriptionText(bookHolder).setVisibility(View.VISIBLE);
                            setHtmlText(BookViewHolder.getDescriptionText(bookHolder), bookModel.getDescription());
                        } else {
                            BookViewHolder.getDescriptionText(bookHolder).setVisibility(View.GONE);
                        }
                    }
                    if (BookViewHolder.getRatingText(bookHolder) != null) {
                        if (bookModel.getBookStats() != null && bookModel.getBookStats().getAverageRating() > 0) {
                            BookViewHolder.getRatingText(bookHolder).setText(String.valueOf(bookModel.getBookStats().getAverageRating()));
                            // The rating style pair gives two color resources: the first colors
                            // the rating text and the star, the second tints the badge background;
                            // a rating of 0 or less leaves the badge as styled before.
                            kotlin.Pair res = CommonLib.getRatingStyle(bookModel.getBookStats().getAverageRating());
                            BookViewHolder.getRatingBackground(bookHolder).setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor((Integer) res.getSecond())));
                            BookViewHolder.getRatingText(bookHolder).setTextColor(context.getResources().getColor((Integer) res.getFirst()));
                            BookViewHolder.getStarIcon(bookHolder).setImageTintList(ColorStateList.valueOf(context.getResources().getColor((Integer) res.getFirst())));
                        }
                    }

                    Glide.with(context)
                            .applyDefaultRequestOptions(RequestOptions.centerCropTransform())
                            .load(bookModel.getImageUrl())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(bookHolder.coverImage);
                } else {

                    // Non-vertical covers load at an explicit size: carousel covers are half-width
                    // slots at full height, others are 1.5 times taller, e.g. a 360 px third
                    // column gives 180 by 360 in a carousel and 360 by 540 otherwise.
                    if ("horizontal_list".equals(layout)) {
                        Glide.with(context)
                                .applyDefaultRequestOptions(RequestOptions.centerCropTransform())
                                .load(bookModel.getImageUrl())
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .apply(new RequestOptions().override(isCarousel ? scaledHorizontalSlot : horizontalCardSize, isCarousel ? horizontalCardSlot : scaledHorizontalSize))
                                .transition(DrawableTransitionOptions.withCrossFade(200))
                                .into(bookHolder.coverImage);
                    } else if (columns == 3) {
                        Glide.with(context)
                                .applyDefaultRequestOptions(RequestOptions.centerCropTransform())
                                .load(bookModel.getImageUrl())
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .apply(new RequestOptions().override(isCarousel ? scaledThirdSlot : thirdColumnImage, isCarousel ? thirdSlot : scaledThirdSize))
                                .transition(DrawableTransitionOptions.withCrossFade(200))
                                .into(bookHolder.coverImage);
                    } else if (columns == 2) {
                        Glide.with(context)
                                .applyDefaultRequestOptions(RequestOptions.centerCropTransform())
                                .load(bookModel.getImageUrl())
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .apply(new RequestOptions().override(isCarousel ? halfColumnSlot : halfColumnImage, isCarousel ? halfSlot : scaledHalfSize))
                                .transition(DrawableTransitionOptions.withCrossFade(200))
                                .into(bookHolder.coverImage);
                    }

                }
                break;
            }

            case "show": {
                // The show is tracked by title like a book: its view tag and tagToPosition entry
                // feed the impression reports.
                storyHolder = (StoryViewHolder) vh;
                StoryModel storyModel = (StoryModel) entity.getData();
                StoryViewHolder finalStoryHolder = storyHolder;

                storyHolder.titleText.setText(storyModel.getTitle().trim());
                storyHolder.coverImage.setVisibility(View.VISIBLE);
                StoryViewHolder.getActionIcon(storyHolder).setVisibility(View.INVISIBLE);
                vh.itemView.setTag(storyModel.getTitle());
                tagToPosition.put(storyModel.getTitle(), pos);
                // The play badge shows only when the show's first episode has story type radio; a
                // missing or empty list hides it.
                if (storyModel.getStoryModelList() != null) {
                    if (storyModel.getStoryModelList().size() > 0) {
                        if (storyModel.getStoryModelList().get(0).getStoryType() != null && storyModel.getStoryModelList().get(0).getStoryType().equals("radio")) {
                            StoryViewHolder.getPlayBadge(storyHolder).setVisibility(View.VISIBLE);
                        } else {
                            StoryViewHolder.getPlayBadge(storyHolder).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        StoryViewHolder.getPlayBadge(storyHolder).setVisibility(View.INVISIBLE);
                    }
                } else {
                    StoryViewHolder.getPlayBadge(storyHolder).setVisibility(View.INVISIBLE);
                }

                // One-slot arrays act as mutable holders shared by the observers and the click
                // handlers; until the observers fill them, clicks see null and open the show
                // without direct play.
                String[][] selectedStoryId = new String[1][1];
                final StoryModel[] selectedStoryDao = new StoryModel[1];

                //loading episode seen count
                StoryViewHolder.getProgressContainer(storyHolder).setVisibility(View.GONE);
                // The progress stays hidden for a show with no episodes, which also avoids
                // dividing by zero, and for a count of 0 or a radio first episode; otherwise it
                // shows count * 100 / total, e.g. 3 of 8 gives 37.
                observeForBind(storyHolder, RadioLyApplication.getInstance().getUserUseCase().get().getStoryCount(storyModel.getShowId()), (Observer<Integer>) episodeCount -> {
                    int totalEpisodes = storyModel.getEpisodesCountOfShow();
                    if (totalEpisodes == 0) {
                        StoryViewHolder.getProgressContainer(finalStoryHolder).setVisibility(View.GONE);
                        return;
                    }

                    if (episodeCount == 0) {
                        StoryViewHolder.getProgressContainer(finalStoryHolder).setVisibility(View.GONE);
                    } else {
                        // A non-null but empty episode list leaves the progress hidden, as set
                        // before observing.
                        if (storyModel.getStoryModelList() != null) {
                            if (storyModel.getStoryModelList().size() > 0) {
                                if ("radio".equals(storyModel.getStoryModelList().get(0).getStoryType())) {
                                    StoryViewHolder.getProgressContainer(finalStoryHolder).setVisibility(View.GONE);
                                } else {
                                    StoryViewHolder.getProgressContainer(finalStoryHolder).setVisibility(View.VISIBLE);
                                    StoryViewHolder.getProgressBar(finalStoryHolder).setProgress((episodeCount * 100) / totalEpisodes);
                                }
                            }
                        } else {
                            StoryViewHolder.getProgressContainer(finalStoryHolder).setVisibility(View.VISIBLE);
                            StoryViewHolder.getProgressBar(finalStoryHolder).setProgress((episodeCount * 100) / totalEpisodes);
                        }

                    }
                });
                //loading id of user seen episode
                observeForBind(storyHolder, RadioLyApplication.getInstance().getUserUseCase().get().resolveShowState(storyModel.getShowId()), (Observer<Pair>) pair -> {
                    loadShowData(selectedStoryId, selectedStoryDao, finalStoryHolder, pair);
                });

                vh.itemView.setOnClickListener(v -> {
                    openShowPage(selectedStoryDao, storyModel, pos, v);
                });

                // A long press opens the show options; the story stored by then, if any, is
                // applied to the model first.
                vh.itemView.setOnLongClickListener(v -> {
                    return showStoryOptions(selectedStoryDao, storyModel, pos, v);
                });
                // Carousel cells hide the title and use the new-episodes label for the count
                // computed from fetchById, through updateNewEpisodeCount.
                if (isCarousel) {
                    storyHolder.titleText.setVisibility(View.GONE);
                    observeForBind(storyHolder, listener.fetchById(storyModel.getShowId()), newCount -> {
                        updateNewEpisodeCount(storyModel, vh, (Integer) newCount);
                    });
                } else {
                    // Outside the carousel the new-episodes label is reused: it shows the
                    // creator's name, or the formatted play count when playsOverCreator is set and
                    // the row is not compact vertical.
                    storyHolder.newEpisodesText.setVisibility(View.VISIBLE);
                    storyHolder.titleText.setVisibility(View.VISIBLE);

                    if (playsOverCreator) {
                        if (isVerticalLayout && isCompact) {
                            storyHolder.newEpisodesText.setText(storyModel.getUserInfo().getFullName());
                        } else {
                            storyHolder.newEpisodesText.setText(CommonLib.formatCount(storyModel.getStoryStats().getTotalPlays()) + " Plays");
                        }
                    } else {
                        storyHolder.newEpisodesText.setText(storyModel.getUserInfo().getFullName());
                    }
                    storyHolder.newEpisodesText.setTextColor(context.getResources().getColor(R.color.a0));
                }

                // Vertical show rows add the play count, the shortened description and a rating
                // badge; a rating with no remote color hides the badge, and the cover loads
                // without a size override.
                if (isVerticalLayout) {
                    storyHolder.playsText.setText(CommonLib.formatCount(storyModel.getStoryStats().getTotalPlays()) + " plays");
                    if (StoryViewHolder.getDescriptionText(storyHolder) != null) {
                        if (!TextUtils.isEmpty(storyModel.getShowDescription())) {
                            StoryViewHolder.getDescriptionText(storyHolder).setVisibility(View.VISIBLE);
                            setHtmlText(StoryViewHolder.getDescriptionText(storyHolder), storyModel.getShowDescription());
                        } else {
                            StoryViewHolder.getDescriptionText(storyHolder).setVisibility(View.GONE);
                        }
                    }

                    if (StoryViewHolder.getRatingText(storyHolder) != null) {
                        StoryViewHolder.getRatingText(storyHolder).setText(String.valueOf(storyModel.getStoryStats().getAverageRating()));
                        String color = CommonLib.getRemoteColor(String.valueOf(storyModel.getStoryStats().getAverageRating()));
                        if (color != null) {
                            StoryViewHolder.getRatingText(storyHolder).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                        } else {
                            StoryViewHolder.getRatingText(storyHolder).setVisibility(View.GONE);
                        }
                    }

                    ImageLoader.loadImageWithPlaceholder(context, storyHolder.coverImage, storyModel.getImageUrl(), null, context.getResources().getDrawable(R.drawable.T1), 0, 0);
                } else {
                    // Outside vertical rows, show covers load square at the horizontal card width,
                    // or at the third-column width when columns is 3 or 2; other column counts
                    // load no cover here.
                    if ("horizontal_list".equals(layout)) {
                        ImageLoader.loadImageWithPlaceholder(context, storyHolder.coverImage, storyModel.getImageUrl(), null, context.getResources().getDrawable(R.drawable.T1), horizontalCardWidth, horizontalCardWidth);
                    } else if (columns == 3) {
                        ImageLoader.loadImageWithPlaceholder(context, storyHolder.coverImage, storyModel.getImageUrl(), null, context.getResources().getDrawable(R.drawable.T1), thirdColumnWidth, thirdColumnWidth);
                    } else if (columns == 2) {
                        ImageLoader.loadImageWithPlaceholder(context, storyHolder.coverImage, storyModel.getImageUrl(), null, context.getResources().getDrawable(R.drawable.T1), thirdColumnWidth, thirdColumnWidth);
                    }
                }


                // Some layouts have no paywall icon view, hence the null check; a paywall takes
                // precedence over premium, and a show with neither hides the icon.
                if (StoryViewHolder.getPayWallIcon(storyHolder) != null) {
                    if (storyModel.isPayWallEnabled()) {
                        StoryViewHolder.getPayWallIcon(storyHolder).setVisibility(View.VISIBLE);
                        StoryViewHolder.getPayWallIcon(storyHolder).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.p1));
                    } else if (storyModel.isPremium()) {
                        StoryViewHolder.getPayWallIcon(storyHolder).setVisibility(View.VISIBLE);
                        StoryViewHolder.getPayWallIcon(storyHolder).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.W0));
                    } else {
                        StoryViewHolder.getPayWallIcon(storyHolder).setVisibility(View.GONE);
                    }
                }

                break;
            }

            case "story": {
                storyHolder = (StoryViewHolder) vh;
                StoryModel storyModel = (StoryModel) entity.getData();

                storyHolder.titleText.setText(storyModel.getTitle().trim());
                storyHolder.coverImage.setVisibility(View.VISIBLE);

                if (StoryViewHolder.getPayWallIcon(storyHolder) != null) {
                    StoryViewHolder.getPayWallIcon(storyHolder).setVisibility(View.GONE);
                }

                // Story rows are tagged with their media URL, which is not entered into
                // tagToPosition, so they give no impressions through handleVisibleViews.
                vh.itemView.setTag(storyModel.getMediaUrl());

                StoryViewHolder.getPlayBadge(storyHolder).setVisibility(View.INVISIBLE);

                // The selected row gets the highlight color on its title and subtitle; every other
                // row resets both colors, since the holder may have been highlighted for another
                // item.
                if (pos == selectedPosition) {
                    storyHolder.newEpisodesText.setTextColor(context.getResources().getColor(R.color.p));
                    storyHolder.titleText.setTextColor(context.getResources().getColor(R.color.p));
                } else {
                    storyHolder.newEpisodesText.setTextColor(context.getResources().getColor(R.color.a0));
                    storyHolder.titleText.setTextColor(context.getResources().getColor(R.color.b0));
                }

                StoryViewHolder finalStoryHolder1 = storyHolder;
                // Each click acts on the position and model captured in this bind.
                vh.itemView.setOnClickListener(v -> {
                    playStory(storyModel, pos, v);
                });

                StoryViewHolder.getActionIcon(storyHolder).setVisibility(View.VISIBLE);

                if (isVerticalLayout) {

                    if (showActions) {
                        StoryViewHolder.getActionLayout(storyHolder).setVisibility(View.VISIBLE);
                    } else {
                        StoryViewHolder.getActionLayout(storyHolder).setVisibility(View.GONE);
                    }
                    // Compact vertical rows load a third-column square cover and plain vertical
                    // rows a 72dp one; vertical rows also get the play count, the days-since text
                    // with its leading icon, and the options button.
                    if (layout.equals("vertical") && isCompact) {
                        ImageLoader.loadImageWithPlaceholder(context, storyHolder.coverImage, storyModel.getImageUrl(), null, context.getResources().getDrawable(R.drawable.T1), thirdColumnWidth, thirdColumnWidth);
                    } else if (layout.equals("vertical")) {
                        ImageLoader.loadImageWithPlaceholder(context, storyHolder.coverImage, storyModel.getImageUrl(), null, context.getResources().getDrawable(R.drawable.T1), verticalImageSize, verticalImageSize);
                    }
                    storyHolder.playsText.setText(CommonLib.formatCount(storyModel.getStoryStats().getTotalPlays()) + " plays");
                    storyHolder.daysSinceText.setText(storyModel.getDaysSince());
                    storyHolder.daysSinceText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.s1), null, null, null);
                    StoryViewHolder.getActionLayout(storyHolder).setOnClickListener(v -> {
                        //options menu
                        onStoryMenuClick(storyModel, pos, vh, v);
                    });
                } else {
                    if ("horizontal_list".equals(layout)) {
                        ImageLoader.loadImageWithPlaceholder(context, storyHolder.coverImage, storyModel.getImageUrl(), null, context.getResources().getDrawable(R.drawable.T1), horizontalCardWidth, horizontalCardWidth);
                    } else if (columns == 3) {
                        ImageLoader.loadImageWithPlaceholder(context, storyHolder.coverImage, storyModel.getImageUrl(), null, context.getResources().getDrawable(R.drawable.T1), thirdColumnWidth, thirdColumnWidth);
                    } else if (columns == 2) {
                        ImageLoader.loadImageWithPlaceholder(context, storyHolder.coverImage, storyModel.getImageUrl(), null, context.getResources().getDrawable(R.drawable.T1), thirdColumnWidth, thirdColumnWidth);
                    }

                    // Outside vertical rows the item's bottom margin is reset to 0; the layout
                    // params must be RecyclerView.LayoutParams for this cast.
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
                    params.setMargins(0, 0, 0, noMargin);
                    vh.itemView.setLayoutParams(params);
                }

                //loading episode seen status

                StoryViewHolder.getProgressContainer(storyHolder).setVisibility(View.GONE);
                // The progress stays hidden until saved actions arrive; an empty or null result
                // leaves it hidden, a radio story hides it, and otherwise the first entry's
                // duration value is set directly as the progress.
                observeForBind(storyHolder, listener.fetchSavedActions(storyModel.getStoryId(), 4), episodes -> {
                    if (episodes == null || episodes.size() <= 0) {
                        return;
                    }

                    if (storyModel.getStoryType() != null && storyModel.getStoryType().equals("radio")) {
                        StoryViewHolder.getProgressContainer(finalStoryHolder1).setVisibility(View.GONE);
                    } else {
                        ChapterInfo episode = episodes.get(0);
                        int status = episode.getDuration();
                        StoryViewHolder.getProgressContainer(finalStoryHolder1).setVisibility(View.VISIBLE);
                        StoryViewHolder.getProgressBar(finalStoryHolder1).setProgress(status);
                    }
                });
                break;
            }

            case "topic": {
                storyHolder = (StoryViewHolder) vh;
                ModuleModel moduleModel = (ModuleModel) entity.getData();

                storyHolder.titleText.setText(moduleModel.getTopicName().trim());
                storyHolder.coverImage.setVisibility(View.VISIBLE);

                // The cover's params must be ConstraintLayout params; the cover is resized to a
                // square of topicImageSize and the subtitle is hidden.
                ViewGroup.MarginLayoutParams topicParams = (ConstraintLayout.LayoutParams) storyHolder.coverImage.getLayoutParams();
                topicParams.width = topicParams.height = topicImageSize;
                storyHolder.newEpisodesText.setVisibility(View.GONE);
                storyHolder.coverImage.setLayoutParams(topicParams);


                ImageLoader.loadImageWithPlaceholder(context, storyHolder.coverImage, moduleModel.getModuleImage(), null, new ColorDrawable(context.getResources().getColor(R.color.D)), topicImageSize, topicImageSize);

                vh.itemView.setOnClickListener(v -> {
                    // The module fragment opens with a new, empty TopSourceModel rather than this
                    // adapter's source.
                    EventBus.getDefault().post(new OpenModuleFragmentEvent(null, moduleModel, new TopSourceModel(), "", false));
                });

                break;
            }

            // The add-books tile shows a static drawable, drops the card elevation and hides the
            // text and icons; the whole cell is made square at the card, third or half column
            // width.
            case "add_books":

                ((StoryViewHolder) vh).coverImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.a));
                StoryViewHolder.getCardView(((StoryViewHolder) vh)).setCardElevation(0);
                StoryViewHolder.getActionIcon(((StoryViewHolder) vh)).setVisibility(View.GONE);
                ((StoryViewHolder) vh).titleText.setVisibility(View.GONE);
                ((StoryViewHolder) vh).newEpisodesText.setVisibility(View.GONE);
                if (StoryViewHolder.getPayWallIcon(((StoryViewHolder) vh)) != null) {
                    StoryViewHolder.getPayWallIcon(((StoryViewHolder) vh)).setVisibility(View.GONE);
                }

                if ("horizontal_list".equals(layout)) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
                    params.width = params.height = horizontalCardWidth;
                    vh.itemView.setLayoutParams(params);
                } else if (columns == 3) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
                    params.width = params.height = thirdColumnWidth;
                    vh.itemView.setLayoutParams(params);
                } else if (columns == 2) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
                    params.width = params.height = halfColumnWidth;
                    vh.itemView.setLayoutParams(params);
                }

                ((StoryViewHolder) vh).itemView.setOnClickListener(v -> openPopularFeed(v));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View layoutView = null;

        switch (viewType) {
            // Compact vertical story rows keep the inflated layout's own size.
            case 1:
                isVerticalLayout = true;
                layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.Q8, vg, false);
                viewHolder = new StoryViewHolder(layoutView);
                break;
            case 2:
            case 6:
                // Story grid cells: a horizontal card width by card-plus-band height, or a half or
                // third column by its block height, with a square cover 14dp smaller than the cell
                // width.
                if ("horizontal_list".equals(layout)) {
                    layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.A7, vg, false);
                    layoutView.setLayoutParams(new RecyclerView.LayoutParams(horizontalCardWidth, overlayHeight));
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutView.findViewById(R.id.Ov).getLayoutParams();
                    params.width = horizontalCardWidth - imagePadding;
                    params.height = horizontalCardWidth - imagePadding;
                    layoutView.findViewById(R.id.Ov).setLayoutParams(params);
                } else {
                    layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.k1, vg, false);
                    if (columns == 2) {
                        layoutView.setLayoutParams(new RecyclerView.LayoutParams(halfColumnWidth, halfBlockHeight));
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutView.findViewById(R.id.Ov).getLayoutParams();
                        params.width = halfColumnWidth - imagePadding;
                        params.height = halfColumnWidth - imagePadding;
                        layoutView.findViewById(R.id.Ov).setLayoutParams(params);
                    } else if (columns == 3) {
                        layoutView.setLayoutParams(new RecyclerView.LayoutParams(thirdColumnWidth, overlayTopHeight));
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutView.findViewById(R.id.Ov).getLayoutParams();
                        params.width = thirdColumnWidth - imagePadding;
                        params.height = thirdColumnWidth - imagePadding;
                        layoutView.findViewById(R.id.Ov).setLayoutParams(params);
                    }
                }
                viewHolder = new StoryViewHolder(layoutView);
                break;
            case 7: {
                layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.G5, vg, false);
                // Status cells are thumbSize wide and 16dp taller, with a square avatar 14dp
                // smaller than the cell.
                layoutView.setLayoutParams(new RecyclerView.LayoutParams(thumbSize, statusHeight));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutView.findViewById(R.id.Zo).getLayoutParams();
                params.width = thumbSize - imagePadding;
                params.height = thumbSize - imagePadding;
                layoutView.findViewById(R.id.Zo).setLayoutParams(params);

                viewHolder = new AvatarViewHolder(layoutView);
                break;
            }
            case 0: {
                isVerticalLayout = true;
                layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.o6, vg, false);
                // Vertical story and book rows span the content width, wrap their height and get
                // 8dp margins above and below.
                ViewGroup.MarginLayoutParams paramsBook = new ConstraintLayout.LayoutParams(contentWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                paramsBook.setMargins(0, itemSpacing, 0, itemSpacing);
                layoutView.setLayoutParams(paramsBook);
                viewHolder = new StoryViewHolder(layoutView);
                break;
            }
            case 8:
                isVerticalLayout = true;
                // Compact vertical book rows keep the inflated layout's own size.
                layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.P8, vg, false);

                viewHolder = new BookViewHolder(layoutView);
                break;
            case 9: {
                isVerticalLayout = true;
                layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.p6, vg, false);
                ViewGroup.MarginLayoutParams paramsBook = new ConstraintLayout.LayoutParams(contentWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                paramsBook.setMargins(0, itemSpacing, 0, itemSpacing);
                layoutView.setLayoutParams(paramsBook);

                viewHolder = new BookViewHolder(layoutView);
                break;
            }
            case 12:
                // Carousel book cells: in a horizontal list the cover spans the card width and is
                // pinned to the start; in grids the cover is half the column width, keeping the
                // full slot height less padding.
                if ("horizontal_list".equals(layout)) {
                    layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.z7, vg, false);
                    layoutView.setLayoutParams(new RecyclerView.LayoutParams(horizontalCardHeight, horizontalOverlayHeight));
                    FrameLayout.LayoutParams carouselParams = (FrameLayout.LayoutParams) layoutView.findViewById(R.id.Ov).getLayoutParams();
                    carouselParams.width = horizontalCardHeight;
                    carouselParams.height = horizontalCardSlot - imagePadding;
                    carouselParams.gravity = Gravity.START;
                    layoutView.findViewById(R.id.Ov).setLayoutParams(carouselParams);
                } else {
                    layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.k1, vg, false);
                    if (columns == 2) {
                        layoutView.setLayoutParams(new RecyclerView.LayoutParams(halfColumnSlot, halfBlockSlot));
                        FrameLayout.LayoutParams carouselParams = (FrameLayout.LayoutParams) layoutView.findViewById(R.id.Ov).getLayoutParams();
                        carouselParams.width = scaledHalfSlot;
                        carouselParams.height = halfSlot - imagePadding;
                        layoutView.findViewById(R.id.Ov).setLayoutParams(carouselParams);
                    } else if (columns == 3) {
                        layoutView.setLayoutParams(new RecyclerView.LayoutParams(thirdColumnSlot, overlayTopSlot));
                        FrameLayout.LayoutParams carouselParams = (FrameLayout.LayoutParams) layoutView.findViewById(R.id.Ov).getLayoutParams();
                        carouselParams.width = scaledThirdSlot;
                        carouselParams.height = thirdSlot - imagePadding;
                        layoutView.findViewById(R.id.Ov).setLayoutParams(carouselParams);
                    }
                }

                viewHolder = new BookViewHolder(layoutView);
                break;
            case 10:
            case 11:
                // Expanded book cells hold a cover 1.5 times taller than wide, both dimensions
                // less padding, plus the text band in the cell height.
                if ("horizontal_list".equals(layout)) {
                    layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.z7, vg, false);
                    layoutView.setLayoutParams(new RecyclerView.LayoutParams(horizontalCardSize, expandedHorizontalHeight));
                    FrameLayout.LayoutParams horizontalParams = (FrameLayout.LayoutParams) layoutView.findViewById(R.id.Ov).getLayoutParams();
                    horizontalParams.width = horizontalCardSize - imagePadding;
                    horizontalParams.height = scaledHorizontalSize - imagePadding;
                    layoutView.findViewById(R.id.Ov).setLayoutParams(horizontalParams);
                } else {
                    layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.k1, vg, false);
                    if (columns == 2) {
                        layoutView.setLayoutParams(new RecyclerView.LayoutParams(halfColumnImage, expandedHalfHeight));
                        FrameLayout.LayoutParams horizontalParams = (FrameLayout.LayoutParams) layoutView.findViewById(R.id.Ov).getLayoutParams();
                        horizontalParams.width = halfColumnImage - imagePadding;
                        horizontalParams.height = scaledHalfSize - imagePadding;
                        layoutView.findViewById(R.id.Ov).setLayoutParams(horizontalParams);
                    } else if (columns == 3) {
                        layoutView.setLayoutParams(new RecyclerView.LayoutParams(thirdColumnImage, expandedImageHeight));
                        FrameLayout.LayoutParams horizontalParams = (FrameLayout.LayoutParams) layoutView.findViewById(R.id.Ov).getLayoutParams();
                        horizontalParams.width = thirdColumnImage - imagePadding;
                        horizontalParams.height = scaledThirdSize - imagePadding;
                        layoutView.findViewById(R.id.Ov).setLayoutParams(horizontalParams);
                    }
                }

                viewHolder = new BookViewHolder(layoutView);
                break;
            case 4:
                layoutView = LayoutInflater.from(vg.getContext()).inflate(R.layout.J3, vg, false);
                // The footer fills one third-column cell in a horizontal list; otherwise it spans
                // three third columns at half the block height.
                layoutView.setLayoutParams("horizontal_list".equals(layout) ? new RecyclerView.LayoutParams(thirdColumnSlot, overlayTopSlot) : new RecyclerView.LayoutParams(thirdColumnSlot * 3, overlayTopSlot / 2));
                viewHolder = new LottieViewHolder(layoutView);
                break;
            default:
                viewHolder = new StoryViewHolder(layoutView);
        }

        return viewHolder;
    }

    public void submitList(List<BaseEntity> newItems) {
        // Snapshots the old list before swapping, so the diff compares against what the
        // RecyclerView currently shows.
        List<BaseEntity> oldItems = new ArrayList<>(this.items);

        // A null or empty list clears everything with one range removal; if the list was already
        // empty, nothing is notified.
        if (newItems == null || newItems.isEmpty()) {
            if (!oldItems.isEmpty()) {
                this.items = new ArrayList<>();
                notifyItemRangeRemoved(0, oldItems.size());
            }
            return;
        }

        // The diff runs on the calling thread with move detection on; items is swapped before
        // dispatching, so any bind the dispatch causes reads the new list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(oldItems, newItems), true);
        this.items = new ArrayList<>(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Looks up every view by id once; ids missing from the inflated layout stay null, which is why
     * the bind null-checks the description and rating views.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, viewsText, statsText, subtitleText;
        private LinearLayout contentLayout;
        public ImageView coverImage;
        private ImageView badgeIcon;
        private ProgressBar progressBar;
        private View progressContainer;

        private View overlayView;
        private TextView descriptionText;
        private CardView cardView;
        private TextView ratingText;
        private View ratingBackground;
        private ImageView starIcon;
        private ImageView freeNoteIcon;
        private ImageView lockIcon;
        private ImageView lockMessageIcon;


        public BookViewHolder(View view) {
            super(view);

            coverImage = view.findViewById(R.id.Ov);
            titleText = view.findViewById(R.id.Uv);
            viewsText = view.findViewById(R.id.OC);
            statsText = view.findViewById(R.id.cz);
            subtitleText = view.findViewById(R.id.Mq);
            contentLayout = view.findViewById(R.id.Om);
            badgeIcon = view.findViewById(R.id.um);
            progressBar = view.findViewById(R.id.ym);
            progressContainer = view.findViewById(R.id.Kt);
            overlayView = view.findViewById(R.id.Bh);
            descriptionText = view.findViewById(R.id.fq);
            cardView = view.findViewById(R.id.qe);
            ratingText = view.findViewById(R.id.Hu);
            ratingBackground = view.findViewById(R.id.zp);
            starIcon = view.findViewById(R.id.Hp);
            freeNoteIcon = view.findViewById(R.id.fE);
            lockIcon = view.findViewById(R.id.Fc);
            lockMessageIcon = view.findViewById(R.id.j0);
        }

        static ImageView getLockMessageIcon(BookViewHolder holder) {
            return holder.lockMessageIcon;
        }

        static ImageView getLockIcon(BookViewHolder holder) {
            return holder.lockIcon;
        }

        static ImageView getBadgeIcon(BookViewHolder holder) {
            return holder.badgeIcon;
        }

        static View getRatingBackground(BookViewHolder holder) {
            return holder.ratingBackground;
        }

        static ImageView getStarIcon(BookViewHolder holder) {
            return holder.starIcon;
        }

        static TextView getDescriptionText(BookViewHolder holder) {
            return holder.descriptionText;
        }

        static TextView getRatingText(BookViewHolder holder) {
            return holder.ratingText;
        }

        static ProgressBar getProgressBar(BookViewHolder holder) {
            return holder.progressBar;
        }
    }

    /**
     * Holds only the circular avatar of a status cell.
     */
    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView avatarImage;

        public AvatarViewHolder(View view) {
            super(view);
            avatarImage = view.findViewById(R.id.Zo);
        }

        static CircularImageView getAvatarImage(AvatarViewHolder holder) {
            return holder.avatarImage;
        }
    }


    /**
     * Views absent from the inflated layout stay null, which is why the bind null-checks the
     * description, rating and paywall views.
     */
    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, newEpisodesText, playsText, daysSinceText;
        private LinearLayout actionLayout;
        public ImageView coverImage;
        private ImageView actionIcon;
        private ProgressBar progressBar;
        private View progressContainer;

        private View playBadge;
        private TextView descriptionText;
        private CardView cardView;
        private TextView ratingText;
        private ImageView payWallIcon;
        private ImageView premiumIcon;
        // Run on the holder's next bind, to remove the observers that this bind added.
        private final List<Runnable> observerRemovals = new ArrayList<>();

        public StoryViewHolder(View view) {
            super(view);

            coverImage = view.findViewById(R.id.Ov);
            titleText = view.findViewById(R.id.Uv);
            newEpisodesText = view.findViewById(R.id.OC);
            playsText = view.findViewById(R.id.cz);
            daysSinceText = view.findViewById(R.id.Mq);
            actionLayout = view.findViewById(R.id.Om);
            actionIcon = view.findViewById(R.id.um);
            progressBar = view.findViewById(R.id.ym);
            progressContainer = view.findViewById(R.id.Kt);
            playBadge = view.findViewById(R.id.Bh);
            descriptionText = view.findViewById(R.id.fq);
            cardView = view.findViewById(R.id.qe);
            ratingText = view.findViewById(R.id.Hu);
            payWallIcon = view.findViewById(R.id.fE);
            premiumIcon = view.findViewById(R.id.j0);
        }

        static View getPlayBadge(StoryViewHolder holder) {
            return holder.playBadge;
        }

        static ImageView getActionIcon(StoryViewHolder holder) {
            return holder.actionIcon;
        }

        static LinearLayout getActionLayout(StoryViewHolder holder) {
            return holder.actionLayout;
        }

        static TextView getDescriptionText(StoryViewHolder holder) {
            return holder.descriptionText;
        }

        static TextView getRatingText(StoryViewHolder holder) {
            return holder.ratingText;
        }

        static CardView getCardView(StoryViewHolder holder) {
            return holder.cardView;
        }

        static ProgressBar getProgressBar(StoryViewHolder holder) {
            return holder.progressBar;
        }

        static View getProgressContainer(StoryViewHolder holder) {
            return holder.progressContainer;
        }

        static ImageView getPayWallIcon(StoryViewHolder holder) {
            return holder.payWallIcon;
        }
    }

    /**
     * Holder for the loading footer; the bind returns early for it.
     */
    public static class LottieViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView animationView;

        LottieViewHolder(View view) {
            super(view);
            animationView = view.findViewById(R.id.Hn);
        }
    }


    /**
     * Compares old and new lists for submitList: items match by unique id, contents by equals, and
     * the payload flags a changed play count.
     */
    private static class ListDiffCallback extends DiffUtil.Callback {
        private final List<BaseEntity> oldList;
        private final List<BaseEntity> newList;

        ListDiffCallback(List<BaseEntity> oldList, List<BaseEntity> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            BaseEntity oldItem = oldList.get(oldItemPosition);
            BaseEntity newItem = newList.get(newItemPosition);
            // Objects.equals makes two null ids count as the same item.
            return Objects.equals(oldItem.getUniqueId(), newItem.getUniqueId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Relies on BaseEntity.equals; if that is identity, every newly built item counts as
            // changed and is rebound.
            return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            BaseEntity oldItem = oldList.get(oldItemPosition);
            BaseEntity newItem = newList.get(newItemPosition);

            Bundle diff = new Bundle();

            if (oldItem.getData() instanceof BookModel && newItem.getData() instanceof BookModel) {
                BookModel oldModel = (BookModel) oldItem.getData();
                BookModel newModel = (BookModel) newItem.getData();

                // Flags plays_changed only when both sides have stats and the totals differ; a
                // missing stats object on either side gives no flag.
                if (oldModel.getBookStats() != null && newModel.getBookStats() != null
                        && !Long.valueOf(oldModel.getBookStats().getTotalPlays()).equals(newModel.getBookStats().getTotalPlays())) {
                    diff.putBoolean("plays_changed", true);
                }
            } else if (oldItem.getData() instanceof StoryModel && newItem.getData() instanceof StoryModel) {
                StoryModel oldStory = (StoryModel) oldItem.getData();
                StoryModel newStory = (StoryModel) newItem.getData();

                if (oldStory.getStoryStats() != null && newStory.getStoryStats() != null
                        && !Long.valueOf(oldStory.getStoryStats().getTotalPlays()).equals(newStory.getStoryStats().getTotalPlays())) {
                    diff.putBoolean("plays_changed", true);
                }
            }

            // An empty bundle becomes null, so DiffUtil reports the change without a payload.
            return diff.isEmpty() ? null : diff;
        }
    }


}
