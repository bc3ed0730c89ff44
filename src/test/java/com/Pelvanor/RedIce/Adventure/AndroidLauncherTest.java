/*
 * Robolectric tests that drive AndroidLauncher through its IHandler messages and check the banner,
 * the interstitial, the store intents, finishing and the back dialog. Each test calls start()
 * first, which sets controller and launcher for the helpers. The launcher handles messages on the
 * main looper, so send() idles it after each one.
 */
package com.Pelvanor.RedIce.Adventure;

import static com.Pelvanor.RedIce.Adventure.SplashTest.connectivity;
import static com.Pelvanor.RedIce.Adventure.SplashTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.creativadev.games.chickenworld.IHandler;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	/**
	 * Taken once when the test instance is built, before any test changes it, so online(true) can
	 * put back the default network.
	 */
	private final NetworkInfo network = connectivity().getActiveNetworkInfo();
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;

	private AndroidLauncher start() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		return launcher = controller.get();
	}

	private void send(int id) {
		((IHandler) launcher).sendMessage(id);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void online(boolean online) {
		shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
	}

	private String opened() {
		// getNextStartedActivity removes the intent it returns, so each call consumes one start.
		return shadowOf(launcher).getNextStartedActivity().getDataString();
	}

	@Test
	public void showsAndHidesTheBanner() throws Exception {
		// Second child of the root layout, after the GL view.
		View banner = ((ViewGroup) ((ViewGroup) start().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		// Sent from another thread; the join and idle show that the launcher hands the message to
		// the main looper.
		Thread game = new Thread(() -> launcher.sendMessage(114));
		game.start();
		game.join();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Each hide id follows a fresh 114, so every one is shown to hide the banner on its own.
		for (int hide : new int[] {111, 112, 113, 115, 124}) {
			send(114);
			send(hide);
			assertEquals(View.GONE, banner.getVisibility());
		}
		for (int show : new int[] {117, 118}) {
			send(111);
			send(show);
			assertEquals(View.VISIBLE, banner.getVisibility());
		}

		// An unknown id changes nothing: no hiding, no started activity, no finish.
		send(999);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertFalse(launcher.isFinishing());
	}

	@Test
	public void showsLoadedInterstitialsAndLoadsTheNext() throws Exception {
		// Offline at creation the first load fails; 128 loads again once online.
		online(false);
		InterstitialAd ad = field(start(), "interstitialAd");
		idle();
		assertFalse(ad.isLoaded());
		online(true);
		send(128);
		assertTrue(ad.isLoaded());

		// Only the first posted task runs: the ad is shown and used up, and the idle after it runs
		// the close and loads the next.
		launcher.sendMessage(125);
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertFalse(ad.isLoaded());
		idle();
		assertTrue(ad.isLoaded());

		online(false);
		// Offline, the replacement load fails; the next 125 finds none loaded and leaves one
		// loaded once online.
		send(125);
		assertFalse(ad.isLoaded());
		online(true);
		send(125);
		assertTrue(ad.isLoaded());
	}

	@Test
	public void opensTheStorePages() {
		start();
		send(119);
		assertEquals("market://details?id=com.Pelvanor.RedIce.Adventure", opened());
		send(121);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.moregames", opened());
	}

	@Test
	public void exitFinishesAndDestroyDisposesTheBanner() {
		start();
		send(116);
		// 116 writes one AdsManager log, and destroy writes the second.
		assertEquals(1, ShadowLog.getLogsForTag("AdsManager").size());
		send(123);
		assertTrue(launcher.isFinishing());
		controller.pause().stop().destroy();
		idle();
		assertEquals(2, ShadowLog.getLogsForTag("AdsManager").size());
	}

	private AlertDialog clickOnQuitDialog(int button) {
		launcher.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
		return dialog;
	}

	@Test
	public void backOpensTheQuitDialog() {
		start().onBackPressed();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Quit game?", dialog.getTitle());
		assertTrue(dialog.getMessage().toString().contains("Red Ice Adventure"));

		// Positive only dismisses, neutral opens this app's web store page, negative finishes.
		assertFalse(clickOnQuitDialog(AlertDialog.BUTTON_POSITIVE).isShowing());
		assertFalse(launcher.isFinishing());
		clickOnQuitDialog(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("https://play.google.com/store/apps/details?id=com.Pelvanor.RedIce.Adventure", opened());
		assertFalse(clickOnQuitDialog(AlertDialog.BUTTON_NEGATIVE).isShowing());
		assertTrue(launcher.isFinishing());
	}
}
