/*
 * Declares the app's injection entry points: each inject overload takes one activity, fragment,
 * sheet, view model, ad wrapper, worker or manager. Java picks an overload by the static type of
 * the argument, so a value typed as BaseFragment reaches the BaseFragment method even when a more
 * specific overload exists for its runtime class. Default methods near the end give other names
 * that forward to those overloads, and the nested Builder takes an Android Context before build()
 * returns the component.
 */
package app.di;

import android.content.Context;

import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.OnBoardingStepsActivity;
import com.prinelix.novel.ProfileEditActivity;
import com.prinelix.novel.ShareActivity;
import com.prinelix.novel.app.ExistingUserLoginActivity;
import com.prinelix.novel.app.FirebasePhoneAuthActivity;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.TopicChooser;
import com.prinelix.novel.app.ads.AdsSdkInitRelayManager;
import com.prinelix.novel.app.ads.RewardedAdActivity;
import com.prinelix.novel.app.folioreader.model.ReaderViewModel;
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity;
import com.prinelix.novel.app.mobile.notifications.ActionDispatcher;
import com.prinelix.novel.app.mobile.notifications.NotificationHandler;
import com.prinelix.novel.app.mobile.ui.AgeInputFragment;
import com.prinelix.novel.app.mobile.ui.BaseFragment;
import com.prinelix.novel.app.mobile.ui.CommentReviewFragment;
import com.prinelix.novel.app.mobile.ui.ComposeAlertDialogFragment;
import com.prinelix.novel.app.mobile.ui.CountrySelectionSheet;
import com.prinelix.novel.app.mobile.ui.PhoneVerificationSheet;
import com.prinelix.novel.app.mobile.ui.EditProfileFragment;
import com.prinelix.novel.app.mobile.ui.EnterOtpFragment;
import com.prinelix.novel.app.mobile.ui.FullScreenRatingFragment;
import com.prinelix.novel.app.mobile.ui.GenericFeedFragment;
import com.prinelix.novel.app.mobile.ui.LibraryShareFragment;
import com.prinelix.novel.app.mobile.ui.OnboardingComicFragment;
import com.prinelix.novel.app.mobile.ui.PhoneNumberFragment;
import com.prinelix.novel.app.mobile.ui.PhoneNumberFragment2;
import app.payment.PremiumSuccessFragment;
import com.prinelix.novel.app.mobile.ui.PreviewFragment;
import com.prinelix.novel.app.mobile.ui.PrimeWebFragment;
import com.prinelix.novel.app.mobile.ui.PromoPlayerFragment;
import com.prinelix.novel.app.mobile.ui.QuoteUploadFragment;
import com.prinelix.novel.app.mobile.ui.ReportFragment;
import com.prinelix.novel.app.mobile.ui.ReportNovelFragment;
import com.prinelix.novel.app.mobile.ui.ReviewBottomSheet;
import com.prinelix.novel.app.mobile.ui.StoryPlayOptionsSheet;
import com.prinelix.novel.app.mobile.ui.StoryUploadFragment;
import com.prinelix.novel.app.mobile.ui.TagFeedFragment;
import com.prinelix.novel.app.mobile.ui.TransactionHistoryFragment;
import com.prinelix.novel.app.mobile.ui.VipPaymentFragment;
import com.prinelix.novel.app.mobile.ui.WebViewActivity;
import com.prinelix.novel.app.mobile.views.EpisodeListBottomSheet;
import com.prinelix.novel.app.mobile.work_requests.SendActionWork;
import com.prinelix.novel.app.onboarding.explore.ActivityExplore;
import com.prinelix.novel.app.onboarding.ui.LanguageSelectionFragment;
import com.prinelix.novel.app.onboarding.ui.LoginPasswordFragment;
import com.prinelix.novel.app.onboarding.ui.ResetPasswordFragment;
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity;
import com.prinelix.novel.app.onboarding.ui.WalkthroughFragment;
import com.prinelix.novel.app.receivers.NativeShareReceiver;
import com.prinelix.novel.app.ui.routing.RoutingActivity;
import com.prinelix.novel.app.ui.splash.SplashActivity;
import com.prinelix.novel.app.wallet.CoinsRechargeAndPaymentActivity;

import app.cyrevik.CommentReportSheet;
import app.cyrevik.CyreVikSheet;
import app.cyrevik.PaymentCancellationSheet;
import app.cyrevik.PlaybackLanguageSheet;
import app.cyrevik.PromptPopupFragment;
import app.cyrevik.ShareSheet;
import app.cyrevik.SupportFragment;
import app.wallet.ui.WalletUnlockSheet;

