/*
 * Hosts the libGDX game inside an Android activity and answers the game's platform calls declared
 * by AndroidCall: ads, toasts, store and mail intents, analytics, storage permissions and
 * scheduled notifications. onCreate runs initUi and then init, because init needs the fields and
 * layout that initUi sets up. It then either CRC-checks the delivered main expansion file and
 * extracts it, or creates the downloader client stub so onStart and onResume can bind to the
 * download service. Game-side calls post message codes to the handler, which does the view and ad
 * work on the main thread. Ad outcomes go back through GdxCall to the screen last passed in, while
 * preference keys such as adFreePack, appVersion and appRateCompleted carry state across launches.
 */
package com.seltavik.game;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.android.vending.expansion.zipfile.ZipResourceFile.ZipEntryRO;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.seltavik.game.ev.interfaces.AndroidCall;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.expansion_file_handler.ZipHelper;
import com.seltavik.game.notification_handler.MJobScheduler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * Implements AndroidCall for the game, OnRequestPermissionsResultCallback for the storage and
 * network permission replies, and IDownloaderClient so the expansion downloader can report its
 * connection, state and progress.
 */
public class AndroidLauncher extends AndroidApplication implements AndroidCall,ActivityCompat.OnRequestPermissionsResultCallback, IDownloaderClient  {

	public  static int isAppRestart=0;
	private static final String LOG_TAG = "LVLDownloader";
	private static final int READ_WRITE_EXTERNAL_STORAGE_REQUEST_CODE =45;
	private DialogDismiss dialogDismiss;
	private SharedPreferences              preferences;
	private SharedPreferences.Editor       editor;
	private LinearLayout                   adViewLayout;
	private InterstitialAd                 adMobInterstitial;
	private AbstractScreen                 currentScreen;
	private RewardedVideoAd                rewardedVideoAd;
	private String toastText;
	private ProgressDialog progressDialogVideo;
	private AdView adViewBanner,adViewCustom;
	View view;
	/**
	 * Stays -1 until initUi reads the installed version code; onRequestPermissionsResult compares
	 * it with the stored appVersion preference to decide whether to extract again.
	 */
	private static int                       currentVersionCode                 = -1;
	/**
	 * Message codes for the handler; each one selects the UI action that its case performs on the
	 * main thread.
	 */
	private final int SHOW_BANNER_AD                = 1, HIDE_BANNER_AD = 2, SHOW_INTERSTITIAL = 3, SHOW_VIDEOADD = 4,
						  SHOW_TOAST = 5, SHOW_EXIT_DIALOG=7,LOAD_BANNER_AD=8;


	//Main Expansion File Extract
	private static final float SMOOTHING_FACTOR = 0.005f;
	private GdxLauncher gdxLauncher;
	/**
	 * onRewardCalled is set when a rewarded video grants its reward and reset when the video
	 * closes; showRewardedVideo marks a requested video that should play as soon as a load
	 * finishes; newAdRequest tells the SHOW_BANNER_AD case whether to fetch a fresh banner.
	 */
	private boolean onRewardCalled = false,showRewardedVideo=false,newAdRequest=false;
	private JobScheduler jobScheduler;
	private ComponentName componentName;
	/**
	 * One cached builder per job id (104, 105, 106), built on first use in setNotification and
	 * reused for every later schedule call.
	 */
	private JobInfo.Builder hourlyDracoinsBuilder=null ,dailyDracoinsBuilder=null,spinAvailabilityBuilder=null;
	/**
	 * Holds the notificationID extra of the launching intent, or -1 when the activity was not
	 * started from a notification; init passes it to GdxLauncher.
	 */
	private int notificationJobId=-1;

    /**
     * Replaces the stored intent so later getIntent calls return the newest launch intent rather
     * than the one the activity was created with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

    }
	static final Integer WRITE_EXST = 0x3;
	@Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
        isAppRestart=1;
        AnalyticsAndMemoryHandler.getInstance(this);
        AnalyticsAndMemoryHandler.setUncaughtExceptionHandler();
        if(isAppRestart == 0){
            AnalyticsAndMemoryHandler.getInstance(this);
            AnalyticsAndMemoryHandler.checkOutOfMemory(this);
            finish();
        }
        else {
            // initUi must come first: it fills preferences, editor, componentName and jobScheduler
            // and sets the content view whose containers init looks up.
            initUi();
            if(preferences.getInt("appVersion", Integer.MIN_VALUE) != currentVersionCode){
            }
            init();
            // A delivered expansion file is validated (and extracted on success); otherwise the stub
            // lets onStart and onResume connect to the download service.
            if (expansionFilesDelivered()) {
                validateXAPKZipFiles();
            } else {
                // The stub is only created when the files are missing, so onStart, onStop and
                // onResume skip connecting and disconnecting whenever the expansion file was
                // already present.
                mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, DownloaderService.class);
            }
        }
  }


  /**************
   *
   * isAndroidMAndAbove
   * To check if android Os is greater then marsh mallows
   *
   * *************/
  private boolean isAndroidMAndAbove(){
		// True from API 23 upward: LOLLIPOP_MR1 is API 22, so 22 gives false and 23 gives true;
		// runtime permission requests are needed only on those versions.
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
	}


