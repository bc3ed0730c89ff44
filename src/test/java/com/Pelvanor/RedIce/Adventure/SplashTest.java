/*
 * Robolectric tests of the Splash activity: it waits 2800 ms, shows the interstitial if that has
 * loaded, then starts AndroidLauncher and finishes, with no extra start when destroyed or
 * recreated during the wait. The field and connectivity helpers are shared with
 * AndroidLauncherTest through static imports.
 */
package com.Pelvanor.RedIce.Adventure;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Test
	public void startsTheGameFromTheLauncher() throws Exception {
		// The launch intent comes from the manifest, so the test follows whatever activity the
		// launcher opens rather than naming Splash.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(start, launch).setup().get();
		ShadowLooper.idleMainLooper(2800, MILLISECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AndroidLauncher.class.getName(), next.getComponent().getClassName());
		AndroidLauncher game = Robolectric.buildActivity(AndroidLauncher.class, next).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertTrue(layout.getChildAt(1) instanceof AdView);
		// The banner starts hidden until a message shows it.
		assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
	}

	@Test
	public void showsTheLoadedAdAt2800msThenStartsTheGame() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).create().get();
		// One millisecond before the deadline the ad has loaded but nothing has started.
		ShadowLooper.idleMainLooper(2799, MILLISECONDS);
		InterstitialAd ad = field(splash, "interstitialAd");
		assertTrue(ad.isLoaded());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Reaching 2800 ms shows the ad, which uses it up, and starts the game.
		ShadowLooper.idleMainLooper(1, MILLISECONDS);
		assertFalse(ad.isLoaded());
		assertGameStarted(splash);
	}

	@Test
	public void offlineStartsTheGameWithoutAd() throws Exception {
		// No active network makes the ad's load fail, so nothing is shown.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		Splash splash = Robolectric.buildActivity(Splash.class).create().get();
		ShadowLooper.idleMainLooper(2799, MILLISECONDS);
		assertFalse(SplashTest.<InterstitialAd>field(splash, "interstitialAd").isLoaded());
		assertNull(shadowOf(splash).getNextStartedActivity());

		ShadowLooper.idleMainLooper(1, MILLISECONDS);
		assertGameStarted(splash);
	}

	@Test
	public void backOrRotationDuringTheDelayStartsNoExtraGame() {
		// A splash destroyed during the wait, and one replaced by recreate(), must start nothing;
		// the null after the one expected start shows that only one was made.
		Robolectric.buildActivity(Splash.class).create().pause().stop().destroy();
		Splash rotated = Robolectric.buildActivity(Splash.class).create().recreate().get();
		ShadowLooper.idleMainLooper(2800, MILLISECONDS);
		assertGameStarted(rotated);
		assertNull(shadowOf(rotated).getNextStartedActivity());
	}

	private static void assertGameStarted(Activity splash) {
		// Consumes the started intent, so a later lookup sees only later starts.
		assertEquals(AndroidLauncher.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