import app.ads.applovin.AppLovinRewardedAdController;
import app.ads.applovin.AppLovinRewardedInterstitialAd;
import ads.gam.ApsGamInterstitialAd;
import app.ads.ironsource.IronSourceInterstitialAd;
import app.ads.ironsource.IronSourceRewardedAd;
import app.ads.ima.AdPlaybackController;
import app.bookdetail.ComicDetailBottomSheet;
import app.bookdetail2.BookInfoSheet;
import app.bottomsheet2.PlayerSheetDialog;
import app.config2.InteractionTracker;
import app.dialogs.BottomSliderDialog;
import app.download.DownloadQueue;
import app.download.FileDownloader;
import app.onboarding.ui.EmailEntryFragment;
import app.onboarding.ui.PasswordFragment;
import app.payment.CancelSubscriptionFragment;
import app.payment.CheckoutOptionsFragment;
import app.payment.CheckoutPaymentFragment;
import app.payment.ManageSubscriptionFragment;
import payment.PaymentStatusFragment;
import app.payment.PlansFragment;
import app.payment.WalletRechargedSheet;
import app.playback.ReelPlayerFragment;
import app.playback.ReelPlayerViewModel;
import app.reader.ComicReaderFragment;
import app.tooltip.TooltipManager;
import app.ui2.AlertSheet;
import app.ui2.BlockedContentSheet;
import app.ui2.ClearSearchHistorySheet;
import app.ui2.CommonBottomSheetFragment;
import app.ui2.ReportStatusSheet;
import app.util.EpisodeListSheet;
import app.util.ReelPlayerManager;
import app.util.VideoPreloadManager;
import app.viewmodel.AppViewModel;
import app.viewmodel.ContentViewModel;
import app.viewmodel.EpisodeUploadViewModel;
import app.viewmodel.ExploreViewModel;
import app.viewmodel.FeedViewModel;
import app.viewmodel.FeedViewModel2;
import com.prinelix.novel.app.mobile.ui.LoginProgressFragment;
import app.viewmodel.RecordingViewModel;
import app.viewmodel.StoryViewModel;
import app.wallet.ui.FaqSheet;
import app.wallet.ui.LoginUnlockSheet;
import app.wallet.ui.MyStoreFragment;
import app.wallet.ui.WalletHistoryFragment;
import com.prinelix.novel.app.mobile.ui.OfferWallFragment;
import app.wallet.ui.WalletRechargeSheet;
import rewarded.status.popup.RewardedAdStatusPopup;
import rewarded.status.popup.RewardedAdSuccessPopup;

/**
 * Holds no state; callers obtain an implementation through Builder, and every default method here
 * only forwards to one of the abstract overloads.
 */
public interface AppComponent {
    /**
     * Takes the EpisodeListBottomSheet from the mobile.views package; app.util.EpisodeListSheet is
     * a separate type with its own overload further down.
     */
    void inject(EpisodeListBottomSheet fragment);

    void inject(CommentReviewFragment fragment);

    /**
     * FeedActivity, ProfileEditActivity, OnBoardingStepsActivity and ShareActivity come straight
     * from com.prinelix.novel rather than from its app subpackage.
     */
    void inject(FeedActivity activity);

    void inject(ReportNovelFragment fragment);

    void inject(TransactionHistoryFragment fragment);

    /**
     * NotificationHandler and ActionDispatcher, further down, both come from the
     * mobile.notifications package.
     */
    void inject(NotificationHandler handler);

    void inject(WalletHistoryFragment walletHistoryFragment);

    void inject(OfferWallFragment offerWallFragment);

    void inject(LibraryShareFragment libraryShareFragment);

    void inject(ExistingUserLoginActivity activity);

    /**
     * ReelPlayerViewModel is in app.playback, apart from the view models imported from
     * app.viewmodel further down.
     */
    void inject(ReelPlayerViewModel reelPlayerViewModel);

    void inject(StoryViewModel storyViewModel);

    /**
     * Ad wrappers for several networks each get an overload: IronSource here and below, AppLovin,
     * and an APS/GAM interstitial further on.
     */
    void inject(IronSourceInterstitialAd ad);

    void inject(LoginUnlockSheet sheet);


    void inject(ClearSearchHistorySheet sheet);

    void inject(ExploreViewModel exploreViewModel);

    /**
     * AdsSdkInitRelayManager comes from com.prinelix.novel.app.ads, while the other ad types come
     * from app.ads.
     */
    void inject(AdsSdkInitRelayManager adsSdkInitRelayManager);

    void inject(ComposeAlertDialogFragment fragment);

    void inject(VideoPreloadManager videoPreloadManager);


    void inject(EmailEntryFragment emailEntryFragment);