	/**************
	 *
	 * initUi
	 * Reads preferences, sets up ads, the job scheduler and the content view
	 *
	 * ************/
  private void initUi() {
	  // Read first so onRequestPermissionsResult can later compare it with the stored appVersion.
	  currentVersionCode = getAppVersionCode();
	  preferences = getSharedPreferences("gamePreference", Context.MODE_PRIVATE);
	  editor = preferences.edit();
	  if(preferences.getInt("appVersion", Integer.MIN_VALUE) != currentVersionCode){
	  }

	  // A notification tap launches the activity with a notificationID extra; -1 is both the
	  // default and the "none" value, so the field keeps -1 when the extra is absent.
	  if(getIntent().getIntExtra("notificationID",-1) !=-1){notificationJobId = getIntent().getIntExtra("notificationID",-1);}
	 	MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

	  	// Every job scheduled by setNotification runs MJobScheduler as its service component.
	  	componentName = new ComponentName(this,MJobScheduler.class);
	  	jobScheduler = (JobScheduler)getSystemService(Context.JOB_SCHEDULER_SERVICE);

	  // The layout provides main_parent_layout for the game view and adViewLayout for the banner,
	  // both looked up in init.
	  setContentView(R.layout.activity_game_screen);
  }

  private void extractExpansionFile(){
	  // Below API 23 storage access is granted at install time, so extraction starts at once. On
	  // newer versions a missing permission sends a request instead, and
	  // onRequestPermissionsResult starts the extraction once READ_EXTERNAL_STORAGE is granted and
	  // the stored appVersion differs from the current one.
	  if(!isAndroidMAndAbove())
		  zipHelperNew();
	  else{
		  if(hasWritePermission())
			  zipHelperNew();
		  else
			  writePermissionRequested();
	  }
  }


