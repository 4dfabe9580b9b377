package com.crystal.mechanicalinventions;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The drawer's app list, from the app-data server's stand-in or the cache. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	/**
	 * The preferences file the tests write "app_data_url" and "jsonobject" into before starting a
	 * home screen.
	 */
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MECHANICALINVENTIONS", Context.MODE_PRIVATE);

	static ListView drawerList(MainActivity home) {
		return home.findViewById(R.id.activity_main_listview);
	}

	/** Waits, at most 10 s, until the download has filled the drawer's list. */
	static ListAdapter downloaded(ListView list) throws InterruptedException {
		// There are at most 200 rounds of 50 ms, so 10 s. Each sleep gives the server's answer
		// real time to arrive, and each idle runs whatever has been posted to the main looper. The
		// loop returns null if the adapter never came.
		for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		return list.getAdapter();
	}

	/** Robolectric makes no draw passes, which move a sliding drawer: these stand in for them. */
	static void slide(DrawerLayout drawer) {
		// Ten steps of 100 ms, each followed by computeScroll, move the drawer's animation on by
		// one second in all; the last idle runs anything still due.
		for (int i = 0; i < 10; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			drawer.computeScroll();
		}
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void drawerListIsDownloadedOnceAndOpensTheTappedApp() throws Exception {
		prefs.edit().putString("app_data_url", AppDataServer.start()).commit();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView list = drawerList(home);
		ListAdapter rows = downloaded(list);
		// Five rows: position 0 is a header, 1 the app's name, and 2 onward the downloaded apps.
		assertEquals(5, rows.getCount());
		View header = rows.getView(0, null, list);
		assertEquals(home.getString(R.string.app_name), ((TextView) rows.getView(1, null, list)).getText());
		View first = rows.getView(2, null, list);
		assertEquals("Gear Quiz", ((TextView) first.findViewById(R.id.listview_tv)).getText());
		ImageView badge = first.findViewById(R.id.listview_iv);
		assertEquals(R.drawable.newad, shadowOf(badge.getDrawable()).getCreatedFromResId());
		// The second app has no "new" badge, unlike the first.
		assertNull(((ImageView) rows.getView(3, null, list).findViewById(R.id.listview_iv)).getDrawable());
		// The downloaded JSON is also kept under "jsonobject", which the last step of this test
		// relies on.
		assertTrue(prefs.getString("jsonobject", "no").contains("Gear Quiz"));

		DrawerLayout drawer = home.findViewById(R.id.activity_menu_drawer_layout);
		// The home button toggles the drawer: the first press opens it and the second closes it.
		// Each press needs slide() before the state is checked.
		home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		slide(drawer);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		slide(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));

		list.performItemClick(first, 2, 0);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.gearquiz", open.getDataString());
		// The header row is not an app, so tapping it must start nothing.
		list.performItemClick(header, 0, 0);
		assertNull(shadowOf(home).getNextStartedActivity());

		// A later start shows the cached list at once and asks no server.
		prefs.edit().putString("app_data_url", "http://127.0.0.1:9/none").commit();
		// Only create() runs and the looper is never idled, so the five rows cannot come from a
		// download and must come from the cache.
		assertEquals(5, drawerList(Robolectric.buildActivity(MainActivity.class).create().get()).getAdapter().getCount());
	}

	@Test
	public void badEntryEndsParsingButKeepsTheEntriesBeforeIt() {
		// The middle entry has no "url" or "new1". The count of 3 is header, name row and "A", so
		// parsing stopped at "B" and "C" was dropped.
		prefs.edit().putString("jsonobject", "{\"data\":[{\"name\":\"A\",\"url\":\"http://a.example\",\"new1\":0},"
				+ "{\"name\":\"B\"},{\"name\":\"C\",\"url\":\"http://c.example\",\"new1\":0}]}").commit();
		ListView list = drawerList(Robolectric.buildActivity(MainActivity.class).create().get());
		assertEquals(3, list.getAdapter().getCount());
	}
}