    void inject(TooltipManager manager);

    void inject(ProfileEditActivity profileEditActivity);


    void inject(CountrySelectionSheet sheet);

    void inject(PhoneVerificationSheet sheet);

    void inject(PromoPlayerFragment promoPlayerFragment);

    void inject(CancelSubscriptionFragment fragment);

    /**
     * PaymentStatusFragment comes from the top-level payment package, not app.payment like the
     * other checkout and subscription fragments here.
     */
    void inject(PaymentStatusFragment fragment);

    void inject(BlockedContentSheet blockedContentSheet);

    void inject(TagFeedFragment fragment);

    /**
     * This is app.wallet.ui.WalletRechargeSheet, a different type from
     * app.payment.WalletRechargedSheet taken further down.
     */
    void inject(WalletRechargeSheet sheet);

    void inject(NativeShareReceiver receiver);

    void inject(AgeInputFragment fragment);

    void inject(MyStoreFragment fragment);

    void inject(VipPaymentFragment fragment);

    void inject(GenericFeedFragment fragment);

    void inject(ReportStatusSheet fragment);

    void inject(BottomSliderDialog fragment);

    void inject(WebViewActivity activity);

    /**
     * ReaderViewModel lives in the folioreader model package, apart from the app.viewmodel
     * classes.
     */
    void inject(ReaderViewModel readerViewModel);

    void inject(InteractionTracker tracker);

    void inject(PlaybackLanguageSheet sheet);

    void inject(OnBoardingStepsActivity onBoardingStepsActivity);

    void inject(ManageSubscriptionFragment manageSubscriptionFragment);

    /**
     * The parameter is named phoneNumberFragment but its type is PhoneNumberFragment2;
     * PhoneNumberFragment has a separate overload below.
     */
    void inject(PhoneNumberFragment2 phoneNumberFragment);


    void inject(PaymentCancellationSheet sheet);

    void inject(WalkthroughActivity walkthroughActivity);


    void inject(CheckoutOptionsFragment checkoutOptionsFragment);

    void inject(PreviewFragment fragment);

    void inject(LoginPasswordFragment loginFragment);

    void inject(RoutingActivity routingActivity);

    void inject(StoryPlayOptionsSheet sheet);

    void inject(FeedViewModel feedViewModel);

    void inject(WalkthroughFragment fragment);

    void inject(TopicChooser topicChooser);

    /**
     * Accepts any BaseFragment subtype; a subtype with its own overload gets that one.
     */
    void inject(BaseFragment fragment);

    void inject(ComicDetailBottomSheet comicDetailBottomSheet);

    void inject(EditProfileFragment fragment);

    /**
     * AppLovinRewardedAdController and AppLovinRewardedInterstitialAd are different AppLovin types
     * with separate overloads.
     */
    void inject(AppLovinRewardedAdController ad);

    void inject(ReviewBottomSheet sheet);

    void inject(SplashActivity splashActivity);

    void inject(ResetPasswordFragment fragment);


    void inject(RecordingViewModel recordingViewModel);

    void inject(PasswordFragment fragment);


    void inject(PhoneNumberFragment fragment);

    void inject(FullScreenRatingFragment fragment);

    void inject(RewardedAdSuccessPopup ad);

    void inject(CyreVikSheet sheet);

    void inject(AppViewModel appViewModel);

    void inject(AdPlaybackController controller);

    /**
     * Takes app.payment.WalletRechargedSheet, not the similarly named
     * app.wallet.ui.WalletRechargeSheet.
     */
    void inject(WalletRechargedSheet sheet);

    void inject(IronSourceRewardedAd ad);

    void inject(BookInfoSheet sheet);

    /**
     * RewardedAdStatusPopup comes from rewarded.status.popup, the same package as
     * RewardedAdSuccessPopup above.
     */
    void inject(RewardedAdStatusPopup popup);

    /**
     * Takes the application class com.prinelix.novel.app.RadioLyApplication, the same class
     * AppModule.provideFirebaseAnalytics reaches through getInstance2.
     */
    void inject(RadioLyApplication radioLyApplication);

    void inject(EpisodeUploadViewModel episodeUploadViewModel);

    void inject(SupportFragment fragment);

    void inject(ReelPlayerManager reelPlayerManager);

    void inject(ReelPlayerFragment fragment);

    void inject(CoinsRechargeAndPaymentActivity coinsRechargeAndPaymentActivity);

    void inject(EnterOtpFragment enterOtpFragment);

    void inject(PromptPopupFragment fragment);


    void inject(ActionDispatcher dispatcher);

    void inject(CheckoutPaymentFragment checkoutPaymentFragment);

