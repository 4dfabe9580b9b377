package com.crystal.mechanicalinventions;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The splash screen and the home screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	Application app;

	@Before
	public void cacheAnEmptyAppList() {
		// The drawer then needs no server.
		app = RuntimeEnvironment.getApplication();
		// An empty "data" array is a valid cached list with no apps.
		app.getSharedPreferences("MECHANICALINVENTIONS", Context.MODE_PRIVATE).edit().putString("jsonobject", "{\"data\":[]}").commit();
	}

	/**
	 * getNextStartedActivity takes the intent off the queue, so each call sees only intents
	 * started since the previous call.
	 */
	static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void splashLoadsTheInterstitialThenOpensHomeAndCloses() {
		ActivityController<Splash_Screen> splash = Robolectric.buildActivity(Splash_Screen.class).setup();
		// Three seconds cover both the splash's 2000 ms delay and the interstitial's posted load.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(Splash_Screen.interstitialAd.isLoaded());
		assertEquals(MainActivity.class.getName(), started(splash.get()));
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void homeShowsTitleAndBannerAndSubscribesOnFirstStartOnly() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// trim() makes the check ignore spaces around the title.
		assertEquals("Mechanical Inventions", home.getActionBar().getTitle().toString().trim());
		assertTrue(((LinearLayout) home.findViewById(R.id.llads)).getChildAt(0) instanceof AdView);
		AlertDialog subscribe = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(subscribe.isShowing());
		assertEquals("Subscribe", shadowOf(subscribe).getTitle().toString());
		Robolectric.buildActivity(MainActivity.class).setup();
		// A second home screen adds no dialog, so the count stays at 1 and the subscribe dialog
		// appears only on the first start.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	/** Without an interstitial the list opens at once; with one loaded, when the ad closes. */
	void opensThroughTheInterstitial(int button, Class<?> list) {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The splash screen requests the first ad, which has not come yet.
		Robolectric.buildActivity(Splash_Screen.class).create();
		// The ad has not loaded yet, so the first click must open the list at once.
		home.findViewById(button).performClick();
		assertEquals(list.getName(), started(home));
		// The posted load now runs, and the interstitial counts as loaded.
		shadowOf(getMainLooper()).idle();
		home.findViewById(button).performClick();
		// A loaded ad is shown instead of the list opening. The stub's show() clears loaded and
		// posts onAdClosed.
		assertNull(started(home));
		shadowOf(getMainLooper()).idle();
		// Running onAdClosed opens the list.
		assertEquals(list.getName(), started(home));
		shadowOf(getMainLooper()).idle();
		// Loaded again, so a new ad has been requested after the close.
		assertTrue(Splash_Screen.interstitialAd.isLoaded());
	}

	@Test
	public void nameButtonOpensTheInventionList() {
		opensThroughTheInterstitial(R.id.btn_name, Mechanical_list.class);
	}

	@Test
	public void favouriteButtonOpensTheFavouritesList() {
		opensThroughTheInterstitial(R.id.btn_favourite, Mechanical_favourite_list.class);
	}

	@Test
	public void socialButtonsOpenTheirPagesWithoutTheirApps() throws Exception {
		// With checkActivities, starting an intent that no activity resolves fails. The fake
		// browser registered below takes http and https VIEW intents, while no social app is
		// installed.
		shadowOf(app).checkActivities(true);
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		web.addDataScheme("https");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = { R.id.btn_fb, R.id.btn_gplus, R.id.btn_instagram, R.id.btn_twitter, R.id.btn_youtube };
		int[] pages = { R.string.fb_page_link, R.string.google_plus_page_link, R.string.instagram_page_link,
				R.string.twitter_page_link, R.string.youtube_page_link };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent sent = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, sent.getAction());
			assertEquals(home.getString(pages[i]), sent.getDataString());
			// A null package means the intent names no particular app, so the browser can take it.
			assertNull(sent.getPackage());
		}
	}
}
