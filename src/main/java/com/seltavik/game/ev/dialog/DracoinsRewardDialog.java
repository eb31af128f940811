/*
 * Builds a reward dialog where the player collects an hourly bonus of 10 and a daily bonus of 30,
 * opens the spin wheel, watches a video ad or buys coins. The constructor loads the textures, lays
 * out the buttons and starts two countdowns that read the last claim times from launcher
 * preferences. Every button carries a name, and one shared click listener switches on that name to
 * pick the action. A claim writes the new timestamp, credits the balance through the user
 * controller, refreshes the balance label and restarts the matching countdown. The spin wheel
 * dialog reports back through dismiss(String), and finish/remove/dispose stop the timers and
 * release the textures.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.Timer;
import com.seltavik.game.ev.utility.UserDBProvider;

public class DracoinsRewardDialog extends AbstractDialog implements DialogDismiss
{
	private Texture bgTexture,hourlyDracoinBgTexture,dailyDracoinBgTexture,buyDracoinBgTexture,watchVideoBgTexture,spinBgTexture,inappDracoinBgTexture;
	private Stage stage;
	private AbstractScreen screen;
	private Label dracLabel,hourlyDracoinsTextLabel,dailyDracoinsTextLabel;
	private GdxLauncher launcher;
	private DialogDismiss dialogDismiss;
	/**
	 * Hourly and daily timers are created lazily and reused, spinTimer is replaced on each spin;
	 * all three are stopped and nulled in dispose.
	 */
	private Timer hourlyTimer,dailyTimer,spinTimer;
	/**
	 * Seconds left before the next claim, shared between the start methods that set them and the
	 * timer tasks that count them down.
	 */
	private long remainingHourlyTimeInSeconds,remainingDailyTimeInSeconds;
	/**
	 * -1 means the dialog was opened without a notification, so no claim runs automatically.
	 */
	private int notificationID=-1;

	public DracoinsRewardDialog(GdxLauncher launcher,AbstractScreen screen,Stage stage,DialogDismiss dialogDismiss,int notificationID)
	{
		super(launcher.skinGame);
		this.launcher=launcher;
		this.dialogDismiss=dialogDismiss;
		this.stage=stage;
		this.screen=screen;
		this.notificationID=notificationID;
		// The order matters: textures must exist before layout, and layout creates the countdown
		// labels that the timers then write to.
		loadAssets();
		initializeAssets();
		postAssetLoading();
	}

	protected void loadAssets()
	{
		assetManager.load("Standard_component/GET DRACOIN/"+ StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoinbg"), Texture.class);
		assetManager.load("Standard_component/GET DRACOIN/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoinbuydracoinsbg"), Texture.class);
		assetManager.load("Standard_component/GET DRACOIN/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoindailycollectdracoinsbg"), Texture.class);
		assetManager.load("Standard_component/GET DRACOIN/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoinwatchvideodracoinsbg"), Texture.class);
		assetManager.load("Standard_component/GET DRACOIN/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoinhourlycollectdracoinsbg"), Texture.class);
		assetManager.load("Standard_component/GET DRACOIN/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoinspinwheeldracoinsbg"), Texture.class);
		assetManager.load("Standard_component/INAPP/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("inappdracoinsbg"), Texture.class);
		// Blocks until every queued texture is loaded, so the get calls in initializeAssets can
		// find them; each key here must match the key used there.
		assetManager.finishLoading();
	}

	protected void initializeAssets()
	{
		bgTexture=assetManager.get("Standard_component/GET DRACOIN/"+ StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoinbg"), Texture.class);
		bgTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

		buyDracoinBgTexture=assetManager.get("Standard_component/GET DRACOIN/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoinbuydracoinsbg"), Texture.class);
		buyDracoinBgTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

		dailyDracoinBgTexture=assetManager.get("Standard_component/GET DRACOIN/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoindailycollectdracoinsbg"), Texture.class);
		dailyDracoinBgTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

		watchVideoBgTexture=assetManager.get("Standard_component/GET DRACOIN/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoinwatchvideodracoinsbg"), Texture.class);
		watchVideoBgTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

		hourlyDracoinBgTexture=assetManager.get("Standard_component/GET DRACOIN/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoinhourlycollectdracoinsbg"), Texture.class);
		hourlyDracoinBgTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

		spinBgTexture=assetManager.get("Standard_component/GET DRACOIN/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("getdracoinspinwheeldracoinsbg"), Texture.class);
		spinBgTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

		inappDracoinBgTexture=assetManager.get("Standard_component/INAPP/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("inappdracoinsbg"), Texture.class);
		inappDracoinBgTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
	}

	protected void postAssetLoading()
	{
		setBackground(new Image(bgTexture).getDrawable());
		EvWidget.getInstance().AddActorToTable(this.getContentTable(), this.getContainerTable());
		startHourlyTimer();
		startDailyTimer();
		// A notification ID runs the matching claim at once, after the labels and timers exist, so
		// the player does not need to tap.
		if(notificationID!=-1)
			startNotificationAction(notificationID);
	}

	private Table getContainerTable()
	{
		Table containerTable=new Table();
		// Top row holds the balance button; below it the left column holds spin and video buttons
		// and the right column holds hourly, daily and buy buttons.
		containerTable.top();

		Table leftSubContainerTable=new Table();
		leftSubContainerTable.left();
		Table rightSubContainerTable=new Table();
		rightSubContainerTable.center();

		Table hourlyDracoinsTextLabelTable=new Table();
		hourlyDracoinsTextLabelTable.top();
		Table dailyDracoinsTextLabelTable=new Table();
		dailyDracoinsTextLabelTable.top();
		Table buyDracoinsTextLabelTable=new Table();
		buyDracoinsTextLabelTable.top();
		Table spinWheelTextLabelTable=new Table();
		spinWheelTextLabelTable.top();
		Table watchVideoTextLabelTable=new Table();
		watchVideoTextLabelTable.top();

		// Kept in a field so the hourly countdown and claim code can rewrite it; starts as a
		// placeholder until startHourlyTimer runs.
		hourlyDracoinsTextLabel=EvWidget.getInstance().createTextlabel(skin,"00:00","arialblack",Color.WHITE,0.30f,Align.top);
		Label hourlyDracoinsTextHeaderLabel=EvWidget.getInstance().createTextlabel(skin,"Hourly Dracoins","arialblack",Color.WHITE,0.24f,Align.center);

		dailyDracoinsTextLabel=EvWidget.getInstance().createTextlabel(skin,"00:00:00","arialblack",Color.WHITE,0.30f,Align.top);
		Label dailyDracoinsTextHeaderLabel=EvWidget.getInstance().createTextlabel(skin,"Daily Dracoins","arialblack",Color.WHITE,0.24f,Align.center);

		Label buyDracoinsTextLabel=EvWidget.getInstance().createTextlabel(skin,"Buy\nDracoins","arialblack",Color.WHITE,0.30f,Align.top);

		Label spinWheelTextLabel=EvWidget.getInstance().createTextlabel(skin,"","arialblack",Color.WHITE,0.30f,Align.top);

		Label watchVideoTextLabel=EvWidget.getInstance().createTextlabel(skin,"Watch\nVideo Ad","arialblack",Color.WHITE,0.30f,Align.top);

		EvWidget.getInstance().AddActorToTable(hourlyDracoinsTextLabelTable, hourlyDracoinsTextLabel, 2.55f, 33, EvCommon.getInstance().getPropotionateHeight(45), 0, 0, 0, Align.top);
		hourlyDracoinsTextLabelTable.row();
		EvWidget.getInstance().AddActorToTable(hourlyDracoinsTextLabelTable, hourlyDracoinsTextHeaderLabel, Align.center, 2.55f,27);

		EvWidget.getInstance().AddActorToTable(dailyDracoinsTextLabelTable, dailyDracoinsTextLabel, 2.55f, 33, EvCommon.getInstance().getPropotionateHeight(45), 0, 0, 0, Align.top);
		dailyDracoinsTextLabelTable.row();
		EvWidget.getInstance().AddActorToTable(dailyDracoinsTextLabelTable, dailyDracoinsTextHeaderLabel, Align.center, 2.55f,27);

		EvWidget.getInstance().AddActorToTable(buyDracoinsTextLabelTable, buyDracoinsTextLabel, 2.55f, 27, EvCommon.getInstance().getPropotionateHeight(45), 0, 0, 0, Align.top);

		EvWidget.getInstance().AddActorToTable(spinWheelTextLabelTable, spinWheelTextLabel, 2.55f, 27, EvCommon.getInstance().getPropotionateHeight(55), 0, 0, 0, Align.top);

		EvWidget.getInstance().AddActorToTable(watchVideoTextLabelTable, watchVideoTextLabel, 2.55f, 27, EvCommon.getInstance().getPropotionateHeight(55), 0, 0, 0, Align.top);

		// The name passed to createButton is the key the shared clickListener switches on, so
		// renaming it here breaks that case.
		EvWidget.getInstance().AddActorToTable(leftSubContainerTable, EvWidget.getInstance().createButton(skin, new Image(spinBgTexture), spinWheelTextLabelTable, Align.top,"spinRewardClick",clickListener), Align.left, 2f, 3.8f);
		leftSubContainerTable.row();
		EvWidget.getInstance().AddActorToTable(leftSubContainerTable, EvWidget.getInstance().createButton(skin, new Image(watchVideoBgTexture), watchVideoTextLabelTable, Align.top,"watchVideoRewardClick",clickListener), Align.left, 2f, 3.8f);

		Button hourlyDracoinsLayoutButton=EvWidget.getInstance().createButton(skin, new Image(hourlyDracoinBgTexture), hourlyDracoinsTextLabelTable, Align.top,"hourlyDracoinsRewardClick",clickListener);
		EvWidget.getInstance().AddActorToTable(rightSubContainerTable, hourlyDracoinsLayoutButton, 2.55f, 5);
		rightSubContainerTable.row();
		Button dailyDracoinsLayoutButton=EvWidget.getInstance().createButton(skin, new Image(dailyDracoinBgTexture), dailyDracoinsTextLabelTable, Align.top,"dailyDracoinsRewardClick",clickListener);
		EvWidget.getInstance().AddActorToTable(rightSubContainerTable, dailyDracoinsLayoutButton , 2.55f, 5);
		rightSubContainerTable.row();
		EvWidget.getInstance().AddActorToTable(rightSubContainerTable, EvWidget.getInstance().createButton(skin, new Image(buyDracoinBgTexture), buyDracoinsTextLabelTable, Align.top,"buyDracoinsRewardClick",clickListener),2.55f, 5);

		EvWidget.getInstance().AddActorToTable(containerTable, getDracoinButtonWithLabel(),3.4f,15, EvCommon.getInstance().getPropotionateHeight(30), 0, 0, 0, Align.top, 2);
		containerTable.row();

		EvWidget.getInstance().AddActorToTable(containerTable, leftSubContainerTable,Align.left, 1.6667f, 1.4f);
		EvWidget.getInstance().AddActorToTable(containerTable, rightSubContainerTable, Align.right, 2.5f,1.4f);

		return containerTable;
	}

	private Table getDracoinButtonWithLabel()
	{
		Table container=new Table();
		EvWidget.getInstance().AddActorToTable(container, getDracoinsButton(), 3.4f, 15);
		return container;
	}

	private Button getDracoinsButton()
	{
		// Shows the balance read when the dialog is built; later changes reach it only through
		// updateDracoinsBalance or the purchase callback.
		dracLabel=EvWidget.getInstance().createTextlabel(skin, ""+UserDBProvider.getInstance().getUserController().getDracoinsBalance(), "broshkNormal", Color.WHITE,0.5f, Align.right);
		Table tableLabel=new Table();
		EvWidget.getInstance().AddActorToTable(tableLabel, dracLabel, EvConstant.SCREEN_GRAPHICS_HEIGHT/80.0f,0,0,EvConstant.SCREEN_GRAPHICS_HEIGHT/80.0f);
		Button button=EvWidget.getInstance().createButton(skin,new Image(inappDracoinBgTexture), tableLabel);

		button.row();
		return button;
	}

	private void startHourlyTimer()
	{
		// A missing timestamp defaults to 0, so the elapsed time equals the current epoch millis
		// and the first claim is always open; the test is strict, so exactly one hour still counts
		// down from 0.
		if(System.currentTimeMillis()-launcher.preferences.getLong("hourlyLastDispatchMills",0)>3600000L)
		{
			hourlyDracoinsTextLabel.setText("Collect 10");
		}
		else
		{
			// Example: last claim 1,000,000 ms ago gives (3600000-1000000)/1000 = 2600 seconds,
			// which the task shows as "43:20".
			remainingHourlyTimeInSeconds=(3600000L-(System.currentTimeMillis()-launcher.preferences.getLong("hourlyLastDispatchMills",0)))/1000;
			// A timer left from an earlier countdown is resumed rather than rescheduled, and its
			// task picks up the new remaining value set just above.
			if(hourlyTimer!=null)
				hourlyTimer.start();
			else
			{
				hourlyTimer=new Timer();
				hourlyTimer.scheduleTask(new Timer.Task()
				{
					@Override
					public void run()
					{
						// Reaching zero switches the label back to the collect text and stops the
						// timer, which a later claim resumes through startHourlyTimer.
						if(remainingHourlyTimeInSeconds<=0)
						{
							hourlyDracoinsTextLabel.setText("Collect 10");
							hourlyTimer.stop();
						}
						else
						{
							// Splits seconds into minutes and seconds: 2600 gives mins 43 and
							// nSecs 2600-2580 = 20.
							int nSecs =  (int) remainingHourlyTimeInSeconds;
							int mins = 0;
							if(nSecs/60>=1)
							{
								mins=nSecs/60;
								nSecs=nSecs-mins*60;
							}
							hourlyDracoinsTextLabel.setText(String.format("%02d", mins)+":"+String.format("%02d", nSecs));
						}
						// Each run removes one second, so the display tracks real time only if the
						// task runs once per second as scheduled.
						remainingHourlyTimeInSeconds--;
					}
				}, 0, 1);
			}
		}
	}

	private void startDailyTimer()
	{
		if(System.currentTimeMillis()-launcher.preferences.getLong("dailyLastDispatchMills",0)>86400000L)
			dailyDracoinsTextLabel.setText("Collect 30");
		else
		{
			// Example: last claim 50,000,000 ms ago gives (86400000-50000000)/1000 = 36400
			// seconds.
			remainingDailyTimeInSeconds=(86400000L-(System.currentTimeMillis()-launcher.preferences.getLong("dailyLastDispatchMills",0)))/1000;
			if(dailyTimer!=null)
				dailyTimer.start();
			else
			{
				dailyTimer=new Timer();
				dailyTimer.scheduleTask(new Timer.Task()
				{
					@Override
					public void run()
					{
						if(remainingDailyTimeInSeconds<=0)
						{
							dailyDracoinsTextLabel.setText("Collect 30");
							dailyTimer.stop();
						}
						else
						{
							int nSecs =  (int) remainingDailyTimeInSeconds;
							int mins = 0;
							int hour = 0;
							if(nSecs/60>=1)
							{
								mins=nSecs/60;
								nSecs=nSecs-mins*60;
							}
							// Hours come from the minutes already split off: 36400 seconds gives
							// 606 minutes and 40 seconds, then 10 hours and 6 minutes, shown as
							// "10:06:40".
							if(mins/60>=1)
							{
								hour=mins/60;
								mins=mins-hour*60;
							}
							dailyDracoinsTextLabel.setText(String.format("%02d", hour)+":"+String.format("%02d", mins)+":"+String.format("%02d", nSecs));
						}
						remainingDailyTimeInSeconds--;
					}
				}, 0, 1);
			}
		}
	}

	private ClickListener clickListener=new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			// Dispatches on the name given to each button in getContainerTable; a name with no
			// case does nothing.
			switch(event.getListenerActor().getName())
			{
				case "spinRewardClick":
					spinClickAction();
					break;
				case "watchVideoRewardClick":
					// Availability is refreshed before the stored count is read, and a missing
					// count defaults to 3.
					launcher.updateVideoAdAvailability();
					if(launcher.checkInternet(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgFeatureRequiresInternet"),true))
					{
						if(launcher.preferences.getInteger("videoAdAvailableCount",3)>0)
							launcher.callVideoAdDialog(screen);
						else
							launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgDailyVideoLimitOver"));
					}
					break;
				case "hourlyDracoinsRewardClick":
					hourlyDracoinClickAction();
					break;
				case "dailyDracoinsRewardClick":
					dailyDracoinClickAction();
					break;
				case "buyDracoinsRewardClick":
					InAppDialogCallback inAppDialogCallback=new InAppDialogCallback()
					{
						@Override
						public void purchaseComplete()
						{
							// The label update is posted to the render thread with
							// Gdx.app.postRunnable, so it runs there whichever thread reports the
							// purchase.
							Gdx.app.postRunnable(new Runnable()
							{
								@Override
								public void run()
								{
									dracLabel.setText(UserDBProvider.getInstance().getUserController().getDracoinsBalance()+"");
								}
							});
						}

						@Override
						public void purchaseRestore()
						{

						}

						@Override
						public void dialogDismiss()
						{

						}
					};
					EvCommon.getInstance().callInAppDialog(launcher, skin,stage,screen, inAppDialogCallback,"Daily Dracoin Hit");
					break;
			}

		}
	};

	/**
	 * Rereads the stored balance rather than adding an amount, so the label shows whatever the
	 * user controller holds after any credit.
	 */
	public void updateDracoinsBalance()
	{
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				dracLabel.setText(UserDBProvider.getInstance().getUserController().getDracoinsBalance()+"");
				// Starts the coin fall effect and resets it if it has already run to the end, so
				// repeated claims replay it.
				launcher.dracoinFallParticleEffect.start();
				if(launcher.dracoinFallParticleEffect.isComplete())
					launcher.dracoinFallParticleEffect.reset();
			}
		});
	}

	private void startNotificationAction(int notificationID)
	{
		// Only 107, 108 and 109 trigger a claim or spin; any other ID is ignored.
		switch (notificationID)
		{
			case 107:
				hourlyDracoinClickAction();
				break;
			case 108:
				dailyDracoinClickAction();
				break;
			case 109:
				spinClickAction();
				break;
		}
	}

	private void hourlyDracoinClickAction()
	{
		// Uses the same one-hour test as startHourlyTimer, so a click during the countdown does
		// nothing and gives no feedback.
		if(System.currentTimeMillis()-launcher.preferences.getLong("hourlyLastDispatchMills",0)>3600000L)
		{
			launcher.dracoinFallParticleEffect.start();
			if(launcher.dracoinFallParticleEffect.isComplete())
				launcher.dracoinFallParticleEffect.reset();
			// The timestamp is written and flushed before the balance is credited, so the next
			// check sees the claim even if the dialog closes right away.
			launcher.preferences.putLong("hourlyLastDispatchMills", System.currentTimeMillis()).flush();
			UserDBProvider.getInstance().getUserController().setDracoinsBalance(UserDBProvider.getInstance().getUserController().getDracoinsBalance()+10);
			updateDracoinsBalance();

			launcher.cancelNotification(104,107);
			// Restarting the countdown now computes about 3600 seconds left and creates or resumes
			// hourlyTimer to show it.
			startHourlyTimer();
		}
	}

	private void dailyDracoinClickAction()
	{
		// Same test as startDailyTimer, with a 24-hour window: clicks before it has passed do
		// nothing.
		if(System.currentTimeMillis()-launcher.preferences.getLong("dailyLastDispatchMills",0)>86400000L)
		{
			launcher.dracoinFallParticleEffect.start();
			if(launcher.dracoinFallParticleEffect.isComplete())
				launcher.dracoinFallParticleEffect.reset();
			launcher.preferences.putLong("dailyLastDispatchMills", System.currentTimeMillis()).flush();
			// Adds 30 to the stored balance; updateDracoinsBalance then shows the new total on the
			// render thread.
			UserDBProvider.getInstance().getUserController().setDracoinsBalance(UserDBProvider.getInstance().getUserController().getDracoinsBalance()+30);
			updateDracoinsBalance();

			launcher.cancelNotification(105,108);
			startDailyTimer();
		}
	}

	private void spinClickAction()
	{
		// Spin availability is refreshed before the stored daily count is read, and a missing
		// count defaults to 1.
		launcher.resetSpinAvailability();
		if(launcher.preferences.getInteger("spinDailyCount",1)>0)
		{
			// A new timer is made on every allowed click, replacing any earlier spinTimer
			// reference.
			spinTimer=new Timer();
			// Open the spin wheel after a one-second delay, unless the dialog is closed first
			spinTimer.scheduleTask(new Timer.Task()
			{
				@Override
				public void run() {
					// Passes this dialog as the DialogDismiss, so the spin wheel reports its
					// result through dismiss(String).
					EvCommon.getInstance().callSpinWheelDialog(launcher,stage,skin,DracoinsRewardDialog.this);
				}
			}, 1, 0, 0);
		}
		else
			launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgDailySpinLimitOver"));
	}

	@Override
	protected void finish()
	{
		// Closes the dialog and then remove(), which itself calls dispose before detaching from
		// the stage.
		hide();
		clear();
		cancel();
		remove();
		
		// launcher is cleared only when its rewardDialog reference was set; after that, code here
		// that reads launcher cannot run safely.
		if(launcher.rewardDialog!=null)
		{
			launcher.rewardDialog=null;
			launcher=null;
		}
	}

	@Override
	public boolean remove()
	{
		// Disposing here means any removal from the stage, not only finish, stops the timers and
		// frees the textures.
		dispose();
		return super.remove();
	}

	@Override
	protected void dispose()
	{
		// Timers are stopped before the labels are nulled below, so a pending countdown task does
		// not write to a null label.
		if(hourlyTimer!=null)
		{
			hourlyTimer.clear();
			hourlyTimer.stop();
			hourlyTimer=null;
		}
		if(dailyTimer!=null)
		{
			dailyTimer.clear();
			dailyTimer.stop();
			dailyTimer=null;
		}
		if(spinTimer!=null)
		{
			spinTimer.clear();
			spinTimer.stop();
			spinTimer=null;
		}

		// Each texture came from the asset manager in initializeAssets and is released here before
		// the manager itself is disposed.
		bgTexture.dispose();
		hourlyDracoinBgTexture.dispose();
		dailyDracoinBgTexture.dispose();
		watchVideoBgTexture.dispose();
		buyDracoinBgTexture.dispose();
		spinBgTexture.dispose();
		inappDracoinBgTexture.dispose();

		dracLabel=null;
		hourlyDracoinsTextLabel=null;
		dailyDracoinsTextLabel=null;

		// Zeroing the counters makes a timer task that still runs take the collect branch rather
		// than format a stale countdown.
		remainingHourlyTimeInSeconds=0;
		remainingDailyTimeInSeconds=0;
		assetManager.dispose();
	}

	@Override
	public void dismiss()
	{

	}

	@Override
	public void dismiss(String type)
	{
		// Called back by the spin wheel dialog: a coin result refreshes the balance label, a plain
		// close or an unknown type changes nothing.
		switch (type)
		{
			case "spinResultDracoins":
				updateDracoinsBalance();
				break;
			case "spinWheelClose":
				break;
		}
	}
}