    void inject(CommentReportSheet sheet);

    void inject(AppLovinRewardedInterstitialAd ad);

    void inject(FolioActivity folioActivity);


    void inject(PlayerSheetDialog dialog);

    /**
     * This is app.viewmodel.ContentViewModel; AppModule.provideFeedRepository takes
     * app.viewmodel2.ContentViewModel, a different type that has no overload here.
     */
    void inject(ContentViewModel contentViewModel);

    void inject(PlansFragment plansFragment);

    /**
     * ApsGamInterstitialAd is imported from the ads.gam package, outside the app hierarchy used by
     * the other ad wrappers.
     */
    void inject(ApsGamInterstitialAd ad);

    void inject(StoryUploadFragment fragment);

    /**
     * DownloadQueue and FileDownloader, below, also have MembersInjector helpers in app.download
     * that set their fireBaseEventUseCase field.
     */
    void inject(DownloadQueue queue);

    void inject(ReportFragment reportFragment);

    void inject(LanguageSelectionFragment languageSelectionFragment);

    void inject(SendActionWork work);

    void inject(FileDownloader downloader);

    void inject(FaqSheet sheet);

    void inject(AlertSheet alertSheet);
    void inject(FirebasePhoneAuthActivity activity);

    void inject(EpisodeListSheet sheet);

    void inject(PrimeWebFragment primeWebFragment);



    void inject(QuoteUploadFragment quoteUploadFragment);

    void inject(ShareSheet sheet);

    void inject(LoginProgressFragment loginProgressFragment);

    void inject(OnboardingComicFragment onboardingComicFragment);

    /**
     * This is app.payment.PremiumSuccessFragment, even though its import sits among the
     * com.prinelix ones.
     */
    void inject(PremiumSuccessFragment fragment);


    void inject(WalletUnlockSheet sheet);


    void inject(RewardedAdActivity rewardedAdActivity);

    void inject(ActivityExplore activityExplore);

    void inject(ShareActivity shareActivity);

    void inject(CommonBottomSheetFragment fragment);

    void inject(ComicReaderFragment fragment);

    /**
     * FeedViewModel2 is a separate type from FeedViewModel; each has its own overload, and only
     * FeedViewModel has a named alias, injectFeedViewModel.
     */
    void inject(FeedViewModel2 feedViewModel);

    // The names some callers use for the overloads above.
    default void injectRecordingViewModel(RecordingViewModel model) { inject(model); }

    /**
     * Each alias passes a parameter of the exact overload type, so the specific overload runs,
     * never the BaseFragment one.
     */
    default void injectStoryViewModel(StoryViewModel model) { inject(model); }

    default void injectFeedViewModel(FeedViewModel model) { inject(model); }

    default void injectEpisodeUploadViewModel(EpisodeUploadViewModel model) { inject(model); }

    default void injectContentViewModel(ContentViewModel model) { inject(model); }

    /**
     * An alias adds no check of its own, so calling it and the matching overload on one object
     * injects that object twice.
     */
    default void injectCommentReportSheet(CommentReportSheet sheet) { inject(sheet); }

    default void injectSupportFragment(SupportFragment fragment) { inject(fragment); }

    default void injectPasswordFragment(PasswordFragment fragment) { inject(fragment); }

    default void injectEmailEntryFragment(EmailEntryFragment fragment) { inject(fragment); }

    default void injectDownloadQueue(DownloadQueue queue) { inject(queue); }

    default void injectFileDownloader(FileDownloader downloader) { inject(downloader); }

    /**
     * inject2 and inject4 are further aliases: inject2 on a DownloadQueue does the same as
     * injectDownloadQueue, and inject4 does the same as injectFileDownloader.
     */
    default void inject2(DownloadQueue queue) { inject(queue); }

    default void inject4(FileDownloader downloader) { inject(downloader); }

    /**
     * Inside this method the argument's static type is BaseFragment, so it always reaches
     * inject(BaseFragment), even for a subtype that has its own overload; call that overload
     * directly when the specific one is needed.
     */
    default void inject2(BaseFragment fragment) { inject(fragment); }

    default void injectCountrySelectionSheet(CountrySelectionSheet sheet) { inject(sheet); }

    default void injectEnterOtpFragment(EnterOtpFragment fragment) { inject(fragment); }

    default void injectTransactionHistoryFragment(TransactionHistoryFragment fragment) { inject(fragment); }

    default void injectAgeInputFragment(AgeInputFragment fragment) { inject(fragment); }

    /**
     * setContext returns a Builder so it can be chained, and build() returns the finished
     * AppComponent.
     */
    interface Builder {
        Builder setContext(Context context);

        AppComponent build();
    }
}
