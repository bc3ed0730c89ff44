/*
 * Hosts the ChickenWorld libGDX game in a full-screen activity, with an AdMob banner over the top
 * of the screen and one interstitial ad kept loaded. The game talks back through the IHandler
 * methods: sendMessage posts an integer id to a Handler. On the main thread, the Handler maps the
 * id to hiding or showing the banner, showing the interstitial, opening store pages or finishing.
 * onCreate must run first, since it builds the banner and the interstitial that the message
 * branches use. Pause, resume and destroy are passed on to the banner, and the back key asks
 * before quitting.
 */
package com.Pelvanor.RedIce.Adventure;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.creativadev.games.chickenworld.ChickenWorld;
import com.creativadev.games.chickenworld.IHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

public class AndroidLauncher extends AndroidApplication implements IHandler {
	private ChickenWorld chickenWorld;
	public static Tracker tracker;
	private InterstitialAd interstitialAd;
	private RelativeLayout mainLayout;
	private final String admobIdFull = "ca-app-pub-0000000000000000/1111111111";
	private final String admobIdBanner = "ca-app-pub-0000000000000000/2222222222";

	public static final int SHOW_BANNER_CENTER = 1;
	public static final int HIDE_BANNER = 2;
	public static final int SHOW_BANNER_BOTTOM = 3;
	public static final int SHOW_BANNER_TOP = 4;
	public static final int INIT_BANNER = 5;
	public static final int LOAD_REVMOB = 6;
	public static final int LOAD_ADMOB = 7;

	// Message ids sent by the game through sendMessage
	private Handler handler = new Handler() {
		// The no-argument Handler binds to the Looper of the thread that builds the activity,
		// which is the main thread. So every branch here touches views on the UI thread, whichever
		// thread called sendMessage. Ids with no branch are ignored.
		public void handleMessage(Message m) {
			if (m.what == 111) {
				hideBanner();
			} else if (m.what == 112) {
				hideBanner();
			} else if (m.what == 113) {
				hideBanner();
			} else if (m.what == 114) {
				showBanner();
			} else if (m.what == 115) {
				hideBanner();
			} else if (m.what == 117) {
				showBanner();
			} else if (m.what == 118) {
				showBanner();
			} else if (m.what == 116) {
				dispose();
			} else if (m.what == 119) {
				rateGame();
			} else if (m.what == 120) {
				shareFacebook();
			} else if (m.what == 121) {
				loadMoreGames();
			} else if (m.what == 122) {
				buyGame();
			} else if (m.what == 123) {
				exitAds();
			} else if (m.what == 124) {
				hideBanner();
			} else if (m.what == 128) {
				loadFullAdmob();
			} else if (m.what == 125) {
				// For 125, an ad that is still loading is not shown later: a load is started
				// instead, so that a later 125 can show it.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					loadFullAdmob();
				}
			}

		}
	};

	private AdView mAdView;

	private void buyGame() {


	}

	@Override
	public void sendMessage(int id) {
		// Only queues the id, so the game's render thread returns at once and the handler does the
		// work later on the main thread.
		handler.sendEmptyMessage(id);
	}

	public void dispose() {
		if (mAdView != null) {
			mAdView.destroy();
			Gdx.app.log("AdsManager", "admob destroyed");

		}
	}

	private void exitAds() {
		finish();
	}

	private void hideBanner() {
		Gdx.app.log("LauncherAndroid", "removing banner");
		if (mAdView != null)
			mAdView.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		showQuitDialog(this);
	}

	private void loadFullAdmob() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		// A new listener is set on each call. Reloading after a close keeps a fresh ad ready for
		// the next 125. A failed load is not retried here, only by the next 125 or 128 message.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				loadFullAdmob();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}

		});
	}

	private void loadMoreGames() {
		Intent browse = new Intent(Intent.ACTION_VIEW);
		browse.setData(Uri
				.parse("https://play.google.com/store/apps/details?id=com.example.moregames"));
		startActivity(browse);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before the setContentView call below, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		mainLayout = new RelativeLayout(this);
		chickenWorld = new ChickenWorld(this);

		// initializeForView returns the game's view without making it the content view, so it can
		// share the RelativeLayout with the banner.
		View gameView = initializeForView(chickenWorld);

		// Initialize the AdView
		mAdView = new AdView(this);
		// Configure the top banner
		mAdView.setAdUnitId(admobIdBanner);
		mAdView.setAdSize(AdSize.BANNER);

		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner loads while it is still hidden, so a later showBanner can reveal an ad at
		// once.
		mAdView.loadAd(adRequest);
		mAdView.setBackgroundColor(Color.TRANSPARENT);
		mAdView.setVisibility(View.GONE); // Hide initially

		// Added before the banner, so the banner, as the later child, draws on top of the game.
		mainLayout.addView(gameView);

		// Align to top center
		RelativeLayout.LayoutParams viewParameter = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		viewParameter.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		viewParameter.addRule(RelativeLayout.CENTER_HORIZONTAL);

		mainLayout.addView(mAdView, viewParameter);
		setContentView(mainLayout);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(admobIdFull);
		// The interstitial must exist before the handler receives 125 or 128, because both
		// branches call into it.
		loadFullAdmob();



	}

	@Override
	protected void onDestroy() {
		// 116 is only queued, so dispose runs after this method returns, not before the destroy
		// call below.
		sendMessage(116);
		super.onDestroy();
		if (mAdView != null) {
			mAdView.destroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mAdView != null) {
			mAdView.pause();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		if (mAdView != null) {
			mAdView.resume();

		}
	}

	private void rateGame() {
		// Uses a market: URI, while the quit dialog's Rate button opens the https store page.
		Intent browse = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id="
						+ getApplicationContext().getPackageName()));
		startActivity(browse);

	}

	private void shareFacebook() {

	}

	private void showBanner() {
		Gdx.app.log("LauncherAndroid", "showing banner bottom");
		if (mAdView != null)
			mAdView.setVisibility(View.VISIBLE);

	}

	
	private void showQuitDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Quit game?");
		builder.setMessage("If you enjoy using "
				+ getResources().getString(R.string.app_name)
				+ ", please take a moment to rate it. Thanks for your support!");
		// The positive button is labelled Cancel and only dismisses. Rate opens the store page
		// without quitting, and only Quit finishes the activity.
		builder.setPositiveButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
					}
				});
		builder.setNeutralButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				final String packageName = context.getPackageName();
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ packageName));
				context.startActivity(intent);
			}
		});
		builder.setNegativeButton("Quit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				dialog.dismiss();
				finish();
			}
		});
		builder.create().show();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {

		super.onStop();

	}

	@Override
	public void trackScreen(String screenName) {

	}

	@Override
	public void sendEvent(String event) {
	}
}
