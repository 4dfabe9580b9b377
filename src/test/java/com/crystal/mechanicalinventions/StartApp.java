package com.crystal.mechanicalinventions;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, not a test (surefire leaves it out): mvn -q test -Dtest=StartApp. Starts the
 * app-data server's stand-in and points the app at it, opens Splash_Screen as the launcher would,
 * follows it to the home screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MECHANICALINVENTIONS", Context.MODE_PRIVATE).edit()
				.putString("app_data_url", AppDataServer.start()).commit();
		Activity splash = Robolectric.buildActivity(Splash_Screen.class).setup().visible().get();
		// Prints the text of the first view in the splash layout, which the cast takes to be a
		// TextView.
		System.out.println("Splash screen: " + ((TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getText());
		// Three seconds pass the splash's 2000 ms delay, so it has started the home screen by now.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
				.setup().visible().get();
		ListView drawer = home.findViewById(R.id.activity_main_listview);
		// Returns null if nothing arrived within 10 s; the loop below checks for that.
		ListAdapter rows = DrawerTest.downloaded(drawer);
		System.out.println("Home screen, action bar: " + home.getActionBar().getTitle());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a first start shows the subscribe dialog, so it may be absent.
		if (dialog != null && dialog.isShowing())
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		// The buttons are the siblings of btn_name. Buttons are TextViews, so the loop prints each
		// label.
		ViewGroup content = (ViewGroup) home.findViewById(R.id.btn_name).getParent();
		System.out.println("Banner: " + ((ViewGroup) home.findViewById(R.id.llads)).getChildAt(0).getClass().getSimpleName());
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (child instanceof TextView)
				System.out.println("Button: " + ((TextView) child).getText());
		}
		System.out.println("Drawer: an image row, a row \"" + home.getString(R.string.app_name) + "\", then the apps:");
		// Starts at 2 to skip the header row and the app-name row.
		for (int i = 2; rows != null && i < rows.getCount(); i++) {
			View row = rows.getView(i, null, drawer);
			boolean badge = ((ImageView) row.findViewById(R.id.listview_iv)).getDrawable() != null;
			// Each app row is printed with its name, a "[new]" mark when it shows a badge, and
			// whatever tag the row carries.
			System.out.println("  " + ((TextView) row.findViewById(R.id.listview_tv)).getText() + (badge ? " [new]" : "") + "  " + row.getTag());
		}
	}
}