    /**
     * Binding the downloader client here and unbinding in onStop limits the download service
     * connection to the time the activity is visible.
     */
    @Override
    protected void onStart() {
        if (null != mDownloaderClientStub) {
            mDownloaderClientStub.connect(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (null != mDownloaderClientStub) {
            mDownloaderClientStub.disconnect(this);
        }
        super.onStop();
    }

    /**
     * Records the latest downloader state reported through onDownloadStateChanged; a repeated
     * report of the same state leaves it unchanged.
     */
    private void setState(int newState) {
        if(mState!=newState){
            mState=newState;
        }
    }

	

  /**
   * Builds the game view and the ads. Banner, custom and interstitial ads are created only when
   * the adFreePack preference is false and the device is online; otherwise the banner container is
   * hidden. The rewarded video is prepared whenever the device is online, whatever adFreePack
   * holds.
   */
  private void init(){
    LinearLayout containerLayout = (LinearLayout) findViewById(R.id.main_parent_layout);
    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
    // Accelerometer input is enabled for the game, and the wakelock keeps the screen on while the
    // game view runs.
    config.useAccelerometer=true;
    config.useWakelock = true;
    gdxLauncher = new GdxLauncher(this,getApplicationContext().getPackageName(),notificationJobId);
    // Billing goes through the game object: the purchase manager is set on gdxLauncher for the
    // game code to use.
    gdxLauncher.purchaseManager = new PurchaseManagerGoogleBilling(this);
    // initializeForView returns the libGDX rendering view, which is added to a container from the
    // layout rather than used as the whole content view, leaving room for adViewLayout.
    view = initializeForView(gdxLauncher, config);
    containerLayout.addView(view);
    adViewLayout=(LinearLayout)findViewById(R.id.adViewLayout);
    adViewLayout.setGravity(Gravity.BOTTOM);
    if(!preferences.getBoolean("adFreePack",false) && isNetConnected(null,false)){
      loadBannerAdView();
      loadCustomAd();
      adMobInterstitial = new InterstitialAd(AndroidLauncher.this);
        adMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
      loadInterstitialAd();
    }
    else{
      adViewLayout.setVisibility(View.GONE);
    }

    if(isNetConnected(null,false)){
      initVideoAd();
    }
  }

  //extracts the main expansion file into the external storage folder
  public void zipHelperNew() {
	  // Unzipping runs on its own thread so the main thread stays free; the obbFileCopied flag is
	  // written from this thread through the shared editor.
	  new Thread(new Runnable() {
      public void run() {
        try {
          // Get the name from one of the APKs if available

          String zipfileNameMain = APKExpansionSupport.getAPKExpansionZipFile(getApplicationContext(), 1, 0).getAllEntries()[0].getZipFileName();
          // The name of the expansion file in the OBB folder (main.1.<package>.obb).
          String zipfileNameMainSub = new File(zipfileNameMain).getName();
          // The destination folder sits at the root of shared external storage, not in the app's
          // own directories.
          File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/TempExpansionFolder");

          // The OBB directory is made readable, writable and executable before ZipHelper opens the
          // archive by its path inside that directory.
          getObbDir().setReadable(true);
          getObbDir().setExecutable(true);
          getObbDir().setWritable(true);
          // The first entry only supplies the archive's name; the full path is rebuilt from its
          // base name inside the OBB directory.
          ZipHelper.unzip(getObbDir().getAbsolutePath()+"/"+zipfileNameMainSub,file);
		  // Success is judged only by the destination folder existing after unzip; an IOException
		  // skips the flag and is only printed.
		  if(file.exists()){
			  editor.putBoolean("obbFileCopied", true);
			  editor.apply();
			  editor.commit();
		  }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }).start();
	
  }

  //-------------------Interstitial Ad---------------------------------
  private void loadInterstitialAd(){
    // Each call starts a fresh load on the same InterstitialAd object and installs a new listener
    // on it.
    AdRequest interstitialAdRequest=new AdRequest.Builder().build();
    adMobInterstitial.loadAd(interstitialAdRequest);

    adMobInterstitial.setAdListener(new AdListener(){
      @Override
      public void onAdClosed() {
        super.onAdClosed();
        // Ad callbacks arrive on the main thread, so the screen callback is posted to the libGDX
        // thread, with true telling the game that the ad was shown and closed.
        Gdx.app.postRunnable(new Runnable() {
          public void run() {
            ((GdxCall)currentScreen).interstitialClosed(true);
          }
        });
        // Loads the next interstitial right away so the following SHOW_INTERSTITIAL can show it
        // without waiting.
        loadInterstitialAd();
      }

      @Override
      public void onAdFailedToLoad(int i)
      {
        super.onAdFailedToLoad(i);
      }
      @Override
      public void onAdLeftApplication() {
        super.onAdLeftApplication();
      }
      @Override
      public void onAdOpened() {
        super.onAdOpened();
      }

      @Override
      public void onAdLoaded()
      {
        super.onAdLoaded();
      }

    });
  }
  

	/**************
	 * 
	 * getAppVersionCode 
	 * To get current app version code
	 * 
	 * ************/
	@Override
	public int getAppVersionCode() {
		try {
			// Returns the versionCode of the installed package; a NameNotFoundException for the
			// app's own package name is turned into a RuntimeException.
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	      return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	@Override
  public String getAppPackageName(){
    return getPackageName();
  }

	/**************
	 * 
	 * setAppVersionCode 
	 * To set current app version code
	 * 
	 * ************/
	@Override
	public void setAppVersionCode(int versionCode){
		// Stored under appVersion, which onRequestPermissionsResult compares with
		// currentVersionCode; once the current code is stored, that callback no longer starts an
		// extraction.
		editor.putInt("appVersion", versionCode);
		editor.apply();
		editor.commit();
	}

	
	
	private void showInterstitialAd(){
		// Shows the ad only if it is loaded and the device is online; the listener from
		// loadInterstitialAd then reports true when the ad closes.
		if (adMobInterstitial!= null && adMobInterstitial.isLoaded() && isNetConnected(null,false)) {
			adMobInterstitial.show();
    	} else {
        // Without a ready ad, the ad object is created if needed and a load starts for next time,
        // and the screen gets false at once so the game does not wait.
        if(isNetConnected(null,false)){
          if(adMobInterstitial == null) {
            adMobInterstitial = new InterstitialAd(AndroidLauncher.this);
            adMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
          }
          loadInterstitialAd();
        }
        ((GdxCall)currentScreen).interstitialClosed(false);
			
      }
	} 


  

	/* ------------------------------RewardedVideoAD---------------------------------*/
	private void initVideoAd(){
    // The rewarded video instance is obtained here; its listener completes any deferred show
    // requested through showRewardedVideo.
    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
    rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

      @Override
      public void onRewardedVideoAdLoaded() {
        hideLoadingVideoDialog();
        // A show request made while no video was loaded (see checkVideoAdLoadingSequence) is
        // carried out here when the load completes, and the flag is cleared so the video plays
        // only once.
        if(showRewardedVideo){
          showRewardedVideo=false;
          rewardedVideoAd.show();
        }
      }

      @Override
      public void onRewardedVideoAdOpened() {


      }

      @Override
      public void onRewardedVideoStarted(){
      }

      @Override
      public void onRewardedVideoAdClosed(){
        // Starts loading the next video as soon as one closes and resets onRewardCalled for the
        // next viewing.
        showRewardedVideo = false;
        loadRewardedVideoAd();
        if(!onRewardCalled){
          onRewardCalled = false;	
        }
	     else{
          onRewardCalled = false;
        }
      }


      @Override
      public void onRewarded(final RewardItem rewardItem) {
        // The reward reaches the game on the libGDX thread through the screen last passed to
        // showVideoAd.
        onRewardCalled = true;
        Gdx.app.postRunnable(new Runnable() {
          public void run() {
            ((GdxCall)currentScreen).giveRewardToUser(true);
          }
        });
      }

      @Override
      public void onRewardedVideoAdLeftApplication() {

      }

      @Override
      public void onRewardedVideoAdFailedToLoad(int i){

        // The toast appears only when the user was waiting for this video; failed background
        // preloads stay silent.
        if(showRewardedVideo){
          showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgFeatureRequiresInternet"));
        }
        showRewardedVideo = false;
        hideLoadingVideoDialog();
      }
    });
    loadRewardedVideoAd();
  }

  private void loadRewardedVideoAd() {
    try{
      AdRequest adRequest = new AdRequest.Builder().build();
      // Exceptions from the load call are printed and swallowed, so no load is pending until the
      // next request.
      rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000002", adRequest);
    }
    catch (Exception e){
      e.printStackTrace();
    }
  }

  /*  -------------------Banner Ad ----------------------------*/
  private void loadBannerAdView(){
    // Smart banner sized to the screen width; the view is added to adViewLayout here but requests
    // no ad until refreshBannerAd runs.
    adViewBanner = new AdView(this);
    adViewBanner.setAdSize(AdSize.SMART_BANNER);

    adViewBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
    adViewBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    adViewLayout.addView(adViewBanner);
  }

  private void refreshBannerAd() {
    try {
      // A new request on each call replaces the banner being shown.
      AdRequest adRequest = new AdRequest.Builder().build();
      adViewBanner.loadAd(adRequest);
      adViewBanner.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          adViewLayout.requestLayout();
        }

        @Override
        public void onAdFailedToLoad(int i)
        {
          // A failed load hides the whole banner container; the next SHOW_BANNER_AD makes it
          // visible again.
          adViewLayout.setVisibility(View.GONE);
          super.onAdFailedToLoad(i);
        }
      });
    }
    catch (Exception e){
      e.printStackTrace();
    }
    adViewLayout.requestLayout();
  }

  private void loadCustomAd(){
    // 250 by 200 density-independent pixels; this view is loaded now but is only attached inside
    // the exit dialog, by showExitDialog.
    AdSize adsize = new AdSize(250, 200);
    adViewCustom = new AdView(this);
    adViewCustom.setAdSize(adsize);
    adViewCustom.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
    adViewCustom.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    try {
      AdRequest adRequest = new AdRequest.Builder().build();
      adViewCustom.loadAd(adRequest);
      adViewCustom.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(int i) {
          super.onAdFailedToLoad(i);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showLoadingVideoDialog(){
    progressDialogVideo = ProgressDialog.show(this, "", "Loading...", true, false);
  }

  private void hideLoadingVideoDialog(){
    // Does nothing while no loading dialog has been created.
    if(progressDialogVideo != null){
      progressDialogVideo.dismiss();
    }
  }

  @Override
  public boolean isNetConnected(String msg,boolean needToast) {
    // msg and needToast go to AnalyticsAndMemoryHandler; callers in this class pass null and false
    // for a silent check, or the msgFeatureRequiresInternet text and true to tell the user.
    return AnalyticsAndMemoryHandler.isNetConnected(this,msg,needToast);
  }

  @Override
  public void setEvent(final String eventName) {
    AnalyticsAndMemoryHandler.getInstance(this).setEvent(eventName);
  }

  @Override
  public void setEventWithParam(final String eventKey,final String eventValue) {
    AnalyticsAndMemoryHandler.getInstance(this).setEventWithParam(eventKey,eventValue);
  }

  @Override
  public void setNotification(int jobIdValue) {
    // JobScheduler is used only from API 21 on; older devices get no scheduled notifications.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      PersistableBundle persistableBundle  =  new PersistableBundle();
      switch (jobIdValue){

        // Job ids map to delays and notification ids: 104 waits 1000*60*60 = 3,600,000 ms (one
        // hour) and carries notificationID 107; 105 and 106 wait 86,400,000 ms (24 hours) and
        // carry 108 and 109. Any other id schedules nothing.
        case 104:
          if(hourlyDracoinsBuilder == null){
            hourlyDracoinsBuilder = new JobInfo.Builder(104,componentName);
            hourlyDracoinsBuilder.setMinimumLatency(1000*60*60);
            // setPersisted keeps the job across device reboots; the platform requires the
            // RECEIVE_BOOT_COMPLETED permission for this.
            hourlyDracoinsBuilder.setPersisted(true);
            persistableBundle.putInt("notificationID",107);
            hourlyDracoinsBuilder.setExtras(persistableBundle);
          }
          // Scheduling an id that is already pending replaces that job, so a repeat call restarts
          // the wait instead of adding a second job.
          jobScheduler.schedule(hourlyDracoinsBuilder.build());
        break;

        case 105:
          if(dailyDracoinsBuilder == null){
            dailyDracoinsBuilder = new JobInfo.Builder(105,componentName);
            dailyDracoinsBuilder.setMinimumLatency(1000*60*60*24);
            dailyDracoinsBuilder.setPersisted(true);
            persistableBundle.putInt("notificationID",108);
            dailyDracoinsBuilder.setExtras(persistableBundle);
          }
          jobScheduler.schedule(dailyDracoinsBuilder.build());
        break;

        case 106:
          if(spinAvailabilityBuilder == null){
            spinAvailabilityBuilder = new JobInfo.Builder(106,componentName);
            spinAvailabilityBuilder.setMinimumLatency(1000*60*60*24);
            spinAvailabilityBuilder.setPersisted(true);
            persistableBundle.putInt("notificationID",109);
            spinAvailabilityBuilder.setExtras(persistableBundle);
          }
          jobScheduler.schedule(spinAvailabilityBuilder.build());
          break;
      }
    }

  }

  //Cancel job and notification

  @Override
  public void cancelNotification(int jobId,int notificationID){
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      try {
        // Cancelling and then calling setNotification with the same id restarts the delay, so the
        // job for jobId is scheduled again after the user acts on it.
        jobScheduler.cancel(jobId);
        setNotification(jobId);

        // A notificationID of -1 means there is no posted notification to remove; any other value
        // removes the matching one from the status bar.
        if(notificationID != -1){
          NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
          notificationManager.cancel(notificationID);
        }
      }
      catch (Exception e){
        e.printStackTrace();
      }
    }
  }



  @Override
  public void postOnFb() {
    // Opens FBShareActivity only when online; otherwise isNetConnected shows the
    // msgFeatureRequiresInternet text.
    if(isNetConnected(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgFeatureRequiresInternet"), true)) {
      Intent shareFbIntent = new Intent(this, FBShareActivity.class);
      startActivity(shareFbIntent);
    }
  }

  @Override
  public void showBannerAd(boolean show , boolean isNewAdReq) {
    newAdRequest = isNewAdReq;
    // The work is posted to the handler so view changes happen on the main thread, whichever
    // thread calls this.
    if (isNetConnected(null,false) && adViewBanner != null ) {
      handler.sendEmptyMessage(show?SHOW_BANNER_AD:HIDE_BANNER_AD);
    }
    else {
      // With no banner yet but a connection, LOAD_BANNER_AD and then HIDE_BANNER_AD are queued in
      // that order: the banner is created and requested, and the container ends up hidden until a
      // later call with show set to true.
      if (adViewBanner == null && isNetConnected(null,false)){
        handler.sendEmptyMessage(LOAD_BANNER_AD);
      }
      handler.sendEmptyMessage(HIDE_BANNER_AD);
    }
  }

  @Override
  public boolean getInterstitialAd(AbstractScreen abstractScreen, String classNameFromWhichCalled) {
    // Returns true when a SHOW_INTERSTITIAL message was posted. The actual outcome reaches
    // abstractScreen later through interstitialClosed: false when no ad was ready, true after a
    // shown ad closes.
    boolean show=false;
    currentScreen = abstractScreen;
    if (isNetConnected(null,false)){
      handler.sendEmptyMessage(SHOW_INTERSTITIAL);
      show = true;
    }
    return show;
  }

  @Override
  public void showVideoAd(AbstractScreen abstractScreen) {
    currentScreen = abstractScreen;

    // Offline, the screen gets giveRewardToUser(false) at once; online,
    // checkVideoAdLoadingSequence decides on the main thread.
    if (isNetConnected(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgFeatureRequiresInternet"), true)){
      handler.sendEmptyMessage(SHOW_VIDEOADD);

    }
    else {
      ((GdxCall)currentScreen).giveRewardToUser(false);
    }
  }

  @Override
  public void showToast(String text) {
    // The text travels in the toastText field, not in the message, so the handler shows whatever
    // text is stored when it runs.
    toastText=text;
    handler.sendEmptyMessage(SHOW_TOAST);

  }

  @Override
  public void removeAds(boolean isAppPurchase) {
    // adFreePack is read by init on the next creation and by showExitDialog; ads already set up by
    // init in this session are not removed here.
    editor.putBoolean("adFreePack", isAppPurchase);
    editor.apply();
    editor.commit();
  }

	private void showToastToScreen(){
		// Uses the application context, so the toast holds no reference to the activity.
		Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
	}

	public void checkVideoAdLoadingSequence() {
		// A ready video plays at once and the stored videoAdAvailableCount drops by one, starting
		// from 3 when unset, so the first show stores 2.
		if(rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
			rewardedVideoAd.show();
			editor.putInt("videoAdAvailableCount",preferences.getInt("videoAdAvailableCount", 3)-1 );
			editor.apply();
			editor.commit();
		}
		else{
			// With no ready video, setting showRewardedVideo makes the listener play one when its
			// load finishes, while the screen gets false now; any reward arrives later through
			// onRewarded.
			if(rewardedVideoAd == null) {
				initVideoAd();
				showRewardedVideo = true;
			}
			else {
				showRewardedVideo = true;
				loadRewardedVideoAd();
			}
			((GdxCall)currentScreen).giveRewardToUser(false);
		}
	}

	@Override
	public void callExitDialog() {
		// Posted so the dialog is built on the main thread.
		handler.sendEmptyMessage(SHOW_EXIT_DIALOG);
	}
	/**
	 * open the store page to rate the app
	 */
	@Override
	public void openNativeStoreForRate(){
		if (isNetConnected(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgFeatureRequiresInternet"), true)){
      Intent rateIntent = new Intent(Intent.ACTION_VIEW);
			rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
			// checkStorePresence starts the intent itself, so a true result means the page is
			// already open. The market scheme is tried first, then the web store page, and
			// appRateCompleted is set when either one opened.
			if (!checkStorePresence(rateIntent)) {
				rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
				if (!checkStorePresence(rateIntent)) {
					Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
				}
				else{
					editor.putBoolean("appRateCompleted",true);
					editor.apply();
					editor.commit();
				}
			}
			else{
				editor.putBoolean("appRateCompleted",true);
				editor.apply();
				editor.commit();
			}
		}
	}
    @Override
    public void submitFeedbackMail(){
    if (isNetConnected(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgFeatureRequiresInternet"), true)){
      Intent email = new Intent(Intent.ACTION_SEND);
      email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
      // The subject is the APP_NAME config value with each "##" replaced by a space, so "My##Game"
      // becomes "Support/Feedback- My Game".
      email.putExtra(Intent.EXTRA_SUBJECT, "Support/Feedback- " + StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").replaceAll("##", " "));
      email.setType("message/rfc822");
      startActivity(Intent.createChooser(email, "Send Email"));
      // appRateCompleted is set as soon as the chooser is started, whether or not a mail is then
      // sent.
      editor.putBoolean("appRateCompleted",true);
      editor.apply();
      editor.commit();
    }
  }
	private boolean checkStorePresence(Intent rateIntent) {

		boolean status=false;
		try {
			// Launching is the test: ActivityNotFoundException means no app handles the intent,
			// and false lets the caller try the next one.
			startActivity(rateIntent);
			status = true;
		} catch (android.content.ActivityNotFoundException anfe) {
			status = false;
		}
		return status;
	}

	@Override
	public void openAppUsingPkgID(final String pkgId){
		try{
			// Falls back to the web store page when no app handles the market scheme.
			startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + pkgId)));
		}
		catch (android.content.ActivityNotFoundException anfe){
			startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + pkgId)));
		}

	}

	@Override
	public boolean hasWritePermission() {
		// True on every version below API 23; from API 23 only READ_EXTERNAL_STORAGE is checked,
		// not the write permission.
		return !isAndroidMAndAbove() || ActivityCompat.checkSelfPermission(AndroidLauncher.this,
				Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;
	}

	//if device is above marshmallow then request the storage permissions
	@Override
	public void requestWritePermission(DialogDismiss dialogDismiss) {

		if(isAndroidMAndAbove()){
			// Kept so onRequestPermissionsResult can notify the game's dialog once
			// READ_EXTERNAL_STORAGE is granted.
			this.dialogDismiss=dialogDismiss;
			// Inside the API 23 check this holds only on API 23 itself, where imageZipExtraction
			// is reset to false before asking.
			if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
				editor.putBoolean("imageZipExtraction", false);
				editor.apply();
				editor.commit();
			}
			writePermissionRequested();
		}
	}

	private void writePermissionRequested(){
		// Requests read and write together under code 45; the reply arrives in
		// onRequestPermissionsResult, which does not check the request code.
		if(isAndroidMAndAbove())
			ActivityCompat.requestPermissions(AndroidLauncher.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE},READ_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
	}

	@Override
	public String getExternalFilesDir(){
		// Absolute path of the app-specific external files directory (getExternalFilesDir with a
		// null type).
		return getExternalFilesDir(null).getAbsolutePath();
	}

	@Override
	public String getExternalStorageDir(){
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	//permission request callbacks
	@Override
	public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
		// An empty result array, as when the request is interrupted, does nothing. Otherwise
		// permissions and grantResults are walked as parallel arrays, and only granted entries
		// act.
		if (grantResults.length > 0) {
			for(int i=0;i<grantResults.length;i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					// A granted network-state permission continues the share flow through postOnFb
					// when online.
					if(permissions[i].equalsIgnoreCase(Manifest.permission.ACCESS_NETWORK_STATE)) {
						if (isNetConnected( StaticObjectProvider.getInstance().getAppMessageController().getValue("msgFeatureRequiresInternet"), true)) {
							postOnFb();
						}
					}
					else if(permissions[i].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)){
						// The dialog is told as soon as READ_EXTERNAL_STORAGE is granted, whatever
						// the WRITE result; the extraction that asked for it goes on.
						if(dialogDismiss!=null){
							dialogDismiss.dismiss("writeExternalStoragePermissionGranted");
						}
						// Extraction runs only when the stored appVersion differs from the
						// installed version code, for example on a fresh install, where appVersion
						// is unset and reads Integer.MIN_VALUE.
						if(((preferences.getInt("appVersion", Integer.MIN_VALUE) != currentVersionCode))) {
							zipHelperNew();
						}
					}
				}

			}
		}
	}


	@Override
	public void showTrailerPage() {
		startActivity(new Intent(this, TrailerActivity.class));
	}

	@Override
	public void callWebView(String url){
    // The URL is handed to ACTION_VIEW as given.
    Intent openWebpage = new Intent(Intent.ACTION_VIEW);
		openWebpage.setData(Uri.parse(url));
		startActivity(openWebpage);
	}

	/**
	 * Builds the exit dialog from dialog_exit with a transparent window background and reuses
	 * adViewCustom inside its adLayout.
	 */
	private void showExitDialog() {
		final Dialog dialog = new Dialog(AndroidLauncher.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_exit);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.adLayout);
		final TextView msgText = (TextView) dialog.findViewById(R.id.msgText);
		final Button yesBtn = (Button) dialog.findViewById(R.id.okButton);
		final Button noBtn = (Button) dialog.findViewById(R.id.cancelButton);
		if (adViewCustom != null) {
			// the ad may still be attached to a previously dismissed dialog
			if (adViewCustom.getParent() != null) {
				((ViewGroup) adViewCustom.getParent()).removeView(adViewCustom);
			}
			linearLayout.addView(adViewCustom);
		}
		msgText.setText(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgGameExit"));
		// The logo background shows only for ad-free users when there is no custom ad view or no
		// connection.
		if (preferences.getBoolean("adFreePack", false) && ( adViewCustom == null || !isNetConnected(null, false))) {
			linearLayout.setBackgroundResource(R.drawable.exit_ev_logo);
		}
		yesBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Yes ends the whole process at once rather than finishing the activity.
				System.exit(0);
			}
		});

		noBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Detaches the ad from this dialog. A new custom ad is loaded when online, for users
				// without the ad-free pack, so the next dialog gets a fresh one.
				linearLayout.removeAllViews();
				if (!preferences.getBoolean("adFreePack", false) && isNetConnected(null, false)) {
					loadCustomAd();
				}
				// Cancelling by back or an outside touch dismisses without this listener, leaving
				// the ad in the old layout; the parent check above handles that on the next show.
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	  /**
	   * Created while the activity is constructed on the main thread, so it handles messages on
	   * that thread's looper; every AndroidCall method here that touches views or ads goes through
	   * it.
	   */
	  @SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case SHOW_BANNER_AD:
						adViewLayout.setVisibility(View.VISIBLE);
						// newAdRequest was set by the showBannerAd call that posted this message;
						// when it is false, the current banner is only revealed.
						if(newAdRequest){

							refreshBannerAd();
						}
						break;
					case HIDE_BANNER_AD:
						adViewLayout.setVisibility(View.GONE);
						break;
					case SHOW_INTERSTITIAL:
						showInterstitialAd();
						break;
					case SHOW_VIDEOADD:
						checkVideoAdLoadingSequence();
						break;
					case SHOW_TOAST: 
						showToastToScreen();
						break;
					case SHOW_EXIT_DIALOG:
						showExitDialog();
						break;
					// Creates the banner view and starts its first request; showBannerAd posts
					// this only when no banner exists yet.
					case LOAD_BANNER_AD:
						loadBannerAdView();
						refreshBannerAd();
						break;
					default:
						break;
				}
			}
		};
		
	
	
	 /**
	  * True only if every file in xAPKS exists in the expansion location with exactly the declared
	  * size; a single missing or mis-sized file gives false.
	  */
	 boolean expansionFilesDelivered() {
	       for (XAPKFile xf : xAPKS) {
	           String fileName = Helpers.getExpansionAPKFileName(this, xf.mIsMain, xf.mFileVersion);
	           if (!Helpers.doesFileExist(this, fileName, xf.mFileSize, false))
	               return false;
	       }
	       return true;
	   }

	    /**
	     * Describes one expected expansion file: main or patch, the app version it belongs to, and
	     * its exact length in bytes.
	     */
	    private static class XAPKFile {
	        public final boolean mIsMain;
	        public final int mFileVersion;
	        public final long mFileSize;

	        XAPKFile(boolean isMain, int fileVersion, long fileSize) {
	            mIsMain = isMain;
	            mFileVersion = fileVersion;
	            mFileSize = fileSize;
	        }
	    }

	    /**
	     * One main expansion file, version 1, of 68,579,722 bytes; if the uploaded file changes,
	     * these values must change too, or expansionFilesDelivered and the validation fail.
	     */
	    private static final XAPKFile[] xAPKS = {
	        new XAPKFile(
	                true, // true signifies a main file
	                1, // the version of the APK that the file was uploaded
	                   // against
	                68579722 // the length of the file in bytes
	                ),

	    };

	    /**
	     * Verifies the expansion files on an AsyncTask background thread and, when every check
	     * passes, calls extractExpansionFile on the main thread from onPostExecute.
	     */
	    void validateXAPKZipFiles() {
	        AsyncTask<Object, DownloadProgressInfo, Boolean> validationTask = new AsyncTask<Object, DownloadProgressInfo, Boolean>() {

	            @Override
	            protected void onPreExecute() {
	                super.onPreExecute();
	            }

	            @Override
	            protected Boolean doInBackground(Object... params) {
	                for (XAPKFile xf : xAPKS) {
	                    String fileName = Helpers.getExpansionAPKFileName(AndroidLauncher.this, xf.mIsMain, xf.mFileVersion);
	                    if (!Helpers.doesFileExist(AndroidLauncher.this, fileName, xf.mFileSize, false))
	                        return false;
	                    // generateSaveFileName turns the bare name into the full path where the
	                    // downloader stores the file, which ZipResourceFile then opens.
	                    fileName = Helpers.generateSaveFileName(AndroidLauncher.this, fileName);
	                    ZipResourceFile zrf;
	                    // Reusable buffer of 1024*256 = 262,144 bytes, the most read in one step.
	                    byte[] buf = new byte[1024 * 256];
	                    try {
	                        zrf = new ZipResourceFile(fileName);
	                        ZipEntryRO[] entries = zrf.getAllEntries();
	                        /**
	                         * First calculate the total compressed length
	                         */
	                        long totalCompressedLength = 0;
	                        // The sum of compressed sizes is the total that progress is reported
	                        // against.
	                        for (ZipEntryRO entry : entries) {
	                            totalCompressedLength += entry.mCompressedLength;
	                        }
	                        float averageVerifySpeed = 0;
	                        long totalBytesRemaining = totalCompressedLength;
	                        long timeRemaining;
	                        /**
	                         * Then calculate a CRC for every file in the
	                         * Zip file, comparing it to what is stored in
	                         * the Zip directory. Note that for compressed
	                         * Zip files we must go through the uncompressed
	                         * data.
	                         */
	                        for (ZipEntryRO entry : entries) {
	                            // Entries whose stored CRC is -1 are skipped.
	                            if (-1 != entry.mCRC32) {
	                                long length = entry.mUncompressedLength;
	                                CRC32 crc = new CRC32();
	                                DataInputStream dis = null;
	                                try {
	                                    dis = new DataInputStream(
	                                            zrf.getInputStream(entry.mFileName));

	                                    long startTime = SystemClock.uptimeMillis();
	                                    while (length > 0) {
	                                        // Reads at most one buffer at a time: an entry of
	                                        // 600,000 bytes is read as 262,144, 262,144 and 75,712
	                                        // bytes.
	                                        int seek = (int) (length > buf.length ? buf.length : length);
	                                        dis.readFully(buf, 0, seek);
	                                        crc.update(buf, 0, seek);
	                                        length -= seek;
	                                        long currentTime = SystemClock.uptimeMillis();
	                                        long timePassed = currentTime - startTime;
	                                        // A chunk read within the same millisecond skips the
	                                        // speed and progress update, which avoids a division
	                                        // by zero.
	                                        if (timePassed > 0) {
	                                            float currentSpeedSample = (float) seek
	                                                    / (float) timePassed;
	                                            if (0 != averageVerifySpeed) {
	                                                // Exponential smoothing: the first sample is taken
	                                                // as it is, and later ones weigh 0.005. With an
	                                                // average of 100 bytes/ms and a new sample of 200,
	                                                // the average becomes 0.005*200 + 0.995*100 = 100.5.
	                                                averageVerifySpeed = SMOOTHING_FACTOR
	                                                        * currentSpeedSample
	                                                        + (1 - SMOOTHING_FACTOR)
	                                                        * averageVerifySpeed;
	                                            } else {
	                                                averageVerifySpeed = currentSpeedSample;
	                                            }
	                                            totalBytesRemaining -= seek;
	                                            // Remaining bytes divided by bytes per millisecond
	                                            // gives a time in milliseconds.
	                                            timeRemaining = (long) (totalBytesRemaining / averageVerifySpeed);
	                                            this.publishProgress(new DownloadProgressInfo(
	                                                    totalCompressedLength,
	                                                    totalCompressedLength
	                                                            - totalBytesRemaining,
	                                                    timeRemaining,
	                                                    averageVerifySpeed));
	                                        }
	                                        // Resetting startTime makes each speed sample cover
	                                        // only the last chunk.
	                                        startTime = currentTime;
	                                        // onDestroy sets mCancelValidation, which stops the
	                                        // loop between chunks with a false result.
	                                        if (mCancelValidation)
	                                            return false;
	                                    }
	                                    // A CRC mismatch fails the whole validation, so nothing is
	                                    // extracted.
	                                    if (crc.getValue() != entry.mCRC32) {
	                                        Log.e("LVLDL",
	                                                "CRC does not match for entry: "
	                                                        + entry.mFileName);
	                                        Log.e("LVLDL",
	                                                "In file: " + entry.getZipFileName());
	                                        return false;
	                                    }
	                                } finally {
	                                    if (null != dis) {
	                                        dis.close();
	                                    }
	                                }
	                            }
	                        }

	                    } catch (IOException e) {
	                        e.printStackTrace();
	                        return false;
	                    }
	                }
	                return true;
	            }

	            @Override
	            protected void onProgressUpdate(DownloadProgressInfo... values) {
	                // Progress goes to onDownloadProgress on the main thread; that method has an
	                // empty body.
	                onDownloadProgress(values[0]);

	                super.onProgressUpdate(values);
	            }

	            @Override
	            protected void onPostExecute(Boolean result) {
	                // Extraction starts only after a true result; false or an IOException leaves
	                // the files untouched.
	                if (result) {
	                    extractExpansionFile();
	                }
	                super.onPostExecute(result);
	            }

	        };

	        validationTask.execute(new Object());
	    }

	    @Override
		public void onServiceConnected(Messenger m) {
			 // Wraps the service messenger in a proxy and sends it the client's own messenger so
			 // the service can report state and progress back.
			 mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
		        mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
		}

		

	    @Override
	    public void onDownloadStateChanged(int newState) {
	        setState(newState);
	        switch (newState) {

	        // A finished download goes through the same CRC validation and extraction as files
	        // found at startup.
	        case STATE_COMPLETED:
	            validateXAPKZipFiles();
	            break;

	        default:
	            break;
	        }
	    }

		@Override
		public void onDownloadProgress(DownloadProgressInfo progress) {
			
		}

		private IDownloaderService mRemoteService;
		/**
		 * Non-null only when onCreate found the expansion files missing.
		 */
		private IStub mDownloaderClientStub;
		private int mState;
		/**
		 * Written on the main thread in onDestroy and read by the validation background thread.
		 */
		private boolean mCancelValidation;
		private boolean mStatePaused;

		 @Override
		    protected void onResume() {
		        // Bind to the downloader service
		        if (null != mDownloaderClientStub) {
		            // Connects again on resume; the stub was already connected in onStart as well.
		            mDownloaderClientStub.connect(AndroidLauncher.this);
		        }
		        super.onResume();
				System.out.println("Android launcher has been resumed");
		    }

		    @Override
		    protected void onPause() {
		     
		        super.onPause();
		    }

		   

		   

		    @Override
		    protected void onDestroy() {
		        // Asks a running validation to stop at its next chunk.
		        mCancelValidation = true;
		        super.onDestroy();
		    }
	
}
