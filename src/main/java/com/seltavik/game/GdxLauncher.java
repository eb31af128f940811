/*
 * The libGDX Game that owns what every screen shares: preferences, the skin, music and sounds, the
 * coin particle effect, dialog references and the purchase manager. create() loads all of these
 * once and shows the home screen, and screens then switch through setGameScreen. Platform work
 * such as ads, toasts, web pages and analytics goes to the AndroidCall given at construction.
 * Every store callback reaches one private observer, which logs it and passes purchase and restore
 * results to whatever inAppObserver is set at that moment. purchaseManager must be set before
 * create() runs.
 */
package com.seltavik.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.dialog.DracoinsRewardDialog;
import com.seltavik.game.ev.dialog.InAppDialog;
import com.seltavik.game.ev.interfaces.AndroidCall;
import com.seltavik.game.ev.pojo.Episode;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.screen.EpisodeScreen;
import com.seltavik.game.ev.screen.LevelScreen;
import com.seltavik.game.ev.screen.LoadingScreen;
import com.seltavik.game.ev.screen.ScorecardScreen;
import com.seltavik.game.theme.screen.ExternalTriviaScreen;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.ev.screen.HomeScreen;

/**
 * The libGDX game: shared state of the screens and dialogs, the skin, music, sounds and coin
 * particles, the daily video and spin counts, and the calls out to the platform.
 */
public class GdxLauncher extends Game {

    public static final String SKIN_PATH = "skin/uiskin.json";

    /**
     * setGameScreen accepts these states and builds a new screen of the matching class for each
     * one.
     */
    public enum STATE {HOME, EPISODE, LEVELS, LOADING, EXTERNALTRIVIA, SCORECARDSCREEN}

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000, used by both daily refills.
     */
    private static final long DAY_MILLS = 86400000L;

    private AndroidCall androidCall;
    public String packageName;
    /** Notification the app was opened from (107, 108, 109), -1 for none; HomeScreen clears it. */
    public int notificationJobID;
    /** Set by AndroidLauncher right after construction, installed in create(). */
    public PurchaseManager purchaseManager;
    /** Hears the store's answers to the purchase or restore under way (EvCommon.executeInApp). */
    public PurchaseObserver inAppObserver;

    public Preferences preferences;
    public Skin skinGame;
    public ParticleEffect dracoinFallParticleEffect;
    /**
     * Both are read in create(). A missing preference counts as enabled, so only the stored
     * disable value turns music or sounds off.
     */
    public boolean playMusic, playSounds;

    public Episode episode;
    public int episodeNumber;
    public boolean levelCleared, unlockedNextEpisode, viewAdfreeAlert, pause;

    public Dialog faqDialog, getInTouchDialog, spinWheelDialog, appRateDialog, eduBankDetailDialog;
    public InAppDialog inAppDialog;
    public DracoinsRewardDialog rewardDialog;
    /** Built by ThemeLauncher.loadDataFromManager. */
    public Drawable pixmapTranslucentGreyBgDrawable;

    private Music gameMusic, gamePlayMusic;
    private Sound popSound, coinReduceSound, timerSound, displayTriviaSound, rightAnswerSound,
            wrongAnswerSound, stickerNegativeSound, starBustSound;
    /**
     * The visibility last sent to the platform. It starts false, matching no banner, and lets
     * showBannerAd skip the calls HomeScreen repeats every frame.
     */
    private boolean bannerShown;

    public GdxLauncher(AndroidCall androidCall, String packageName, int notificationJobId) {
        this.androidCall = androidCall;
        this.packageName = packageName;
        this.notificationJobID = notificationJobId;
    }

    @Override
    public void create() {
        preferences = Gdx.app.getPreferences(EvVariable.GAME_PREFERENCE);
        // With MUSIC_STATUS never stored, the default MUSIC_ENABLE is not equal to MUSIC_DISABLE,
        // so playMusic is true.
        playMusic = !EvVariable.MUSIC_DISABLE.equals(preferences.getString(EvVariable.MUSIC_STATUS, EvVariable.MUSIC_ENABLE));
        playSounds = !EvVariable.SOUND_DISABLE.equals(preferences.getString(EvVariable.SOUND_STATUS, EvVariable.SOUND_ENABLE));

        // The first use creates each database from its script; later starts open the stored file.
        StaticObjectProvider.getInstance();
        GameDbProvider.getInstance();
        UserDBProvider.getInstance();

        // Screens and dialogs reach this skin through skinGame; dispose() frees it.
        skinGame = new Skin(Gdx.files.internal(SKIN_PATH));

        gameMusic = Gdx.audio.newMusic(Gdx.files.internal("Music/game_music.wav"));
        // Looping means each track plays until the matching stop method is called.
        gameMusic.setLooping(true);
        gamePlayMusic = Gdx.audio.newMusic(Gdx.files.internal("Music/game_play_music.wav"));
        gamePlayMusic.setLooping(true);
        popSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/pop_click.wav"));
        coinReduceSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/coin_reduce.wav"));
        timerSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/timer_tick.wav"));
        displayTriviaSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/display_trivia.wav"));
        rightAnswerSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/right_answer.wav"));
        wrongAnswerSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/wrong_answer.wav"));
        stickerNegativeSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/sticker_negative.wav"));
        starBustSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/star_burst.wav"));

        // Coins fall from the top centre across the screen (the file is laid out for 720 wide);
        // nothing falls until a dialog calls start().
        dracoinFallParticleEffect = new ParticleEffect();
        dracoinFallParticleEffect.load(Gdx.files.internal(EvVariable.PARTICLES_COMPONENT_PATH + EvVariable.REWARD_DIALOG_PARTICLE),
                Gdx.files.internal(EvVariable.PARTICLES_COMPONENT_PATH));
        // Scales the effect to the screen width: a 1080-wide screen gives 1080 / 720 = 1.5, and a
        // 720-wide screen keeps the file's size.
        dracoinFallParticleEffect.scaleEffect(Gdx.graphics.getWidth() / 720f);
        dracoinFallParticleEffect.setPosition(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight());
        dracoinFallParticleEffect.allowCompletion();

        PurchaseManagerConfig config = new PurchaseManagerConfig();
        // The four coin packs are consumables, so each can be bought again and again; the
        // remove-ads offer is an entitlement, owned once and restorable.
        for (String sku : new String[]{EvVariable.PURCHASE_STARTER_PACK, EvVariable.PURCHASE_MEGA_PACK,
                EvVariable.PURCHASE_GRAND_PACK, EvVariable.PURCHASE_JUMBO_PACK}) {
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(sku));
        }
        config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier("com.seltavik.game.removeads"));
        // purchaseObserver is a field initializer, so it already exists when the constructor
        // finishes. The true argument asks the manager to fetch offer information during install.
        purchaseManager.install(purchaseObserver, config, true);

        setScreen(new HomeScreen(this));
    }

    /**
     * Switches to the screen of the given state; EvActions.setScreenEndAction calls it at the end
     * of a screen's exit. The banner belongs to the home screen, which shows it again itself.
     */
    public void setGameScreen(STATE state) {
        showBannerAd(false, false);
        // Every call builds a new screen object. Game.setScreen hides the old screen but does not
        // dispose it.
        switch (state) {
            case HOME:
                setScreen(new HomeScreen(this));
                break;
            case EPISODE:
                setScreen(new EpisodeScreen(this));
                break;
            case LEVELS:
                setScreen(new LevelScreen(this));
                break;
            case LOADING:
                setScreen(new LoadingScreen(this));
                break;
            case EXTERNALTRIVIA:
                setScreen(new ExternalTriviaScreen(this));
                break;
            case SCORECARDSCREEN:
                setScreen(new ScorecardScreen(this));
                break;
            default:
                break;
        }
    }

    /**
     * Each callback logs first and forwards only when inAppObserver is set; with none set, the
     * store's answer is only logged.
     */
    private final PurchaseObserver purchaseObserver = new PurchaseObserver() {
        @Override
        public void handleInstall() {
            Gdx.app.log(EvVariable.LOG_INAPP_TAG, "installed " + purchaseManager.storeName());
        }

        @Override
        public void handleInstallError(Throwable e) {
            Gdx.app.error(EvVariable.LOG_INAPP_TAG, "install failed", e);
        }

        @Override
        public void handleRestore(Transaction[] transactions) {
            Gdx.app.log(EvVariable.LOG_INAPP_TAG, "restored " + transactions.length);
            if (inAppObserver != null) inAppObserver.handleRestore(transactions);
        }

        @Override
        public void handleRestoreError(Throwable e) {
            Gdx.app.error(EvVariable.LOG_INAPP_TAG, "restore failed", e);
            if (inAppObserver != null) inAppObserver.handleRestoreError(e);
        }

        @Override
        public void handlePurchase(Transaction transaction) {
            Gdx.app.log(EvVariable.LOG_INAPP_TAG, "purchased " + transaction.getIdentifier());
            if (inAppObserver != null) inAppObserver.handlePurchase(transaction);
        }

        @Override
        public void handlePurchaseError(Throwable e) {
            Gdx.app.error(EvVariable.LOG_INAPP_TAG, "purchase failed", e);
            if (inAppObserver != null) inAppObserver.handlePurchaseError(e);
        }

        @Override
        public void handlePurchaseCanceled() {
            Gdx.app.log(EvVariable.LOG_INAPP_TAG, "purchase cancelled");
            if (inAppObserver != null) inAppObserver.handlePurchaseCanceled();
        }
    };

    /** Refills the three daily videos once a day has passed since the last refill. */
    public void updateVideoAdAvailability() {
        // Elapsed time since the last refill. With no stored time the default 0 makes the gap
        // huge, so the first call refills. If the last refill was at t, a call at t + 86400001
        // resets the count to 3, while a call at exactly t + 86400000 does not, because the test
        // is strict. The count is set to 3, not added to.
        if (System.currentTimeMillis() - preferences.getLong(EvVariable.VIDEO_AD_MILLS, 0) > DAY_MILLS) {
            preferences.putInteger(EvVariable.VIDEO_AD_AVAILABLE_COUNT, 3);
            preferences.putLong(EvVariable.VIDEO_AD_MILLS, System.currentTimeMillis()).flush();
        }
    }

    /** Refills the one daily spin once a day has passed since the last refill. */
    public void resetSpinAvailability() {
        // Works like the video refill: after more than a day the count is set back to 1, and the
        // time is stored and flushed.
        if (System.currentTimeMillis() - preferences.getLong(EvVariable.SPIN_WHEEL_LAST_DISPATCH_MILLS, 0) > DAY_MILLS) {
            preferences.putInteger(EvVariable.SPIN_DAILY_COUNT, 1);
            preferences.putLong(EvVariable.SPIN_WHEEL_LAST_DISPATCH_MILLS, System.currentTimeMillis()).flush();
        }
    }

    /**
     * Called every frame by HomeScreen: only a change of the flag or a new-ad request reaches the
     * platform, and ad-free users never get a banner.
     */
    public void showBannerAd(boolean show, boolean newAdRequest) {
        // Ad-free always wins, so a show request from an ad-free user behaves as a hide.
        show = show && !preferences.getBoolean(EvVariable.AD_FREE, false);
        // With the banner hidden and show true, the platform is called. A following frame with
        // show true and no new request calls nothing. show true with newAdRequest true calls again
        // to load a fresh ad. show false while already hidden calls nothing.
        if (show != bannerShown || (show && newAdRequest)) {
            bannerShown = show;
            androidCall.showBannerAd(show, newAdRequest);
        }
    }

    /**
     * True when an interstitial was queued (the screen then hears interstitialClosed); false, and
     * nothing shown, for ad-free users. The flag tells whether the score card asks.
     */
    public boolean showInterstitialAd(AbstractScreen screen, boolean fromScorecard) {
        // Ad-free users never reach the platform here. Otherwise the screen's simple class name
        // goes along with the request.
        if (preferences.getBoolean(EvVariable.AD_FREE, false)) {
            return false;
        }
        return androidCall.getInterstitialAd(screen, screen.getClass().getSimpleName());
    }

    public void callVideoAdDialog(AbstractScreen screen) {
        androidCall.showVideoAd(screen);
    }

    public void setAppAdFree() {
        // Hiding afterwards sets bannerShown to false and removes any banner already on screen.
        androidCall.removeAds(true);
        showBannerAd(false, false);
    }

    public boolean checkInternet(String msg, boolean showToast) {
        return androidCall.isNetConnected(msg, showToast);
    }

    public void callWebPageView(String url) {
        androidCall.callWebView(url);
    }

    public void openAppUsingPkgID(String pkgId) {
        androidCall.openAppUsingPkgID(pkgId);
    }

    public void showTrailerPage() {
        androidCall.showTrailerPage();
    }

    public void submitFeedbackMail() {
        androidCall.submitFeedbackMail();
    }

    public void postOnFb() {
        androidCall.postOnFb();
    }

    public void openNativeStoreForRate() {
        androidCall.openNativeStoreForRate();
    }

    public void showToast(String text) {
        androidCall.showToast(text);
    }

    public void callExitDialog() {
        androidCall.callExitDialog();
    }

    public void setEvent(String eventName) {
        androidCall.setEvent(eventName);
    }

    public void setEventWithParam(String eventKey, String eventValue) {
        androidCall.setEventWithParam(eventKey, eventValue);
    }

    public void cancelNotification(int jobId, int notificationId) {
        androidCall.cancelNotification(jobId, notificationId);
    }

    public void startGameMusic() {
        // The isPlaying check means repeated calls, for example on each screen change, leave a
        // track that is already playing alone.
        if (playMusic && !gameMusic.isPlaying()) {
            gameMusic.play();
        }
    }

    public void stopGameMusic() {
        // Stops whatever playMusic says, so turning music off and calling this silences a track
        // that is already playing.
        gameMusic.stop();
    }

    public void starGamePlayMusic() {
        if (playMusic && !gamePlayMusic.isPlaying()) {
            gamePlayMusic.play();
        }
    }

    public void stopGamePlayMusic() {
        gamePlayMusic.stop();
    }

    private void playSound(Sound sound) {
        if (playSounds) {
            // Every effect plays at half volume; with playSounds false, all the sound methods
            // below do nothing.
            sound.play(.5f);
        }
    }

    public void popSoundClicked() {
        playSound(popSound);
    }

    public void coinReduceSound() {
        playSound(coinReduceSound);
    }

    public void timerSound() {
        playSound(timerSound);
    }

    public void displayTriviaSound() {
        playSound(displayTriviaSound);
    }

    public void rightAnswerSound() {
        playSound(rightAnswerSound);
    }

    public void wrongAnswerSound() {
        playSound(wrongAnswerSound);
    }

    public void stickerNegativeSound() {
        playSound(stickerNegativeSound);
    }

    public void starBustSound() {
        playSound(starBustSound);
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen first; the loop then frees the eight sounds loaded
        // in create().
        super.dispose();
        purchaseManager.dispose();
        skinGame.dispose();
        dracoinFallParticleEffect.dispose();
        gameMusic.dispose();
        gamePlayMusic.dispose();
        for (Sound sound : new Sound[]{popSound, coinReduceSound, timerSound, displayTriviaSound,
                rightAnswerSound, wrongAnswerSound, stickerNegativeSound, starBustSound}) {
            sound.dispose();
        }
    }
}
